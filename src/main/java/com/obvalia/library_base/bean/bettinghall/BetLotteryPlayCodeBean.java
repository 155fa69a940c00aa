/*
 * Holds one named group of plays together with the plays it contains. It is nested in
 * LotteryJsonDataBean's bettingHall data and also has setters for building it in code.
 */
package com.obvalia.library_base.bean.bettinghall;

import java.util.List;

/**
 * 一组玩法
 */
public class BetLotteryPlayCodeBean {

    /**
     * name : 分组名称
     * childList : 组内玩法
     */
    private String name;
    private List<ChildListBean> childList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildListBean> getChildList() {
        return childList;
    }

    public void setChildList(List<ChildListBean> childList) {
        this.childList = childList;
    }

    public static class ChildListBean {
        /**
         * methodName : 平台玩法（规则）id
         * showType : 本地玩法代码
         */
        private String methodName;
        /**
         * An int, so a missing key leaves 0, which cannot be told apart from a real code of 0.
         */
        private int showType;

        public String getMethodName() {
            return methodName;
        }

        public int getShowType() {
            return showType;
        }
    }
}
