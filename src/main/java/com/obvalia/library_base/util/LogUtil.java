/*
 * Writes debug logs, under a default tag when none is given; a null message is logged as the text
 * "null".
 */
package com.obvalia.library_base.util;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }
}
