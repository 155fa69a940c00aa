/*
 * Tells the caller, as one boolean, whether the verification code input should be shown.
 */
package com.obvalia.library_base.listener.login;

/**
 * 是否显示验证码
 */
public interface OnShowSecurityCodeListener {
    void isShow(boolean show);
}
