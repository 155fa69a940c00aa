/*
 * A Gson model of the bet submission reply. objectFromData turns input it cannot parse into null;
 * code falls back to 0 and msg to null when absent.
 */
package com.obvalia.library_middle.game.bean;

import com.google.gson.Gson;

/**
 * 下注（bet/add）的返回，code 为 200 表示成功
 */
public class BetSuccessBean {

    /**
     * code : 200
     * msg : 投注成功
     */
    private int code;
    private String msg;

    /**
     * 空串、null 或格式错误的 json 都返回 null
     */
    public static BetSuccessBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, BetSuccessBean.class);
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
