/*
 * Parses the draw history reply into a code and a list of past draws, each holding issue number,
 * drawn numbers and draw time as strings, exactly as the JSON sends them.
 */
package com.obvalia.library_middle.game.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 开奖历史（game/open_logs）的返回，data 最新的一期在前
 */
public class LotteryGameAwardHistoryBean {

    /**
     * code : 200
     * data : [{"bet_no":"20240501059","bet_open_number":"1,2,3,4,5","open_time":"2024-05-01 19:40:00"}]
     */
    private int code;
    /**
     * Stays null when the reply has no data key, so check it before iterating.
     */
    private List<DataBean> data;

    /**
     * 空串、null 或格式错误的 json 都返回 null
     */
    public static LotteryGameAwardHistoryBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, LotteryGameAwardHistoryBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String bet_no;
        /**
         * One comma-separated string such as "1,2,3,4,5"; no splitting happens here.
         */
        private String bet_open_number;
        private String open_time;

        public String getBet_no() {
            return bet_no;
        }

        public String getBet_open_number() {
            return bet_open_number;
        }

        public String getOpen_time() {
            return open_time;
        }
    }
}
