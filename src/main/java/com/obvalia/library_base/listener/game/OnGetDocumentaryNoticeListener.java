/*
 * Delivers the scrolling plan notices as a list of ad entries, or signals failure through onError.
 */
package com.obvalia.library_base.listener.game;

import com.obvalia.library_base.bean.announcement.ADEnity;

import java.util.List;

/**
 * 计划滚动公告
 */
public interface OnGetDocumentaryNoticeListener {
    void onError();

    void onGetDocumentaryNoticeSuccess(List<ADEnity> list);
}
