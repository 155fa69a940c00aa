package com.obvalia.library_base.listener.bettinghall;

import com.obvalia.library_base.bean.bettinghall.BetLotteryPlayCodeBean;

import java.util.List;

/**
 * 彩种可显示的玩法
 */
public interface OnGetShowLotteryPlayCodeListener {
    /**
     * 该系列没有玩法规则
     */
    void onError();

    /**
     * 配置的玩法分组中服务器允许的那些（可能为空）
     */
    void onGetLotteryPlayCodeSuccess(List<BetLotteryPlayCodeBean> data);
}
