/*
 * Parses the base config reply, whose data maps each lottery id to rule ids and their custom odds;
 * DataBean has its own objectFromData so a stored data JSON can be read back without the outer
 * code.
 */
package com.obvalia.library_middle.game.bean;

import com.google.gson.Gson;

import java.util.LinkedHashMap;

/**
 * 返佣比、奖金信息（app/base）的返回；data 整体存在本地
 */
public class LotteryGameBonusResultBean {

    /**
     * code : 200
     * data : {"game_special_rules":{"101":{"1044":"19.5|9.75"}}}
     */
    private int code;
    private DataBean data;

    /**
     * 空串、null 或格式错误的 json 都返回 null
     */
    public static LotteryGameBonusResultBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, LotteryGameBonusResultBean.class);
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

    /**
     * The map is declared as LinkedHashMap so Gson keeps the key order of the JSON; in the sample,
     * getGame_special_rules().get("101").get("1044") gives "19.5|9.75", two odds to split on the
     * bar.
     */
    public static class DataBean {
        /**
         * game_special_rules : 彩种id -> (规则id -> 自定义赔率，"|" 分隔)
         */
        private LinkedHashMap<String, LinkedHashMap<String, String>> game_special_rules;

        /**
         * 空串、null 或格式错误的 json 都返回 null
         */
        public static DataBean objectFromData(String str) {
            try {
                return new Gson().fromJson(str, DataBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public LinkedHashMap<String, LinkedHashMap<String, String>> getGame_special_rules() {
            return game_special_rules;
        }
    }
}
