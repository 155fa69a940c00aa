/*
 * Splits a draw-result fetch into one failure signal and two success callbacks: current issue info
 * first, then the history list.
 */
package com.obvalia.library_base.listener.game;

import com.obvalia.library_base.bean.game.LotteryAwardHistoryBean;
import com.obvalia.library_base.bean.game.LotteryAwardInfoBean;

import java.util.List;

/**
 * 开奖信息
 */
public interface OnGetLotteryAwardInfoListener {
    void onError();

    /**
     * 当前期号和上一期结果
     */
    void onGetLotteryAwardInfoSuccess(LotteryAwardInfoBean bean);

    /**
     * 历史开奖，紧接上一个回调
     */
    void onGetLotteryAwardHistoryListSuccess(List<LotteryAwardHistoryBean> list);
}
