package com.obvalia.module_planhall.view;

import com.obvalia.library_base.bean.planHall.AddPlansUpBean;
import com.obvalia.library_base.bean.planHall.PlayTypeBean;
import com.obvalia.module_planhall.bean.PlanTypeSelectBean;

import java.util.List;

/**
 * Callbacks from the plan-setting presenter to its screen. The bonus callbacks carry no data.
 * onAddPlansUpSuccess has no matching failure callback.
 */
public interface ISettingPlanView {

    void showLoading();

    void hideLoading();

    void onGetPlanDetailSuccess(PlayTypeBean.TwoBean.ThereBean twoBean);

    void onGetPlanDetailFail();

    void getLotteryGameBonusSuccess();

    void getLotteryGameBonusFail();

    void onAddPlansUpSuccess(AddPlansUpBean data);

    /**
     * @param defaultTextLists 被选中的值集合
     * @param initType         初始化类型
     * @param maxSelectCount   至多选几个
     * @param selectIssue      第几期
     * @param showDatas        正选列表
     */
    void onShowZJDefaultTextData(List<Boolean> defaultTextLists, int initType, int maxSelectCount, String selectIssue, List<PlanTypeSelectBean> showDatas);
}
