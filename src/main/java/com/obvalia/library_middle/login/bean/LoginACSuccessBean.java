/*
 * Keeps only the code from the login collection reply; unlike most replies here success is 1, and
 * a missing code leaves 0.
 */
package com.obvalia.library_middle.login.bean;

import com.google.gson.Gson;

/**
 * 登录采集（api/home/index/user_code）的返回，code 为 1 表示成功
 */
public class LoginACSuccessBean {

    /**
     * code : 1
     */
    private int code;

    /**
     * 空串、null 或格式错误的 json 都返回 null
     */
    public static LoginACSuccessBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, LoginACSuccessBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getCode() {
        return code;
    }
}
