/*
 * Delivers the list of lottery plan entries on success, or signals failure through onError.
 */
package com.obvalia.library_base.listener.game;

import com.obvalia.library_base.bean.announcement.LotteryPlanInfoBean;

import java.util.List;

/**
 * 计划列表
 */
public interface OnGetPlanListListener {
    void onError();

    void onGetPlanListSuccess(List<LotteryPlanInfoBean> list);
}
