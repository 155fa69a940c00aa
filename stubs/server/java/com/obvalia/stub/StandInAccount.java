/*
 * Stand-in for the platform servers (test use only): one account of the stand-in platform, loaded
 * from standin/accounts.json and changed by what the app sends.
 */
package com.obvalia.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 站点账号。字段名与 accounts.json 一致。
 */
public final class StandInAccount {
    private String username;
    private String password;
    private int role_id = 4;
    private int mode = 1956;
    private boolean is_init_password;
    private boolean is_init_pay_password;
    private boolean is_bind_question;
    private int is_login_verify_google_code;
    /** 登录时要先过的验证：含 谷歌验证器 / 异地登陆 / 密保问题 的提示语，没有时为 null */
    private String login_check;
    private String google_code;
    /** 三个密保问题的答案，按 SecurityVerificationDialog 的问题顺序 */
    private List<String> security_answers;
    /** 资金（余额）密码，未设置时为 null */
    private String pay_password;
    private List<Map<String, String>> bank_cards;

    public String getUsername() {
        return username;
    }

    public synchronized String getPassword() {
        return password;
    }

    public int getRoleId() {
        return role_id;
    }

    public int getMode() {
        return mode;
    }

    public synchronized boolean isInitPassword() {
        return is_init_password;
    }

    public synchronized boolean isInitPayPassword() {
        return is_init_pay_password;
    }

    public synchronized boolean isBindQuestion() {
        return is_bind_question;
    }

    public int getLoginVerifyGoogleCode() {
        return is_login_verify_google_code;
    }

    public String getLoginCheck() {
        return login_check;
    }

    public String getGoogleCode() {
        return google_code;
    }

    public synchronized List<String> getSecurityAnswers() {
        return security_answers == null ? Collections.<String>emptyList() : new ArrayList<>(security_answers);
    }

    public synchronized String getPayPassword() {
        return pay_password;
    }

    /**
     * 已绑定的银行卡，每张卡的键：bank_id、bank_name、bank_branch、bank_owner、bank_account
     */
    public synchronized List<Map<String, String>> getBankCards() {
        List<Map<String, String>> list = new ArrayList<>();
        if (bank_cards != null) {
            for (Map<String, String> card : bank_cards) {
                list.add(new LinkedHashMap<>(card));
            }
        }
        return list;
    }

    synchronized void setPassword(String password) {
        this.password = password;
        this.is_init_password = false;
    }

    synchronized void setPayPassword(String payPassword) {
        this.pay_password = payPassword;
        this.is_init_pay_password = false;
    }

    synchronized void setSecurityAnswers(List<String> answers) {
        this.security_answers = new ArrayList<>(answers);
        this.is_bind_question = false;
    }

    synchronized void addBankCard(Map<String, String> card) {
        if (bank_cards == null) {
            bank_cards = new ArrayList<>();
        }
        bank_cards.add(new LinkedHashMap<>(card));
    }
}
