/*
 * Request body holding the old and new password, serialized by Gson in toString.
 */
package com.obvalia.library_middle.login.bean;

import com.google.gson.Gson;

/**
 * 修改登录密码、资金密码的请求体，toString() 即 json：{"old_password":"…","new_password":"…"}
 */
public class ModifyLoginPwdInputBean {
    private String old_password;
    private String new_password;

    public ModifyLoginPwdInputBean(String old_password, String new_password) {
        this.old_password = old_password;
        this.new_password = new_password;
    }

    @Override
    public String toString() {
        // Gson omits null fields by default, so a null password drops its key from the JSON.
        return new Gson().toJson(this);
    }
}
