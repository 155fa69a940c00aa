/*
 * Tests the plan calls of DocumentaryHelper (notice, plan lists and plan detail) against the
 * server started in setup, with the platform config loaded first. The notice is checked field by
 * field. The three list calls share one helper that reduces their answer to the plan ids, and the
 * detail helper reduces a plan to its name and play code.
 */
package com.obvalia.documentary;

import com.google.gson.Gson;
import com.obvalia.library_base.bean.PlayBean;
import com.obvalia.library_base.bean.announcement.ADEnity;
import com.obvalia.library_base.bean.announcement.LotteryPlanInfoBean;
import com.obvalia.library_base.bean.game.PlanDetailBean;
import com.obvalia.library_base.listener.game.OnGetDocumentaryNoticeListener;
import com.obvalia.library_base.listener.game.OnGetLotteryPlanDetailListener;
import com.obvalia.library_base.listener.game.OnGetPlanListListener;
import com.obvalia.library_middle.game.DocumentaryHelper;
import com.obvalia.testing.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import static com.obvalia.testing.TestSupport.await;
import static org.junit.Assert.assertEquals;

/**
 * DocumentaryHelper's plans from the plan server (jhBaseUrl of the platform config)
 */
@RunWith(RobolectricTestRunner.class)
public class PlanServerTest {

    /**
     * Shared DocumentaryHelper instance used by all the tests in this class.
     */
    private final DocumentaryHelper helper = DocumentaryHelper.getInstance();

    @Before
    public void platform() {
        // The server must be running before loadPlatform, which reads the platform config from it.
        TestSupport.server();
        TestSupport.loadPlatform();
    }

    @Test
    public void noticeAndPlanListsComeFromThePlanServer() {
        // A failure is recorded as an empty list, so a broken request fails the size check below
        // rather than hanging the await.
        AtomicReference<List<ADEnity>> notice = new AtomicReference<>();
        helper.getNotice("cqssc", new OnGetDocumentaryNoticeListener() {
            @Override
            public void onError() {
                notice.set(Collections.emptyList());
            }

            @Override
            public void onGetDocumentaryNoticeSuccess(List<ADEnity> list) {
                notice.set(list);
            }
        });
        await(() -> notice.get() != null);
        // 连中 3 期及以上的计划，连中多的在前
        assertEquals(2, notice.get().size());
        // The first notice is split into a bracketed lottery name (front) and the plan text with
        // its streak (back).
        assertEquals("【重庆时时彩】", notice.get().get(0).getFront());
        assertEquals("  个位五码稳赢 当前连中8期 神单来袭", notice.get().get(0).getBack());
        // Each notice also keeps the plan it came from, so the second one can be matched back to
        // plan 12.
        assertEquals("12", notice.get().get(1).getPlanInfo().getPlanId());

        // Plans 11 and 12 are the top plans and 13 the bad one; the full list holds all three in
        // id order.
        assertEquals("[11, 12]", planIds(helper::getTopPlanList, "cqssc").toString());
        assertEquals("[13]", planIds(helper::getBadPlanList, "cqssc").toString());
        assertEquals("[11, 12, 13]", planIds(helper::getAllPlanList, "cqssc").toString());
        // 没有计划的彩种：空列表
        assertEquals("[]", planIds(helper::getAllPlanList, "nosuchlottery").toString());
    }

    @Test
    public void planDetailCarriesThePlayCodeOfThePlanItem() {
        // The plan name comes from the server, while 1044 is the platformCode of the item passed
        // in, carried over into the detail.
        assertEquals("个位五码稳赢 1044", detail("11"));
        // 计划服务器答 404：onError
        assertEquals("error", detail("99"));
    }

    private String detail(String planId) {
        // Only the lottery, plan id and platform code fields of the item are filled in.
        PlayBean.PlayListBean.ThereBean item = new Gson().fromJson(
                "{\"BLId\":\"cqssc\",\"mItemId\":\"" + planId + "\",\"platformCode\":\"1044\"}",
                PlayBean.PlayListBean.ThereBean.class);
        AtomicReference<String> result = new AtomicReference<>();
        helper.getLotteryPlanDetail(item, new OnGetLotteryPlanDetailListener() {
            @Override
            public void onError() {
                result.set("error");
            }

            @Override
            public void OnGetLotteryPlanDetailSuccess(PlanDetailBean bean) {
                result.set(bean.getPlanName() + " " + bean.getLotteryPlayCode());
            }
        });
        await(() -> result.get() != null);
        return result.get();
    }

    /**
     * Takes the list request as a method reference so the top, bad and all lists share one helper.
     * An error becomes the single id "error".
     */
    private static List<String> planIds(BiConsumer<String, OnGetPlanListListener> request, String lottery) {
        AtomicReference<List<String>> ids = new AtomicReference<>();
        request.accept(lottery, new OnGetPlanListListener() {
            @Override
            public void onError() {
                ids.set(Collections.singletonList("error"));
            }

            @Override
            public void onGetPlanListSuccess(List<LotteryPlanInfoBean> list) {
                List<String> found = new ArrayList<>();
                for (LotteryPlanInfoBean plan : list) {
                    found.add(plan.getPlanId());
                }
                ids.set(found);
            }
        });
        await(() -> ids.get() != null);
        return ids.get();
    }
}
