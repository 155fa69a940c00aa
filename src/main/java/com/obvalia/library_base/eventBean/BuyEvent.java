package com.obvalia.library_base.eventBean;

/**
 * 投注成功（粘性事件）
 */
public class BuyEvent {
}
