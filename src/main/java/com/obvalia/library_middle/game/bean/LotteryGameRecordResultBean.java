/*
 * Parses the bet record reply: a code, then data wrapping a list of bet slips with id, issue, play
 * name, stake, status, win count and win money. Gson matches keys to field names, so renaming any
 * field without an annotation leaves it at its default.
 */
package com.obvalia.library_middle.game.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 投注记录（log/bets）的返回
 */
public class LotteryGameRecordResultBean {

    /**
     * code : 200
     * data : {"list":[{"id":"1001","bet_no":"20240501060","rules_name":"定位胆","money":"2.000","status":0,"win_num":0,"win_money":"0"}]}
     */
    private int code;
    private DataBean data;

    /**
     * 空串、null 或格式错误的 json 都返回 null
     */
    public static LotteryGameRecordResultBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, LotteryGameRecordResultBean.class);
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
         * Null, not empty, when the reply lacks the list key.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * id : 注单id
             * bet_no : 期号
             * rules_name : 玩法名称
             * money : 投注金额
             * status : 0 开奖中，1 已开奖，其他为撤单等
             * win_num : 中奖注数
             * win_money : 中奖金额
             */
            private String id;
            private String bet_no;
            private String rules_name;
            /**
             * A decimal string such as "2.000"; comparing it as text would treat "2" and "2.000"
             * as different amounts.
             */
            private String money;
            /**
             * A missing key leaves 0, the same value as a slip still awaiting its draw.
             */
            private int status;
            private int win_num;
            private String win_money;

            public String getId() {
                return id;
            }

            public String getBet_no() {
                return bet_no;
            }

            public String getRules_name() {
                return rules_name;
            }

            public String getMoney() {
                return money;
            }

            public int getStatus() {
                return status;
            }

            public int getWin_num() {
                return win_num;
            }

            public String getWin_money() {
                return win_money;
            }
        }
    }
}
