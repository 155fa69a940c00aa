/*
 * Parses the reply to setting security questions into a code and a message string.
 */
package com.obvalia.library_middle.login.bean;

import com.google.gson.Gson;

/**
 * 设置密保（user/question_set）的返回，code 为 200 表示成功
 */
public class BindQuestionResultBean {

    /**
     * code : 200
     * data : 密保设置成功
     */
    private int code;
    /**
     * Read as a plain string, so an object under data makes parsing throw and objectFromData
     * return null.
     */
    private String data;

    /**
     * 空串、null 或格式错误的 json 都返回 null
     */
    public static BindQuestionResultBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, BindQuestionResultBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
