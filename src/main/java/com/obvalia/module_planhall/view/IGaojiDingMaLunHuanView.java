package com.obvalia.module_planhall.view;

/**
 * 高级定码轮换页面（GaojiDingMaLunHuanPresenter 不回调页面）
 */
public interface IGaojiDingMaLunHuanView {
}
