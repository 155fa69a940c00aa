/*
 * Carries the refreshed announcement list by reference. It is neither copied nor null-checked, so
 * subscribers share it with the sender.
 */
package com.obvalia.library_base.eventBean;

import com.obvalia.library_base.bean.accountcenter.AnnouncementDataBean;

import java.util.List;

/**
 * 公告列表已刷新
 */
public class RefreshNoticeListEvent {
    private List<AnnouncementDataBean> list;

    public RefreshNoticeListEvent(List<AnnouncementDataBean> list) {
        this.list = list;
    }

    public List<AnnouncementDataBean> getList() {
        return list;
    }
}
