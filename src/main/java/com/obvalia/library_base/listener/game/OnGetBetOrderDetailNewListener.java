/*
 * Delivers a single bet order's details as a record bean, or signals failure.
 */
package com.obvalia.library_base.listener.game;

import com.obvalia.library_base.bean.game.TabBettingRecordNewBean;

/**
 * 注单详情
 */
public interface OnGetBetOrderDetailNewListener {
    void onError();

    void onGetBetOrderDetailInfo(TabBettingRecordNewBean bean);
}
