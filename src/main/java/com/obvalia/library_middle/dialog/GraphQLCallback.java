/*
 * A base callback for GraphQL replies. Subclasses implement onSuccess, which runs only after the
 * reply parses as a JSON object with no errors key.
 */
package com.obvalia.library_middle.dialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvalia.library_base.network.callback.MyStringCallback;
import com.obvalia.library_base.util.ToastUtil;

/**
 * GraphQL 接口（AppUtils.EXTRA_URL）的回调：返回里没有 errors 为成功；
 * 有 errors 时提示第一条 message，网络失败或返回无法解析时提示 failMessage
 */
abstract class GraphQLCallback extends MyStringCallback {
    private final String failMessage;

    GraphQLCallback(String failMessage) {
        this.failMessage = failMessage;
    }

    abstract void onSuccess();

    @Override
    public void onError(Exception e, int id) {
        ToastUtil.showMessage(failMessage);
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JsonObject result = JsonParser.parseString(response).getAsJsonObject();
            if (result.has("errors")) {
                // If errors is empty or its first entry has no message, the exception is caught
                // below and failMessage is shown instead.
                ToastUtil.showMessage(result.getAsJsonArray("errors").get(0).getAsJsonObject().get("message").getAsString());
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showMessage(failMessage);
            return;
        }
        // Called outside the try, so an exception from onSuccess is not reported as a parse
        // failure.
        onSuccess();
    }
}
