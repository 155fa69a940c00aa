/*
 * Parses the detail reply for one bet slip: game, play name, time, issue, multiple, unit, zhushu,
 * stake, mode, drawn numbers and the numbers bet. Amounts and ids stay strings as in the JSON,
 * while multiple, zhushu and mode are ints; nothing is computed here.
 */
package com.obvalia.library_middle.game.bean;

import com.google.gson.Gson;

/**
 * 注单详情（log/bet_detail）的返回
 */
public class LotteryOrderDetailResultBean {

    /**
     * code : 200
     * data : {"id":"1001","game_id":"101","rules_name":"定位胆","create_time":"…","bet_no":"…","multiple":1,"money_unit":"1","zhushu":1,"money":"2","mode":1956,"open_number":"","bet_number":"1,2"}
     */
    private int code;
    private DataBean data;

    /**
     * 空串、null 或格式错误的 json 都返回 null
     */
    public static LotteryOrderDetailResultBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, LotteryOrderDetailResultBean.class);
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
         * money_unit : 面额，如 "1"、"0.1"
         * mode : 水位
         * bet_number : 投注号码，"|"、"," 分隔
         */
        private String id;
        private String game_id;
        private String rules_name;
        private String create_time;
        private String bet_no;
        /**
         * In the sample multiple 1, money_unit "1" and zhushu 1 go with money "2"; the stake is
         * read as sent, not derived from these.
         */
        private int multiple;
        private String money_unit;
        /**
         * Field names, zhushu included, must equal the JSON keys, since Gson maps by field name
         * and none has a SerializedName.
         */
        private int zhushu;
        private String money;
        private int mode;
        /**
         * An empty string in the sample, so code splitting it must allow for empty.
         */
        private String open_number;
        private String bet_number;

        public String getId() {
            return id;
        }

        public String getGame_id() {
            return game_id;
        }

        public String getRules_name() {
            return rules_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getBet_no() {
            return bet_no;
        }

        public int getMultiple() {
            return multiple;
        }

        public String getMoney_unit() {
            return money_unit;
        }

        public int getZhushu() {
            return zhushu;
        }

        public String getMoney() {
            return money;
        }

        public int getMode() {
            return mode;
        }

        public String getOpen_number() {
            return open_number;
        }

        public String getBet_number() {
            return bet_number;
        }
    }
}
