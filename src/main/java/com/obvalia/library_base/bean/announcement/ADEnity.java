/*
 * Holds one scrolling-notice line built in code. Its two text parts and the plan it came from are
 * set only through the constructor and have no setters.
 */
package com.obvalia.library_base.bean.announcement;

/**
 * 滚动公告的一条：前段、后段文字和来源计划
 */
public class ADEnity {
    private String front;
    private String back;
    private LotteryPlanInfoBean planInfo;

    public ADEnity(String front, String back, LotteryPlanInfoBean planInfo) {
        this.front = front;
        this.back = back;
        this.planInfo = planInfo;
    }

    public String getFront() {
        return front;
    }

    public String getBack() {
        return back;
    }

    public LotteryPlanInfoBean getPlanInfo() {
        return planInfo;
    }
}
