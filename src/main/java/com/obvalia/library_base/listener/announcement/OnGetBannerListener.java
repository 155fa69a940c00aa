/*
 * Receives the outcome of loading carousel banners: either an error signal or the list of banner
 * data entries.
 */
package com.obvalia.library_base.listener.announcement;

import com.obvalia.library_base.bean.announcement.BannerBean;

import java.util.List;

/**
 * 拉取轮播图
 */
public interface OnGetBannerListener {
    /**
     * 请求失败、code 不是 1 或列表为空
     */
    void onError();

    void onGetBannerSuccess(List<BannerBean.DataBean> data);
}
