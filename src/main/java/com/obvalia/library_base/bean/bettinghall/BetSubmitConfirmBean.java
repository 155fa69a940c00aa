/*
 * Mutable holder for one confirmed bet, built through its setters. Price, win amount, unit and
 * multiple are strings, so any arithmetic on them needs parsing first.
 */
package com.obvalia.library_base.bean.bettinghall;

import java.util.List;

/**
 * 投注确认的一注
 */
public class BetSubmitConfirmBean {

    /**
     * lotteryId : 彩种id
     * lotteryPlayCode : 平台玩法（规则）id
     * cost : 每倍投注价格
     * winmoney : 每倍中奖价格
     * showType : 本地玩法代码
     * unit : 单位值，如 "1"、"0.1"
     * multiple : 倍数
     * positionList : 任选的位置，1-5 为万千百十个
     * number : 投注号码
     * numberList : 每个标签组的号码，number 为空时由它拼出
     */
    private String lotteryId;
    /**
     * Holds the platform rule id, not the plan-hall code kept in PlayBean.ThereBean's jhPlayCode.
     */
    private String lotteryPlayCode;
    private String cost;
    private String winmoney;
    /**
     * Reads as 0 until set.
     */
    private int showType;
    private String unit;
    private String multiple;
    /**
     * Null until set. Per the field notes, the values 1 to 5 mark the five digit positions.
     */
    private List<Integer> positionList;
    private String number;
    /**
     * Per the field notes, this is only needed when number is empty, because the bet number is
     * then built from these groups.
     */
    private List<String> numberList;

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getLotteryPlayCode() {
        return lotteryPlayCode;
    }

    public void setLotteryPlayCode(String lotteryPlayCode) {
        this.lotteryPlayCode = lotteryPlayCode;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getWinmoney() {
        return winmoney;
    }

    public void setWinmoney(String winmoney) {
        this.winmoney = winmoney;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public List<Integer> getPositionList() {
        return positionList;
    }

    public void setPositionList(List<Integer> positionList) {
        this.positionList = positionList;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<String> getNumberList() {
        return numberList;
    }

    public void setNumberList(List<String> numberList) {
        this.numberList = numberList;
    }
}
