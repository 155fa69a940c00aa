package com.obvalia.library_base.eventBean;

/**
 * 云计划有变化，需要刷新
 */
public class YunEvent {
}
