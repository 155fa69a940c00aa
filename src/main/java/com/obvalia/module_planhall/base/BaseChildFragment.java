/*
 * Base for the pages hosted by SettingPlanActivity: init copies the lottery id and play code out
 * of the host's plan bean, and the loading calls go straight to the host.
 */
package com.obvalia.module_planhall.base;

import com.obvalia.library_base.base.BaseFragment;
import com.obvalia.library_base.bean.planHall.PlayTypeBean;
import com.obvalia.module_planhall.activity.SettingPlanActivity;

/**
 * 设置方案页的子页面基类。方案数据取自宿主 SettingPlanActivity 的 pBean（同一实例，保存时宿主读回），
 * EventBus 的注册由 BaseFragment 负责。加载框由宿主显示。
 */
public abstract class BaseChildFragment extends BaseFragment {
    protected PlayTypeBean.TwoBean.ThereBean bundleBean;
    protected String lotteryId;
    protected String lotteryPlayCode;

    @Override
    protected void init() {
        // The cast ties every subclass to SettingPlanActivity. Subclasses must call super.init
        // before they read bundleBean, lotteryId or lotteryPlayCode.
        bundleBean = ((SettingPlanActivity) _mActivity).getPBean();
        lotteryId = bundleBean.getLotteryId();
        lotteryPlayCode = bundleBean.getLotteryPlayCode();
    }

    public void showLoading() {
        ((SettingPlanActivity) _mActivity).showLoading();
    }

    public void hideLoading() {
        ((SettingPlanActivity) _mActivity).hideLoading();
    }
}
