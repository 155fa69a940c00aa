/*
 * Signals only success for a lottery bonus load; there is no error callback.
 */
package com.obvalia.library_base.listener.game;

/**
 * 彩种奖金
 */
public interface OnGetLotteryGameBonusListener {
    void onGetLotteryGameBonusSuccess();
}
