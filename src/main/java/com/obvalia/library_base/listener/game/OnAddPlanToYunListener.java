package com.obvalia.library_base.listener.game;

/**
 * 加入云计划
 */
public interface OnAddPlanToYunListener {
    /**
     * 失败或已取消
     */
    void onError();

    /**
     * 已加入，YunEvent 已发出
     */
    void onAddPlanToYunSuccess();
}
