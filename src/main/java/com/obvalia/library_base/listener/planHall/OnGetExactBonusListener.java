/*
 * Delivers the bonus for one play type as a string, or reports failure.
 */
package com.obvalia.library_base.listener.planHall;

/**
 * 玩法的奖金
 */
public interface OnGetExactBonusListener {
    void onError();

    void onGetExactBonusSuccess(String bonusStr);
}
