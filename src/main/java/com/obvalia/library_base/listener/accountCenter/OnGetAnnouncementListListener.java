package com.obvalia.library_base.listener.accountCenter;

import com.obvalia.library_base.bean.accountcenter.AnnouncementDataBean;

import java.util.List;

/**
 * 拉取公告列表
 */
public interface OnGetAnnouncementListListener {
    /**
     * 请求失败或 code 不是 200
     */
    void onError();

    /**
     * 公告列表（可能为空），已读标记已填好
     */
    void OnGetAnnouncementListSuccess(List<AnnouncementDataBean> list);
}
