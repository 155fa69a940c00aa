package com.obvalia.module_planhall.view;

/**
 * 随机号码页面
 */
public interface IRandomNumberView {
    /**
     * 显示生成的随机号码
     */
    void onShowRandomNumber(String number);
}
