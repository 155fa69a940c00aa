/*
 * Delivers a plan detail as raw JSON, or reports failure through onError.
 */
package com.obvalia.library_base.listener.planHall;

/**
 * 方案详情
 */
public interface OnGetPlanDetailListener {
    /**
     * 方案详情的原始 json
     */
    void OnGetPlanDetailSuccess(String json);

    void onError();
}
