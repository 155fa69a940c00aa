/*
 * Reports an update check as either a failure or the raw server response string.
 */
package com.obvalia.library_base.listener.login;

/**
 * 检查更新
 */
public interface OnCheckUpdateListener {
    void onCheckUpdateFail();

    /**
     * 服务器原始返回
     */
    void onCheckUpdateSuccess(String json);
}
