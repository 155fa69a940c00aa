/*
 * Sorts the library's string callback failures into cancellations and other errors by checking the
 * Call. Subclasses implement the two-argument onError and may override onCanceled.
 */
package com.obvalia.library_base.network.callback;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 字符串回调：请求被取消走 onCanceled，其余失败走 onError(Exception, int)
 */
public abstract class MyStringCallback extends StringCallback {

    @Override
    public void onError(Call call, Exception e, int id) {
        // A null call is treated as an ordinary error, not a cancellation.
        if (call != null && call.isCanceled()) {
            onCanceled(e, id);
        } else {
            onError(e, id);
        }
    }

    public abstract void onError(Exception e, int id);

    /**
     * 请求被取消（call.isCanceled()），默认按失败处理
     */
    public void onCanceled(Exception e, int id) {
        onError(e, id);
    }
}
