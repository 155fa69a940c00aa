/*
 * A Gson model of the user info reply, parsed whole by objectFromData. The nested data carries the
 * account's role, its first-login setup flags, the verification switch and the waterline value.
 */
package com.obvalia.library_middle.accountCenter.bean;

import com.google.gson.Gson;

/**
 * 用户信息（user/info）的返回
 */
public class UserInfoBean {

    /**
     * code : 200
     * data : {"role_id":4,"is_init_password":false,"is_init_pay_password":false,"is_bind_question":false,"is_login_verify_google_code":0,"mode":1956}
     */
    private int code;
    /**
     * Stays null if the reply has no data object, so callers must check it before reading any
     * flag.
     */
    private DataBean data;

    /**
     * 空串、null 或格式错误的 json 都返回 null
     */
    public static UserInfoBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, UserInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * role_id : 小于 4 为代理
         * is_init_password : 登录密码还是初始密码
         * is_init_pay_password : 资金密码还未设置
         * is_bind_question : 密保问题还未绑定
         * is_login_verify_google_code : 非 0 时登录要谷歌验证
         * mode : 水位，如 1956
         */
        private int role_id;
        /**
         * Booleans absent from the json read as false, which here makes each setup step look done.
         * A missing role_id reads as 0, which falls under the below-4 agent rule.
         */
        private boolean is_init_password;
        private boolean is_init_pay_password;
        private boolean is_bind_question;
        private int is_login_verify_google_code;
        private int mode;

        public int getRole_id() {
            return role_id;
        }

        public boolean isIs_init_password() {
            return is_init_password;
        }

        public boolean isIs_init_pay_password() {
            return is_init_pay_password;
        }

        public boolean isIs_bind_question() {
            return is_bind_question;
        }

        public int getIs_login_verify_google_code() {
            return is_login_verify_google_code;
        }

        public int getMode() {
            return mode;
        }
    }
}
