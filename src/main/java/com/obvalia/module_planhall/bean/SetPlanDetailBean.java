/*
 * Read-only holder for the plan-detail response: a status code, a message and the plan bean type
 * that the setting pages edit, with getters and no setters.
 */
package com.obvalia.module_planhall.bean;

import com.obvalia.library_base.bean.planHall.PlayTypeBean;

/**
 * 方案详情接口返回，code 为 1 表示成功
 */
public class SetPlanDetailBean {
    private int code;
    private String msg;
    private PlayTypeBean.TwoBean.ThereBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PlayTypeBean.TwoBean.ThereBean getData() {
        return data;
    }
}
