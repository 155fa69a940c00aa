/*
 * Maps the JSON reply of a plan save onto a code and a message with Gson. The fields have getters
 * only, so their values come only from parsing.
 */
package com.obvalia.library_base.bean.planHall;

import com.google.gson.Gson;

/**
 * 保存方案的返回，code 为 1 表示成功
 */
public class AddPlansUpBean {

    /**
     * code : 1
     * msg : 提示信息
     */
    private int code;
    private String msg;

    /**
     * Catches every parse exception and returns null instead, so callers must check for null
     * before calling getCode().
     */
    public static AddPlansUpBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, AddPlansUpBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
