/*
 * Declares the callbacks a setting-plan screen implements so that a presenter can switch its
 * loading indicator and report results. Plan-detail and bonus loading each have a success and a
 * fail callback. Adding plans has only a success callback.
 */
package com.obvalia.module_planhall.view;

import com.obvalia.library_base.bean.planHall.AddPlansUpBean;
import com.obvalia.library_base.bean.planHall.PlayTypeBean;
import com.obvalia.module_planhall.bean.PlanTypeSelectBean;

import java.util.List;

public interface ISettingPlanView {

    void showLoading();

    void hideLoading();

    void onGetPlanDetailSuccess(PlayTypeBean.TwoBean.ThereBean twoBean);

    void onGetPlanDetailFail();

    void getLotteryGameBonusSuccess();

    void getLotteryGameBonusFail();

    void onAddPlansUpSuccess(AddPlansUpBean data);

    /**
     * @param selectPositionList 被选中的位置集合
     * @param minSelectCount     至少选几个位置
     * @param zjNum              中几的个数
     * @param showZJText         显示文字
     * @param selectZJDataList   中几列表
     */
    void onShowZJDefaultTextData(List<Boolean> selectPositionList, int minSelectCount, int zjNum, String showZJText, List<PlanTypeSelectBean> selectZJDataList);
}
