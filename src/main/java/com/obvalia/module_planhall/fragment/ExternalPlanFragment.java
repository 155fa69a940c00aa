/*
 * Keeps BasePlanInfoFragment's labels and guarded save button but overrides savePlan, so a tap
 * reaches the host activity instead of the presenter.
 */
package com.obvalia.module_planhall.fragment;

import com.obvalia.library_base.base.BaseFragment;
import com.obvalia.module_planhall.activity.SettingPlanActivity;
import com.obvalia.module_planhall.base.BasePlanInfoFragment;
import com.obvalia.module_planhall.widget.ExternalPlanDialog;

/**
 * 外置计划：进入时弹出外接计划说明，保存时经宿主 add_plans 加入云端方案。
 * 使用指南（标题栏 tv_right、弹窗 tv_guide）由 SettingPlanActivity 和 ExternalPlanDialog 打开。
 */
public class ExternalPlanFragment extends BasePlanInfoFragment {

    public static BaseFragment getInstance() {
        return new ExternalPlanFragment();
    }

    @Override
    protected void init() {
        // super.init runs first, so the page is filled before the dialog shows.
        super.init();
        new ExternalPlanDialog(_mActivity, 1).show();
    }

    @Override
    protected void savePlan() {
        ((SettingPlanActivity) _mActivity).add_plans();
    }
}
