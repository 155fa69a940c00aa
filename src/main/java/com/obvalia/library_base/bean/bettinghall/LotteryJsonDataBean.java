/*
 * Gson model of the bet-hall config. objectFromData returns null when parsing throws or when the
 * text is empty.
 */
package com.obvalia.library_base.bean.bettinghall;

import com.google.gson.Gson;

import java.util.List;

/**
 * 跟单大厅配置文件 betConfig2.json
 */
public class LotteryJsonDataBean {

    /**
     * lotteryData : 全部彩种
     * bettingHall : 各系列的玩法，[0] 时时彩，[1] PK10
     */
    private List<LotteryDataBean> lotteryData;
    /**
     * Indexed by series, so it needs at least two entries before get(1) can be used.
     */
    private List<BettingHallBean> bettingHall;

    public static LotteryJsonDataBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, LotteryJsonDataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<LotteryDataBean> getLotteryData() {
        return lotteryData;
    }

    public List<BettingHallBean> getBettingHall() {
        return bettingHall;
    }

    public static class LotteryDataBean {
        /**
         * id : 彩种id
         * name : 彩种名称
         * dayIssue : 每天的期数
         * defaultRecent : 是否默认的最近玩法彩种
         */
        private String id;
        private String name;
        /**
         * Stays 0 when the key is missing.
         */
        private int dayIssue;
        /**
         * False when the key is missing.
         */
        private boolean defaultRecent;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getDayIssue() {
            return dayIssue;
        }

        public boolean isDefaultRecent() {
            return defaultRecent;
        }
    }

    public static class BettingHallBean {
        /**
         * data : 玩法分组
         */
        private List<BetLotteryPlayCodeBean> data;

        public List<BetLotteryPlayCodeBean> getData() {
            return data;
        }
    }
}
