/*
 * Carries the cancelled order's betting record. It is fixed at construction and not null-checked.
 */
package com.obvalia.library_base.eventBean;

import com.obvalia.library_base.bean.game.LotteryBettingRecordBean;

/**
 * 撤单成功
 */
public class CancelOrderEvent {
    private LotteryBettingRecordBean bean;

    public CancelOrderEvent(LotteryBettingRecordBean bean) {
        this.bean = bean;
    }

    public LotteryBettingRecordBean getBean() {
        return bean;
    }
}
