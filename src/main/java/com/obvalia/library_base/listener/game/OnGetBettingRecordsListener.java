package com.obvalia.library_base.listener.game;

import com.obvalia.library_base.bean.game.LotteryBettingRecordBean;

import java.util.List;

/**
 * 投注记录
 */
public interface OnGetBettingRecordsListener {
    /**
     * 失败，或这一页没有记录
     */
    void onError();

    /**
     * pageSize 为每页条数，count 为本页条数
     */
    void onGetBettingRecordsSuccess(List<LotteryBettingRecordBean> list, int pageSize, int count);
}
