package com.obvalia.library_base.listener.login;

/**
 * 切换线路
 */
public interface OnChangeBaseUrlListener {
    /**
     * NetConstant.BASE_URL 已替换
     */
    void onChangeBaseUrlSuccess();
}
