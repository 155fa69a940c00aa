/*
 * Delivers the platform configuration as a raw JSON string, or reports failure.
 */
package com.obvalia.library_base.listener.login;

/**
 * 获取平台配置
 */
public interface OnGetJsonListener {
    void onGetJsonFail();

    /**
     * 平台配置的原始 json
     */
    void onGetJsonSuccess(String json);
}
