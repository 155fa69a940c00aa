/*
 * Signals that a lottery's bonus data has loaded, or that loading failed.
 */
package com.obvalia.library_base.listener.planHall;

/**
 * 彩种的奖金
 */
public interface OnGetLotteryBonusListener {
    void onGetLotteryBonusSuccess();

    void onError();
}
