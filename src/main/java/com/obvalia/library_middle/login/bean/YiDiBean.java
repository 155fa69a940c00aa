/*
 * Carries the off-site login check both ways: the parsed reply names the items to ask in
 * authParameter and the question to show, and the setters then store what the user entered, so one
 * object is parsed and then filled.
 */
package com.obvalia.library_middle.login.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 异地登录验证：要验证的项与用户填写的内容
 */
public class YiDiBean {

    /**
     * authParameter : 要验证的项，可有 authAnswer、bankCardName、drawPassword、googleAuthPassword
     * authQuestionStr : 密保问题
     * authAnswer : 密保答案
     * bankCardName : 银行卡开户人姓名
     * drawPassword : 资金密码
     * googleAuthPassword : 谷歌验证码
     */
    private List<String> authParameter;
    private String authQuestionStr;
    private String authAnswer;
    private String bankCardName;
    private String drawPassword;
    private String googleAuthPassword;

    /**
     * 空串、null 或格式错误的 json 都返回 null
     */
    public static YiDiBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, YiDiBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A missing key leaves this null rather than empty, so check for null before iterating.
     */
    public List<String> getAuthParameter() {
        return authParameter;
    }

    public String getAuthQuestionStr() {
        return authQuestionStr;
    }

    public String getAuthAnswer() {
        return authAnswer;
    }

    /**
     * Answer fields stay null after parsing unless the reply itself carried them; only these
     * setters change them.
     */
    public void setAuthAnswer(String authAnswer) {
        this.authAnswer = authAnswer;
    }

    public String getBankCardName() {
        return bankCardName;
    }

    public void setBankCardName(String bankCardName) {
        this.bankCardName = bankCardName;
    }

    public String getDrawPassword() {
        return drawPassword;
    }

    public void setDrawPassword(String drawPassword) {
        this.drawPassword = drawPassword;
    }

    public String getGoogleAuthPassword() {
        return googleAuthPassword;
    }

    public void setGoogleAuthPassword(String googleAuthPassword) {
        this.googleAuthPassword = googleAuthPassword;
    }
}
