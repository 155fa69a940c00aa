/*
 * Gson model of a plan's detail. geyPlanDetailBeanFromData returns null when parsing throws or the
 * text is empty. lotteryPlayCode is not expected in the response, and the requester fills it
 * afterwards through the setter.
 */
package com.obvalia.library_base.bean.game;

import com.google.gson.Gson;

/**
 * 计划服务 GetDetail 返回的计划详情
 */
public class PlanDetailBean {
    /**
     * planId : 计划id
     * planName : 计划名称
     * lotteryName : 彩种名称
     * lotteryPlayCode : 平台玩法代码，由请求方填入
     */
    private String planId;
    private String planName;
    private String lotteryName;
    /**
     * The only field with a setter, so it can be filled in after parsing.
     */
    private String lotteryPlayCode;

    public static PlanDetailBean geyPlanDetailBeanFromData(String str) {
        try {
            return new Gson().fromJson(str, PlanDetailBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public String getLotteryPlayCode() {
        return lotteryPlayCode;
    }

    public void setLotteryPlayCode(String lotteryPlayCode) {
        this.lotteryPlayCode = lotteryPlayCode;
    }
}
