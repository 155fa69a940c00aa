package com.obvalia.library_base.listener.game;

/**
 * 提交投注
 */
public interface OnSubmitBetTradeListener {
    /**
     * 投注失败
     */
    void onError();

    /**
     * 每次结果只调用一次
     */
    void hideLoadingView();

    /**
     * 投注成功，BuyEvent 已发出
     */
    void onSuccess();
}
