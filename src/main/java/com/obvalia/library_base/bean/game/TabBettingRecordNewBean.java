/*
 * Holds one bet slip's details with a getter and setter per field. Some counts are ints while
 * money values are strings, so the two kinds are handled differently.
 */
package com.obvalia.library_base.bean.game;

import java.util.ArrayList;

/**
 * 注单详情
 */
public class TabBettingRecordNewBean {
    /**
     * id : 注单id
     * lotteryId : 彩种id
     * lotteryName : 彩种名称
     * lotteryPlayCodeName : 玩法名称
     * order_status : 同 LotteryBettingRecordBean
     * betTime : 投注时间
     * issue : 期号
     * multiple : 倍数
     * mode : 单位值
     * modeText : 如 "1倍(1元)"
     * count : 注数
     * cost : 投注金额
     * bet_percent_number : 水位
     * awardNumber : 开奖号码
     * betNumber : 投注号码
     */
    private String id;
    private String lotteryId;
    private String lotteryName;
    private String lotteryPlayCodeName;
    /**
     * Same codes as LotteryBettingRecordBean; 0 until set.
     */
    private int order_status;
    private String betTime;
    private String issue;
    /**
     * An int here, while BetSubmitConfirmBean keeps multiple as a string, so copying between them
     * needs a conversion.
     */
    private int multiple;
    /**
     * The unit value as text. modeText holds the form ready for display.
     */
    private String mode;
    private String modeText;
    /**
     * Number of bets on the slip. It reads as 0 until set.
     */
    private int count;
    private String cost;
    /**
     * An int, unlike the two bet_percent fields below, which are strings.
     */
    private int bet_percent_number;
    private String bet_percent;
    private String bet_percent_text;
    /**
     * A single string, while betNumber below is a list.
     */
    private String awardNumber;
    /**
     * Returned as the stored list itself, not a copy.
     */
    private ArrayList<String> betNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public String getLotteryPlayCodeName() {
        return lotteryPlayCodeName;
    }

    public void setLotteryPlayCodeName(String lotteryPlayCodeName) {
        this.lotteryPlayCodeName = lotteryPlayCodeName;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getBetTime() {
        return betTime;
    }

    public void setBetTime(String betTime) {
        this.betTime = betTime;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getModeText() {
        return modeText;
    }

    public void setModeText(String modeText) {
        this.modeText = modeText;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public int getBet_percent_number() {
        return bet_percent_number;
    }

    public void setBet_percent_number(int bet_percent_number) {
        this.bet_percent_number = bet_percent_number;
    }

    public String getBet_percent() {
        return bet_percent;
    }

    public void setBet_percent(String bet_percent) {
        this.bet_percent = bet_percent;
    }

    public String getBet_percent_text() {
        return bet_percent_text;
    }

    public void setBet_percent_text(String bet_percent_text) {
        this.bet_percent_text = bet_percent_text;
    }

    public String getAwardNumber() {
        return awardNumber;
    }

    public void setAwardNumber(String awardNumber) {
        this.awardNumber = awardNumber;
    }

    public ArrayList<String> getBetNumber() {
        return betNumber;
    }

    public void setBetNumber(ArrayList<String> betNumber) {
        this.betNumber = betNumber;
    }
}
