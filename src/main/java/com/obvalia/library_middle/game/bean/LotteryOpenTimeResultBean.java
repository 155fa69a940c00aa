/*
 * Parses the current draw reply: the issue now on sale and the seconds left before betting on it
 * closes.
 */
package com.obvalia.library_middle.game.bean;

import com.google.gson.Gson;

/**
 * 当前开奖周期（game/open_time）的返回
 */
public class LotteryOpenTimeResultBean {

    /**
     * code : 200
     * data : {"bet_no":"20240501060","next_second":42}
     */
    private int code;
    private DataBean data;

    /**
     * 空串、null 或格式错误的 json 都返回 null
     */
    public static LotteryOpenTimeResultBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, LotteryOpenTimeResultBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * bet_no : 正在销售的期号
         * next_second : 距离封盘的秒数
         */
        private String bet_no;
        /**
         * Seconds, not milliseconds: 42 means 42000 ms for a timer; a missing key also gives 0,
         * which reads as already closing.
         */
        private long next_second;

        public String getBet_no() {
            return bet_no;
        }

        public long getNext_second() {
            return next_second;
        }
    }
}
