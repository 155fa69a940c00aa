/*
 * Reports whether changing the login password failed or succeeded.
 */
package com.obvalia.library_base.listener.login;

/**
 * 修改登录密码
 */
public interface OnModifyLoginPwdListener {
    void onError();

    void onModifyLoginPwdSuccess();
}
