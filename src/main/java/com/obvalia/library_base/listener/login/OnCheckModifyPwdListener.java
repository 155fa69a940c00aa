/*
 * Answers, as a single boolean, whether the user must change the login password.
 */
package com.obvalia.library_base.listener.login;

/**
 * 是否必须修改登录密码
 */
public interface OnCheckModifyPwdListener {
    void onCheckModifyPwd(boolean mustModify);
}
