/*
 * Gson model of one plan from the plan service. arrayLotteryPlanInfoBeanFromData turns a JSON
 * array into a list, and the same type serves several plan lists.
 */
package com.obvalia.library_base.bean.announcement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 计划服务返回的计划（滚动公告、大神、反买、全部计划）
 */
public class LotteryPlanInfoBean {

    /**
     * planId : 计划id
     * planName : 计划名称
     * lotteryName : 彩种名称
     * notice : 当前连中期数
     * lotteryPlayCode : 计划的玩法代码（计划厅玩法代码 jhPlayCode）
     * playName : 玩法名称
     */
    private String planId;
    private String planName;
    private String lotteryName;
    /**
     * A string, so a numeric streak has to be parsed by the caller.
     */
    private String notice;
    private String lotteryPlayCode;
    private String playName;

    /**
     * The text must be a JSON array. An object at the top level makes Gson throw and the method
     * returns null, as it also does for empty input. The anonymous TypeToken keeps the element
     * type, so entries become LotteryPlanInfoBean rather than maps.
     */
    public static List<LotteryPlanInfoBean> arrayLotteryPlanInfoBeanFromData(String str) {
        try {
            return new Gson().fromJson(str, new TypeToken<List<LotteryPlanInfoBean>>() {
            }.getType());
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

    public String getNotice() {
        return notice;
    }

    public String getLotteryPlayCode() {
        return lotteryPlayCode;
    }

    public String getPlayName() {
        return playName;
    }
}
