/*
 * Receives the outcome of saving a plan; both the response and the error callbacks carry the
 * request id.
 */
package com.obvalia.library_base.listener.planHall;

import com.obvalia.library_base.bean.planHall.AddPlansUpBean;

/**
 * 保存方案
 */
public interface AddPlansUpCallback {
    void onResponse(AddPlansUpBean response, int id);

    void onError(Exception e, int id);
}
