/*
 * Drives the login screen through four callbacks: failure, loading, collection-service error and
 * success.
 */
package com.obvalia.library_base.listener.login;

/**
 * 登录
 */
public interface OnStartLoginListenter {
    /**
     * 登录失败，或停下来显示对话框
     */
    void onError();

    /**
     * 验证对话框之后重新登录前显示加载
     */
    void showLoading();

    void onACError();

    void onLoginSuccess();
}
