package com.obvalia.module_planhall.presenter.method;

import com.obvalia.module_planhall.bean.PlanTypeSelectBean;

import java.util.List;

/**
 * 选择投注方式 各彩种系列的方法
 */
public interface PlanTypeSelectBaseMethod {
    /**
     * 是否为定位胆一级玩法
     */
    boolean isParentDWD(String lotteryId, String selectLevelTag);

    /**
     * 是否为默认选中的定位胆二级玩法
     */
    boolean isDWD(String lotteryId, String selectLevelTag);

    /**
     * 一级玩法，AddPlanMainPresenter 传入的是方案类型
     */
    List<PlanTypeSelectBean> getLotteryParentPlayCodeData(String planType);

    /**
     * 一级玩法下的二级玩法
     */
    List<PlanTypeSelectBean> getLotteryPlayCodeData(String planType, String parentPlayCode);

    /**
     * 高级开某投某下不展示的定位胆玩法
     */
    boolean isKMTMDWD(String planType, String selectPlayCode);
}
