/*
 * Exercises AnnouncementHelper: banners from the collection server, and the announcement list,
 * whose read flags are stored per account. Reading id 2 as test01 shows it as read. After logging
 * in as agent01, no announcement is read. Each list fetch posts a RefreshNoticeListEvent carrying
 * the list handed to the listener, and Events records these until stopListening. Callbacks are
 * waited on by polling an AtomicReference.
 */
package com.obvalia.documentary;

import com.obvalia.library_base.bean.accountcenter.AnnouncementDataBean;
import com.obvalia.library_base.bean.announcement.BannerBean;
import com.obvalia.library_base.eventBean.RefreshNoticeListEvent;
import com.obvalia.library_base.listener.accountCenter.OnGetAnnouncementListListener;
import com.obvalia.library_base.listener.announcement.OnGetBannerListener;
import com.obvalia.library_middle.announcement.AnnouncementHelper;
import com.obvalia.stub.StandInServer;
import com.obvalia.testing.Events;
import com.obvalia.testing.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.obvalia.testing.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * AnnouncementHelper — banners from the collection server, the announcement list
 * (news/list) with read flags kept per account
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest {

    /**
     * The singleton, shared by every test.
     */
    private final AnnouncementHelper helper = AnnouncementHelper.getInstance();
    /**
     * Starts recording when the test instance is built; stopped after each test so recording does
     * not carry over.
     */
    private final Events events = Events.listen();

    @After
    public void stopListening() {
        events.stop();
    }

    @Test
    public void bannersComeFromTheCollectionServer() {
        TestSupport.server();
        AtomicReference<List<BannerBean.DataBean>> banners = new AtomicReference<>();
        helper.getBanner(new OnGetBannerListener() {
            @Override
            public void onError() {
                banners.set(Collections.emptyList());
            }

            @Override
            public void onGetBannerSuccess(List<BannerBean.DataBean> data) {
                banners.set(data);
            }
        });
        await(() -> banners.get() != null);
        assertEquals(2, banners.get().size());
        // endsWith lets the check pass whatever host the server runs on.
        assertTrue(banners.get().get(0).getThumb().endsWith("/h5/img/banner1.png"));
        assertTrue(banners.get().get(1).getUrl().endsWith("/h5/notice/2"));
    }

    @Test
    public void readFlagsAreKeptPerAccount() {
        StandInServer server = TestSupport.server();
        TestSupport.signedIn("test01");
        // Marked read before the fetch, so the flag shows in the fetched list.
        helper.readAnnouncement("2");
        List<AnnouncementDataBean> list = announcements();
        assertEquals("3 false|2 true|1 false", describe(list));
        assertEquals("北京PK10 开奖时间调整", list.get(1).getTitle());
        // The event carries the very list object the listener received.
        assertSame(list, events.of(RefreshNoticeListEvent.class).get(0).getList());

        assertEquals("success", TestSupport.login("agent01", "123456", false));
        // Under another account the same announcements carry no read flags.
        assertEquals("3 false|2 false|1 false", describe(announcements()));

        // 没有 list 的应答也是成功：空表
        server.answerNext("api/news/list", "{\"code\":200,\"data\":{}}");
        assertTrue(announcements().isEmpty());
        // Three fetches, three events, the empty answer included.
        assertEquals(3, events.of(RefreshNoticeListEvent.class).size());
    }

    /**
     * onError also ends the wait with an empty list, so here an error looks like an empty answer.
     */
    private List<AnnouncementDataBean> announcements() {
        AtomicReference<List<AnnouncementDataBean>> list = new AtomicReference<>();
        helper.getAnnouncementList(new OnGetAnnouncementListListener() {
            @Override
            public void onError() {
                list.set(Collections.emptyList());
            }

            @Override
            public void OnGetAnnouncementListSuccess(List<AnnouncementDataBean> data) {
                list.set(data);
            }
        });
        await(() -> list.get() != null);
        return list.get();
    }

    /**
     * Renders each announcement as "id flag", joined by pipes, so one string compares ids, order
     * and read flags at once.
     */
    private static String describe(List<AnnouncementDataBean> list) {
        StringBuilder text = new StringBuilder();
        for (AnnouncementDataBean bean : list) {
            text.append(text.length() == 0 ? "" : "|").append(bean.getId()).append(' ').append(bean.isIs_read());
        }
        return text.toString();
    }
}
