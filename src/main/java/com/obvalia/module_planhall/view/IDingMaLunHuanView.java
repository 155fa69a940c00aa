/*
 * Loading callbacks only; the pages pass themselves to DingMaLunHuanPresenter as this type.
 */
package com.obvalia.module_planhall.view;

/**
 * 定码轮换、固定号码等选号页面
 */
public interface IDingMaLunHuanView {
    void showLoading();

    void hideLoading();
}
