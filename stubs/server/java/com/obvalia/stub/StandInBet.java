/*
 * Stand-in for the platform servers (test use only): one bet kept by the stand-in platform API,
 * either seeded from standin/bets.json or placed by the app through bet/add.
 */
package com.obvalia.stub;

/**
 * 注单。字段名与 bets.json、bet/add 的 bet_numbers 一致。
 */
public final class StandInBet {
    /** 待开奖 */
    public static final int STATUS_PENDING = 0;
    /** 已撤单 */
    public static final int STATUS_CANCELLED = 2;

    long id;
    String username;
    String game_id;
    String bet_no;
    int rule_id;
    String bet_number;
    int mode;
    double money;
    String money_unit;
    int multiple;
    int zhushu;
    int status;
    int win_num;
    double win_money;
    String open_number = "";
    String create_time;

    public String getGameId() {
        return game_id;
    }

    public String getBetNo() {
        return bet_no;
    }

    public int getRuleId() {
        return rule_id;
    }

    public String getBetNumber() {
        return bet_number;
    }

    public String getMoneyUnit() {
        return money_unit;
    }

    public int getMultiple() {
        return multiple;
    }

    public int getZhushu() {
        return zhushu;
    }

    public synchronized int getStatus() {
        return status;
    }

    synchronized void setStatus(int status) {
        this.status = status;
    }
}
