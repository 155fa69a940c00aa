package com.obvalia.library_base.eventBean;

/**
 * 奖金数据已加载或刷新
 */
public class BoundEvent {
}
