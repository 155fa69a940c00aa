/*
 * Reports a login to the collection service as either an error or a success.
 */
package com.obvalia.library_base.listener.login;

/**
 * 登录采集服务
 */
public interface OnLoginACListener {
    void onACError();

    void onLoginSuccess();
}
