/*
 * Reports whether cancelling a bet order failed or succeeded.
 */
package com.obvalia.library_base.listener.game;

/**
 * 撤单
 */
public interface OnCancelOrderListener {
    void onError();

    /**
     * 撤单成功，CancelOrderEvent 已发出
     */
    void onCancelOrderSuccess();
}
