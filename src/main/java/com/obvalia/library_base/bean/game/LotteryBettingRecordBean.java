/*
 * Holds one betting record with a getter and setter per field. Money values are strings, and the
 * status is an int code.
 */
package com.obvalia.library_base.bean.game;

/**
 * 一条投注记录
 */
public class LotteryBettingRecordBean {
    /**
     * id : 注单id
     * issue : 期号
     * lotteryPlayCodeName : 玩法名称
     * cost : 投注金额
     * profit : 盈亏，已开奖时才有
     * order_status : 0 待开奖，1 中奖，2 未中奖，3 其他（如已撤单）
     * extralInfo : 服务器原始记录的 json
     * lotteryId : 彩种id
     */
    private String id;
    private String issue;
    private String lotteryPlayCodeName;
    private String cost;
    /**
     * Per the field notes, it stays null until the draw, so display code has to handle null.
     */
    private String profit;
    /**
     * Reads as 0 until set, which is the waiting-for-draw code.
     */
    private int order_status;
    /**
     * Keeps the server's original record as JSON text for later parsing.
     */
    private String extralInfo;
    private String lotteryId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getLotteryPlayCodeName() {
        return lotteryPlayCodeName;
    }

    public void setLotteryPlayCodeName(String lotteryPlayCodeName) {
        this.lotteryPlayCodeName = lotteryPlayCodeName;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getExtralInfo() {
        return extralInfo;
    }

    public void setExtralInfo(String extralInfo) {
        this.extralInfo = extralInfo;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }
}
