/*
 * A callback that hands a list of betting records to the caller.
 */
package com.obvalia.library_middle.bettinghall.listener;

import com.obvalia.library_base.bean.game.LotteryBettingRecordBean;

import java.util.List;

/**
 * 当局还未结算的投注记录
 */
public interface OnGetLotteryBettingRecordsListener {
    void onGetRecordListSuccess(List<LotteryBettingRecordBean> list);
}
