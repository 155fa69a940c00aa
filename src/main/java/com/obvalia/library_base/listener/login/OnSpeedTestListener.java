/*
 * Receives a route speed test result: either an error signal or the raw response body.
 */
package com.obvalia.library_base.listener.login;

/**
 * 线路测速
 */
public interface OnSpeedTestListener {
    /**
     * 请求失败或已取消
     */
    void onError();

    void onResponse(String body);
}
