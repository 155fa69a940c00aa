/*
 * Shows short toasts one at a time. A static field holds the current toast, so each new message
 * cancels the one before it and then shows itself.
 */
package com.obvalia.library_base.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * 短提示：新提示替换旧提示
 */
public class ToastUtil {

    private static Toast toast;

    /**
     * 服务端的 msg 可能为 null，空内容不提示
     */
    public static void showMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Cancelling first stops rapid messages from queuing up behind each other.
        cancel();
        toast = Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
