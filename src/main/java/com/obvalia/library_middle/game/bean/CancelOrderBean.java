/*
 * Holds the parsed reply to an order cancellation, of which only the code is kept; every other key
 * in the JSON is ignored.
 */
package com.obvalia.library_middle.game.bean;

import com.google.gson.Gson;

/**
 * 撤单（bet/reback）的返回，code 为 200 表示成功
 */
public class CancelOrderBean {

    /**
     * code : 200
     */
    private int code;

    /**
     * 空串、null 或格式错误的 json 都返回 null
     */
    public static CancelOrderBean objectFromData(String str) {
        try {
            // A reply without a code key still parses, leaving code at 0.
            return new Gson().fromJson(str, CancelOrderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getCode() {
        return code;
    }
}
