/*
 * Fetches the banner images and the announcement list over HTTP, hands each result to a listener,
 * and keeps each announcement's read flag in shared preferences. getAnnouncementList turns server
 * rows into AnnouncementDataBean items. Each item's is_read comes from a preference key built from
 * the stored USER_ACCOUNT and the announcement id. readAnnouncement writes true under that same
 * key, so read state is kept per account and lasts across restarts. One instance is reached
 * through getInstance.
 */
package com.obvalia.library_middle.announcement;

import com.blankj.utilcode.util.Utils;
import com.obvalia.library_base.bean.accountcenter.AnnouncementDataBean;
import com.obvalia.library_base.bean.announcement.BannerBean;
import com.obvalia.library_base.eventBean.RefreshNoticeListEvent;
import com.obvalia.library_base.listener.accountCenter.OnGetAnnouncementListListener;
import com.obvalia.library_base.listener.announcement.OnGetBannerListener;
import com.obvalia.library_base.network.callback.MyStringCallback;
import com.obvalia.library_base.util.LogUtil;
import com.obvalia.library_base.util.SPUtils;
import com.obvalia.library_middle.accountCenter.bean.AnnouncementDataListBean;
import com.obvalia.library_middle.network.MiddleHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 公告管理类
 */
public class AnnouncementHelper {

    private AnnouncementHelper() {
    }

    /**
     * Returns the one instance held by InnerClass, created when that holder class is first
     * initialized; the private constructor stops any other instance being made.
     */
    public static AnnouncementHelper getInstance() {
        return AnnouncementHelper.InnerClass.instance;
    }

    /**
     * 获取Banner图
     *
     * @param listener
     */
    public void getBanner(OnGetBannerListener listener) {
        // Both callbacks return at once when listener is null, so with no listener the reply is
        // not even parsed.
        MiddleHttpUtils.postAC("api/home/index/tz_thumb", new MyStringCallback() {
            @Override
            public void onError(Exception e, int id) {
                if (listener == null) {
                    return;
                }
                listener.onError();
            }

            @Override
            public void onResponse(String response, int id) {
                if (listener == null) {
                    return;
                }
                BannerBean bannerBean = BannerBean.objectFromData(response);
                // Success needs code 1 and at least one banner; a non-1 code, null data or an
                // empty list all go to onError, so the listener never receives an empty banner
                // list.
                if (bannerBean.getCode() != 1 || bannerBean.getData() == null || bannerBean.getData().size() <= 0) {
                    listener.onError();
                } else {
                    listener.onGetBannerSuccess(bannerBean.getData());
                }
            }
        });
    }

    /**
     * 拉取公告列表
     *
     * @param listener
     */
    public void getAnnouncementList(OnGetAnnouncementListListener listener) {
        MiddleHttpUtils.getAnnouncementList(new MyStringCallback() {
            @Override
            public void onError(Exception e, int id) {
                LogUtil.d("wwl", "拉取公告列表失败");
                if (listener == null) {
                    return;
                }
                listener.onError();
            }

            @Override
            public void onResponse(String response, int id) {
                if (listener == null) {
                    return;
                }
                AnnouncementDataListBean bean = AnnouncementDataListBean.objectFromData(response);
                // This endpoint counts code 200 as success, unlike the banner call's code 1; a
                // null parse result or any other code goes to onError, while a success with no
                // rows still delivers an empty list.
                if (bean != null && bean.getCode() == 200) {
                    AnnouncementDataListBean.DataBean data = bean.getData();
                    List<AnnouncementDataBean> list = new ArrayList<>();
                    if (data != null && data.getList() != null && data.getList().size() > 0) {
                        // The account is read once per reply and put before every id, so for
                        // account "u1" and id 7 the key ends in "u17"; it must stay built exactly
                        // as in readAnnouncement or stored read flags are no longer found.
                        String account = SPUtils.getString(Utils.getApp(), "USER_ACCOUNT");
                        for (AnnouncementDataListBean.DataBean.ListBean listBean : data.getList()) {
                            AnnouncementDataBean announcementDataBean = new AnnouncementDataBean();
                            announcementDataBean.setId(String.valueOf(listBean.getId()));
                            announcementDataBean.setTitle(listBean.getTitle());
                            announcementDataBean.setContent(listBean.getContent());
                            announcementDataBean.setCreate_time(listBean.getCreate_time());
                            announcementDataBean.setIs_active(true);
                            announcementDataBean.setIs_read(SPUtils.getBoolean(Utils.getApp(), "_ANNOUNCEMENT_IS _READ_" + account + listBean.getId(), false));
                            list.add(announcementDataBean);
                        }
                    }
                    listener.OnGetAnnouncementListSuccess(list);
                    // The same list goes to the listener first and then to EventBus subscribers as
                    // a RefreshNoticeListEvent.
                    EventBus.getDefault().post(new RefreshNoticeListEvent(list));
                } else {
                    listener.onError();
                }
            }
        });
    }

    /**
     * 记录某条公告的阅读状态值
     *
     * @param id
     */
    public void readAnnouncement(String id) {
        String account = SPUtils.getString(Utils.getApp(), "USER_ACCOUNT");
        // Writes under the key getAnnouncementList reads, so the item shows as read on the next
        // list fetch; this code only ever sets the flag to true.
        SPUtils.put(Utils.getApp(), "_ANNOUNCEMENT_IS _READ_" + account + id, true);
    }

    public static class InnerClass {
        public static final AnnouncementHelper instance = new AnnouncementHelper();
    }
}
