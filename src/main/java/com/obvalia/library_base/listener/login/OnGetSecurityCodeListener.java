package com.obvalia.library_base.listener.login;

/**
 * 获取验证码
 */
public interface OnGetSecurityCodeListener {
}
