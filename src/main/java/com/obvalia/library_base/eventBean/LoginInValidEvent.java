package com.obvalia.library_base.eventBean;

/**
 * 登录失效，需要重新登录
 */
public class LoginInValidEvent {
}
