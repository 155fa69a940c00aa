/*
 * Parses the login reply into code, data and msg; the data string carries either the token or a
 * verification prompt, so it means nothing without the code.
 */
package com.obvalia.library_middle.login.bean;

import com.google.gson.Gson;

/**
 * 登录（public/login）的返回：成功时 data 为 token，或要求验证的提示（谷歌验证器、异地登陆、密保问题）
 */
public class LoginBean {

    /**
     * code : 200
     * data : token
     * msg : 失败时的提示
     */
    private int code;
    private String data;
    /**
     * Filled only when the reply has a msg key; otherwise null.
     */
    private String msg;

    /**
     * 空串、null 或格式错误的 json 都返回 null
     */
    public static LoginBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, LoginBean.class);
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

    public String getMsg() {
        return msg;
    }
}
