/*
 * Tests the draw and betting-record calls of DocumentaryHelper and BettingHallHelper against the
 * server that TestSupport.server() starts. Each callback-style call is turned into a plain return
 * value by a small helper that records what the listener got and waits with await. The record and
 * cancel tests first place a pending bet in the current issue, so the newest record is unsettled.
 * A single Events listener records the events posted during each test and is stopped after it.
 */
package com.obvalia.documentary;

import com.google.gson.Gson;
import com.obvalia.library_base.bean.PlayBean;
import com.obvalia.library_base.bean.game.LotteryAwardHistoryBean;
import com.obvalia.library_base.bean.game.LotteryAwardInfoBean;
import com.obvalia.library_base.bean.game.LotteryBettingRecordBean;
import com.obvalia.library_base.bean.game.TabBettingRecordNewBean;
import com.obvalia.library_base.eventBean.BoundEvent;
import com.obvalia.library_base.eventBean.CancelOrderEvent;
import com.obvalia.library_base.listener.game.OnCancelOrderListener;
import com.obvalia.library_base.listener.game.OnGetBetOrderDetailNewListener;
import com.obvalia.library_base.listener.game.OnGetBettingRecordsListener;
import com.obvalia.library_base.listener.game.OnGetLotteryAwardInfoListener;
import com.obvalia.library_base.network.callback.MyStringCallback;
import com.obvalia.library_middle.bettinghall.BettingHallHelper;
import com.obvalia.library_middle.game.BetTradeSubmitHelper;
import com.obvalia.library_middle.game.DocumentaryHelper;
import com.obvalia.library_middle.network.MiddleHttpUtils;
import com.obvalia.stub.StandInBet;
import com.obvalia.stub.StandInServer;
import com.obvalia.testing.Events;
import com.obvalia.testing.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import static com.obvalia.testing.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Draws (game/open_time + game/open_logs) and the betting records
 * (log/bets, log/bet_detail, bet/reback) through DocumentaryHelper and BettingHallHelper
 */
@RunWith(RobolectricTestRunner.class)
public class DrawsAndRecordsTest {

    /**
     * DocumentaryHelper is a shared instance, so state it keeps carries over between the tests in
     * this class.
     */
    private final DocumentaryHelper helper = DocumentaryHelper.getInstance();
    /**
     * Starts recording events when the test instance is built, so events posted anywhere in a
     * test, including during setup calls, are counted.
     */
    private final Events events = Events.listen();

    @After
    public void stopListening() {
        // Unregisters the listener after each test so the next test's instance starts with its own
        // empty record.
        events.stop();
    }

    @Test
    public void drawInfoGivesIssueCountdownLastNumbersAndHistory() {
        TestSupport.server();
        // Cleared first so the later check proves getLotteryAwardInfo itself writes the current
        // issue into BET_EXPECT.
        BetTradeSubmitHelper.BET_EXPECT = "";
        // awardInfo returns the info bean at index 0 and the history list at index 1, in the order
        // the listener received them.
        List<Object> answers = awardInfo("101");
        LotteryAwardInfoBean info = (LotteryAwardInfoBean) answers.get(0);
        // The date part is taken from the answer itself, so the checks hold on any day. For
        // example, a current issue of today + "041" gives back today's eight-character prefix.
        String today = info.getCurrentIssue().substring(0, 8);
        assertEquals(today + "041", info.getCurrentIssue());
        assertEquals(today + "039", info.getLastIssue());
        assertEquals(285000, info.getCountdownTime());
        assertEquals("[4, 0, 7, 2, 9]", info.getLastOpenNumbers().toString());
        assertTrue(info.isOneByOne());
        assertEquals(today + "041", BetTradeSubmitHelper.BET_EXPECT);

        @SuppressWarnings("unchecked")
        List<LotteryAwardHistoryBean> history = (List<LotteryAwardHistoryBean>) answers.get(1);
        assertEquals(8, history.size());
        assertEquals(today + "038", history.get(1).getIssue());
        assertEquals("[1, 5, 5, 8, 3]", history.get(1).getOpenNumbers().toString());
        assertTrue(history.get(1).getOpenTime().endsWith(" 12:50:00"));

        // 平台不认识的彩种：onError
        assertEquals("[error]", awardInfo("999").toString());

        // There is no await here, so the test requires getLotteryGameBonus to have called the
        // runnable before it returns.
        AtomicBoolean bonus = new AtomicBoolean();
        helper.getLotteryGameBonus("101", () -> bonus.set(true));
        assertTrue(bonus.get());
        // The bonus call posts exactly one BoundEvent.
        assertEquals(1, events.of(BoundEvent.class).size());
    }

    @Test
    public void recordsCarryStatusAndProfitAndTheFilterKeepsTheUnsettled() {
        TestSupport.server();
        TestSupport.signedInWithConfig();
        // Placed before reading the records so the newest record is the unsettled one.
        String pendingId = placePendingBet();

        List<LotteryBettingRecordBean> records = records("101");
        // 最新的在前：待开奖、已撤单、未中奖、中奖
        assertEquals(pendingId + " 0 null|1003 3 null|1002 2 -2|1001 1 193.6", describe(records));
        // Index 1 is the cancelled record 1003, whose cost is reported as the string "0.2".
        assertEquals("0.2", records.get(1).getCost());

        AtomicReference<List<LotteryBettingRecordBean>> unsettled = new AtomicReference<>();
        // The filter answers through its own callback, so the result is captured in an
        // AtomicReference and awaited.
        BettingHallHelper.getInstance().getLotteryBettingRecordsFilter("101", unsettled::set);
        await(() -> unsettled.get() != null);
        // Of the four records only the pending one, status 0 with no profit, passes the filter.
        assertEquals(pendingId + " 0 null", describe(unsettled.get()));

        AtomicReference<TabBettingRecordNewBean> detail = new AtomicReference<>();
        // Index 3 is the oldest record, 1001, the winning one, so the detail has an award number
        // and status 1.
        helper.getLotteryOrderDetail(records.get(3), new OnGetBetOrderDetailNewListener() {
            @Override
            public void onError() {
                // An empty bean stands for onError so the await still ends and the asserts fail on
                // its empty fields.
                detail.set(new TabBettingRecordNewBean());
            }

            @Override
            public void onGetBetOrderDetailInfo(TabBettingRecordNewBean bean) {
                detail.set(bean);
            }
        });
        await(() -> detail.get() != null);
        TabBettingRecordNewBean bean = detail.get();
        assertEquals("重庆时时彩", bean.getLotteryName());
        assertEquals(records.get(3).getIssue(), bean.getIssue());
        assertEquals("1倍(1元)", bean.getModeText());
        assertEquals("[3, 5]", bean.getBetNumber().toString());
        assertEquals("2,7,4,3,5", bean.getAwardNumber());
        assertEquals(1, bean.getOrder_status());
    }

    @Test
    public void cancelOrderCancelsTheUnsettledBetAndRefusesASettledOne() {
        StandInServer server = TestSupport.server();
        TestSupport.signedInWithConfig();
        String pendingId = placePendingBet();
        List<LotteryBettingRecordBean> records = records("101");

        // Index 0 is the pending bet placed above, the only one the server can still cancel.
        assertEquals("success", cancel(records.get(0)));
        assertEquals("撤单成功", TestSupport.latestToast());
        // Checks the server's own copy of the bet; parseLong relies on placePendingBet having
        // returned only digits.
        assertEquals(StandInBet.STATUS_CANCELLED, server.getBet(Long.parseLong(pendingId)).getStatus());
        // The event carries the same record object that was passed to cancelOrder.
        assertSame(records.get(0), events.of(CancelOrderEvent.class).get(0).getBean());

        // 已开奖的注单：服务器拒绝，不发事件
        assertEquals("error", cancel(records.get(3)));
        // The refused cancel shows its own toast and posts no second CancelOrderEvent.
        assertEquals("撤单失败", TestSupport.latestToast());
        assertEquals(1, events.of(CancelOrderEvent.class).size());
    }

    @Test
    public void anAccountWithoutBetsGetsAnErrorAndTheFilterOnlyAToast() {
        TestSupport.server();
        TestSupport.signedIn("agent01");
        // This account has no bets, so the call ends in onError, which records() maps to an empty
        // list.
        assertEquals(Collections.emptyList(), records("101"));

        AtomicBoolean called = new AtomicBoolean();
        // Unlike getLotteryBettingRecords, the filter does not report the failure through its
        // callback; it only shows a toast.
        BettingHallHelper.getInstance().getLotteryBettingRecordsFilter("101", list -> called.set(true));
        // Waits for the toast instead of the callback, since the callback is expected never to
        // run.
        await(() -> "网络请求失败,请重试".equals(TestSupport.latestToast()));
        assertFalse(called.get());
    }

    @Test
    public void localFiguresAndTheAssetFont() {
        // Exact zero for a first argument of "1"; with "3" the expected values are 19.6 and 7.8,
        // compared within 0.0001 because the results are floats.
        assertEquals(0f, helper.getMaxBonus("1", "9.8"), 0);
        assertEquals(19.6f, helper.getMaxBonus("3", "9.8"), 0.0001);
        assertEquals(0f, helper.getMaxProfit("1", "2", "9.8"), 0);
        assertEquals(7.8f, helper.getMaxProfit("3", "2", "9.8"), 0.0001);

        // The display text depends on both the item's lottery field and its name: the same "定位胆"
        // name turns commas into spaces for lottery 1 and keeps them for lottery 0.
        assertEquals("龙", helper.getShowNumber(playItem(0, "龙虎"), "0"));
        assertEquals("虎", helper.getShowNumber(playItem(1, "龙虎-冠军"), "1"));
        assertEquals("01 02 03", helper.getShowNumber(playItem(1, "定位胆"), "01,02,03"));
        assertEquals("1,2", helper.getShowNumber(playItem(0, "定位胆"), "1,2"));

        // Two calls give the same object, so the font from the assets is created once and reused.
        assertSame(helper.getTypeface(), helper.getTypeface());
    }

    /**
     * Builds the item with Gson from JSON because only its lottery and name fields matter here.
     */
    private static PlayBean.PlayListBean.ThereBean playItem(int lottery, String name) {
        return new Gson().fromJson("{\"lottery\":" + lottery + ",\"name\":\"" + name + "\"}",
                PlayBean.PlayListBean.ThereBean.class);
    }

    /**
     * Collects what the listener receives in call order. A success adds two entries, the info bean
     * and then the history list, while a failure adds the string "error".
     */
    private List<Object> awardInfo(String lotteryId) {
        List<Object> answers = new ArrayList<>();
        helper.getLotteryAwardInfo(lotteryId, new OnGetLotteryAwardInfoListener() {
            @Override
            public void onError() {
                answers.add("error");
            }

            @Override
            public void onGetLotteryAwardInfoSuccess(LotteryAwardInfoBean bean) {
                answers.add(bean);
            }

            @Override
            public void onGetLotteryAwardHistoryListSuccess(List<LotteryAwardHistoryBean> list) {
                answers.add(list);
            }
        });
        // Ends on either outcome: an error, or both success callbacks having arrived.
        await(() -> answers.contains("error") || answers.size() == 2);
        return answers;
    }

    /**
     * An unsettled bet in the current issue (bet/add); its id
     */
    private String placePendingBet() {
        // Uses the current issue from the draw info so the bet is placed in an issue that has not
        // been drawn yet.
        String betNo = ((LotteryAwardInfoBean) awardInfo("101").get(0)).getCurrentIssue();
        String json = "{\"game_id\":\"101\",\"bet_no\":\"" + betNo + "\",\"bet_numbers\":[{\"rule_id\":1031,"
                + "\"mode\":1956,\"money\":2,\"multiple\":1,\"zhushu\":1,\"money_unit\":\"1\","
                + "\"bet_number\":\"1,2\",\"bet_no\":\"" + betNo + "\"}]}";
        AtomicReference<String> answer = new AtomicReference<>();
        MiddleHttpUtils.addLotteryOrders(json, new MyStringCallback() {
            @Override
            public void onError(Exception e, int id) {
                answer.set("error");
            }

            @Override
            public void onResponse(String response, int id) {
                answer.set(response);
            }
        });
        await(() -> answer.get() != null);
        // Pulls the digits from a "data":[id] field; (?s) lets the pattern span line breaks, and a
        // response without that field comes back whole.
        return answer.get().replaceAll("(?s).*\"data\":\\[(\\d+)].*", "$1");
    }

    private List<LotteryBettingRecordBean> records(String lotteryId) {
        AtomicReference<List<LotteryBettingRecordBean>> records = new AtomicReference<>();
        // Asks for page 1 only; the page size and count in the success callback are ignored.
        helper.getLotteryBettingRecords(lotteryId, 1, new OnGetBettingRecordsListener() {
            @Override
            public void onError() {
                records.set(Collections.emptyList());
            }

            @Override
            public void onGetBettingRecordsSuccess(List<LotteryBettingRecordBean> list, int pageSize, int count) {
                records.set(list);
            }
        });
        await(() -> records.get() != null);
        return records.get();
    }

    private String cancel(LotteryBettingRecordBean record) {
        AtomicReference<String> result = new AtomicReference<>();
        helper.cancelOrder(record, new OnCancelOrderListener() {
            @Override
            public void onError() {
                result.set("error");
            }

            @Override
            public void onCancelOrderSuccess() {
                result.set("success");
            }
        });
        await(() -> result.get() != null);
        return result.get();
    }

    /**
     * Joins one "id status profit" entry per record with "|", for example "1001 1 193.6", so a
     * whole list can be checked in one assert.
     */
    private static String describe(List<LotteryBettingRecordBean> records) {
        StringBuilder text = new StringBuilder();
        for (LotteryBettingRecordBean record : records) {
            text.append(text.length() == 0 ? "" : "|").append(record.getId()).append(' ')
                    .append(record.getOrder_status()).append(' ').append(record.getProfit());
        }
        return text.toString();
    }
}
