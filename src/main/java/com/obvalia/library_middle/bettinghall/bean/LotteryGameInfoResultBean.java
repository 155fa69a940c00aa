/*
 * A Gson model of the game rules reply, parsed whole by objectFromData. data maps each series key
 * to its name and groups. Each group holds teams, whose rules carry an id plus the waterline
 * ratios and default odds as "|"-separated strings.
 */
package com.obvalia.library_middle.bettinghall.bean;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 游戏玩法规则（game/rules）的返回：data 按彩种系列分组，名称 "时时彩" 或 "PK10"
 */
public class LotteryGameInfoResultBean {

    /**
     * code : 200
     * data : {"1":{"name":"时时彩","groups":[{"teams":[{"rules":[{"id":"1044","peilv":"1","discount":"20"}]}]}]}}
     */
    private int code;
    /**
     * LinkedHashMap keeps the json key order, so iterating visits the series in the order the
     * server sent them. Gson turns string keys such as "1" into Integer keys. A non-numeric key
     * makes parsing fail, and objectFromData then returns null.
     */
    private LinkedHashMap<Integer, Bean> data;

    /**
     * 空串、null 或格式错误的 json 都返回 null
     */
    public static LotteryGameInfoResultBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, LotteryGameInfoResultBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getCode() {
        return code;
    }

    public LinkedHashMap<Integer, Bean> getData() {
        return data;
    }

    public static class Bean {
        private String name;
        private List<GroupsBean> groups;

        public String getName() {
            return name;
        }

        public List<GroupsBean> getGroups() {
            return groups;
        }

        public static class GroupsBean {
            private List<TeamsBean> teams;

            public List<TeamsBean> getTeams() {
                return teams;
            }

            public static class TeamsBean {
                private List<RulesBean> rules;

                public List<RulesBean> getRules() {
                    return rules;
                }

                public static class RulesBean {
                    /**
                     * id : 规则id（投注用的 methodName），如 "1044"
                     * peilv : 水位比率，"|" 分隔
                     * discount : 默认赔率，"|" 分隔
                     */
                    private String id;
                    /**
                     * String.split takes a regex, so splitting these values needs an escaped "|".
                     * A bare "|" splits between every character.
                     */
                    private String peilv;
                    private String discount;

                    public String getId() {
                        return id;
                    }

                    public String getPeilv() {
                        return peilv;
                    }

                    public String getDiscount() {
                        return discount;
                    }
                }
            }
        }
    }
}
