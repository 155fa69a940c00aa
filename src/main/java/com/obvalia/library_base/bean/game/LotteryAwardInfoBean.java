/*
 * Current issue, countdown and the latest draw, built in code with all six values passed to the
 * constructor. There are no setters, so any change means building a new object.
 */
package com.obvalia.library_base.bean.game;

import java.util.ArrayList;

/**
 * 当前期号、倒计时和上一期开奖结果
 */
public class LotteryAwardInfoBean {
    /**
     * lastIssue : 最近开奖的期号
     * currentIssue : 当前可投注的期号
     * countdownTime : 距封盘的毫秒数
     * lastOpenNumbers : 最近一期的开奖号码
     * isOneByOne : 两个期号是否相连
     * fromService : 是否取自服务器
     */
    private String lastIssue;
    private String currentIssue;
    /**
     * In milliseconds, held as a long. For example, 90000 means a minute and a half.
     */
    private long countdownTime;
    private ArrayList<String> lastOpenNumbers;
    private boolean isOneByOne;
    private boolean fromService;

    /**
     * isOneByOne and fromService are taken as given and not worked out from the other arguments.
     */
    public LotteryAwardInfoBean(String lastIssue, String currentIssue, long countdownTime, ArrayList<String> lastOpenNumbers, boolean isOneByOne, boolean fromService) {
        this.lastIssue = lastIssue;
        this.currentIssue = currentIssue;
        this.countdownTime = countdownTime;
        this.lastOpenNumbers = lastOpenNumbers;
        this.isOneByOne = isOneByOne;
        this.fromService = fromService;
    }

    public String getLastIssue() {
        return lastIssue;
    }

    public String getCurrentIssue() {
        return currentIssue;
    }

    public long getCountdownTime() {
        return countdownTime;
    }

    public ArrayList<String> getLastOpenNumbers() {
        return lastOpenNumbers;
    }

    public boolean isOneByOne() {
        return isOneByOne;
    }

    public boolean isFromService() {
        return fromService;
    }
}
