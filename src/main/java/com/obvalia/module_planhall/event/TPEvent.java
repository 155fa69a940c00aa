package com.obvalia.module_planhall.event;

/**
 * 方案保存成功后发出
 */
public class TPEvent {
}
