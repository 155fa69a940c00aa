/*
 * One past draw, built in code. The three values are set once in the constructor, but
 * getOpenNumbers returns the stored list itself, so changes made to it show up in this object.
 */
package com.obvalia.library_base.bean.game;

import java.util.ArrayList;

/**
 * 一期的开奖记录
 */
public class LotteryAwardHistoryBean {
    private String issue;
    private ArrayList<String> openNumbers;
    private String openTime;

    public LotteryAwardHistoryBean(String issue, ArrayList<String> openNumbers, String openTime) {
        this.issue = issue;
        this.openNumbers = openNumbers;
        this.openTime = openTime;
    }

    public String getIssue() {
        return issue;
    }

    public ArrayList<String> getOpenNumbers() {
        return openNumbers;
    }

    public String getOpenTime() {
        return openTime;
    }
}
