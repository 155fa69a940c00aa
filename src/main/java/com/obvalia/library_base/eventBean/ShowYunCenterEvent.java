package com.obvalia.library_base.eventBean;

/**
 * 显示云计划中心
 */
public class ShowYunCenterEvent {
}
