/*
 * Delivers one plan's detail bean on success, or signals failure through onError.
 */
package com.obvalia.library_base.listener.game;

import com.obvalia.library_base.bean.game.PlanDetailBean;

/**
 * 计划详情
 */
public interface OnGetLotteryPlanDetailListener {
    void onError();

    void OnGetLotteryPlanDetailSuccess(PlanDetailBean bean);
}
