/*
 * Plain holder for one bet's statistics, filled through setters; it parses and computes nothing,
 * and amounts stay strings so no rounding happens here.
 */
package com.obvalia.library_middle.statistics.bean;

import java.util.List;

/**
 * 一注投注的统计数据，上报统计服务用
 */
public class BettingStatisticsDataBean {

    /**
     * lotteryId : 彩种id
     * showType : 本地玩法代码
     * serialNumber : 期号
     * mode : 单位（元角分）
     * multiple : 倍数
     * number : 投注号码
     * positionList : 任选的位置
     * cost : 投注金额
     * winmoney : 中奖金额
     */
    private String lotteryId;
    private int showType;
    private String serialNumber;
    /**
     * mode and multiple can be set but have no getter.
     */
    private String mode;
    private int multiple;
    private String number;
    /**
     * Has a getter but no setter, so unless filled by reflection it stays null; winmoney is the
     * same.
     */
    private List<Integer> positionList;
    /**
     * Kept as given; nothing here checks that it is numeric.
     */
    private String cost;
    private String winmoney;

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<Integer> getPositionList() {
        return positionList;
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
}
