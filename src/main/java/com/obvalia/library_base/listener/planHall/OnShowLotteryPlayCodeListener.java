/*
 * Delivers the plan hall play codes that a lottery may show, or reports failure.
 */
package com.obvalia.library_base.listener.planHall;

import java.util.List;

/**
 * 彩种可显示的计划厅玩法
 */
public interface OnShowLotteryPlayCodeListener {
    /**
     * 计划厅玩法代码
     */
    void onShowLotteryPlayCodeSuccess(List<String> playCodes);

    void onError();
}
