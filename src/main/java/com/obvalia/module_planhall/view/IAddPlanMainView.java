/*
 * Callbacks for the add-plan screen: loading state, default selections, the result of loading a
 * lottery's game info, and the option lists for each selection level.
 */
package com.obvalia.module_planhall.view;

import com.obvalia.module_planhall.bean.PlanTypeSelectBean;

import java.util.List;

public interface IAddPlanMainView {
    void showLoading();

    void hideLoading();

    /**
     * 默认选中项：1 方案类型，2 彩种，3 一级玩法，4 二级玩法，5 内置方案
     */
    void onUpdateShowType(int type, PlanTypeSelectBean bean);

    void onGetLotteryGameInfoSuccess();

    void onGetLotteryGameInfoFail(String lotteryId);

    void showCollectionPlanView();

    void onShowParentLotteryPlayCode(List<PlanTypeSelectBean> list);

    void onShowLotteryPlayCode(List<PlanTypeSelectBean> list);

    void onShowLotteryCollectionPlan(List<PlanTypeSelectBean> list);
}
