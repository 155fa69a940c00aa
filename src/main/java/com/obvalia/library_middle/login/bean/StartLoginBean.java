/*
 * Collects the login fields through setters and turns them into the JSON body with toJson; only
 * username and password can be read back.
 */
package com.obvalia.library_middle.login.bean;

import com.google.gson.Gson;

/**
 * 登录（public/login）的请求体
 */
public class StartLoginBean {

    /**
     * username : 用户名
     * password : 密码
     * device : ""
     * key : ""
     * request_id : ""
     * source : 2
     * valid : 谷歌验证码，或 "问题序号##答案"，没有时为空串
     * visitor_id : 访客id（md5）
     */
    private String username;
    private String password;
    private String device;
    private String key;
    private String request_id;
    /**
     * An int in the JSON; left unset it stays 0, not the 2 the sample shows.
     */
    private int source;
    /**
     * Set it to empty rather than null when there is nothing to send, because Gson omits null
     * fields and the key would vanish instead of being "".
     */
    private String valid;
    private String visitor_id;

    public static String toJson(StartLoginBean bean) {
        return new Gson().toJson(bean);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public void setVisitor_id(String visitor_id) {
        this.visitor_id = visitor_id;
    }
}
