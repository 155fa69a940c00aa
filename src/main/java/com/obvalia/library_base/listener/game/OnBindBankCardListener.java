package com.obvalia.library_base.listener.game;

/**
 * 投注前检查资金密码和银行卡
 */
public interface OnBindBankCardListener {
    /**
     * 可以投注
     */
    void isBindBankCardSuccess();

    /**
     * 流程中断去设置资金密码或绑定银行卡
     */
    void onCancel();
}
