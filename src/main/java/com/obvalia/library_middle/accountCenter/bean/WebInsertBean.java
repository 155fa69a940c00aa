package com.obvalia.library_middle.accountCenter.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 写进 h5 页面 localStorage 'main' 的登录信息
 */
public class WebInsertBean {

    /**
     * token : 登录token
     */
    private String token;

    public WebInsertBean(String token) {
        this.token = token;
    }

    /**
     * js 字符串字面量，如 "{\"token\":\"abc\"}"：setItem 存进去的是 {"token":"abc"}，
     * getItem 读回的结果（evaluateJavascript 给的是 json）与本值逐字相同。
     * 不转义 html 字符，与 JSON.stringify 一致，token 里的 '=' 等才能比得上。
     */
    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return gson.toJson(gson.toJson(this));
    }
}
