/*
 * Parses the reply to a password change into a code and a text message.
 */
package com.obvalia.library_middle.login.bean;

import com.google.gson.Gson;

/**
 * 修改密码的返回，code 为 200 表示成功；成功或失败的提示都在 data
 */
public class ModifyLoginPwdSuccessBean {

    /**
     * code : 200
     * data : 修改成功
     */
    private int code;
    /**
     * Holds the message for either outcome; an object under data makes parsing throw and
     * objectFromData return null.
     */
    private String data;

    /**
     * 空串、null 或格式错误的 json 都返回 null
     */
    public static ModifyLoginPwdSuccessBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ModifyLoginPwdSuccessBean.class);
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
