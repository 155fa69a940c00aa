package com.obvalia.library_base.listener.bettinghall;

/**
 * 加载跟单大厅配置文件
 */
public interface OnLoadConfigDataListener {
    /**
     * 下载或解析失败
     */
    void onError();

    /**
     * BettingHallHelper.jsonDataBean 已加载
     */
    void onLoadConfigDataSuccess();
}
