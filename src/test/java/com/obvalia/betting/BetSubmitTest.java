/*
 * Drives bet submission through BettingHallHelper and BetTradeSubmitHelper against the server from
 * TestSupport. It then checks what the server recorded (issue, formatted numbers, count, unit and
 * multiple) along with the toast, the sticky BuyEvent and the statistics uploads. Before
 * submitting, each test fetches the issue on sale with issueOnSale, and the expected issue is read
 * from BetTradeSubmitHelper.BET_EXPECT after that fetch. issueOnSale and awaitResult turn listener
 * callbacks into blocking waits by polling an AtomicReference until a callback fills it. signIn
 * also clears any sticky BuyEvent, so an event left by an earlier test cannot pass or fail these
 * checks.
 */
package com.obvalia.betting;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvalia.library_base.bean.PlayBean;
import com.obvalia.library_base.bean.bettinghall.BetSubmitConfirmBean;
import com.obvalia.library_base.bean.game.LotteryAwardHistoryBean;
import com.obvalia.library_base.bean.game.LotteryAwardInfoBean;
import com.obvalia.library_base.eventBean.BuyEvent;
import com.obvalia.library_base.listener.game.OnGetLotteryAwardInfoListener;
import com.obvalia.library_base.listener.game.OnSubmitBetTradeListener;
import com.obvalia.library_middle.bettinghall.BettingHallHelper;
import com.obvalia.library_middle.game.BetTradeSubmitHelper;
import com.obvalia.library_middle.game.DocumentaryHelper;
import com.obvalia.stub.StandInBet;
import com.obvalia.stub.StandInServer;
import com.obvalia.testing.TestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import static com.obvalia.testing.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Bets go to bet/add for the issue on sale, with the numbers formatted and counted for real; a
 * placed bet posts a sticky BuyEvent and is reported to the statistics server.
 */
@RunWith(RobolectricTestRunner.class)
public class BetSubmitTest {
    private StandInServer server;

    @Before
    public void signIn() {
        server = TestSupport.server();
        TestSupport.signedInWithConfig();
        // Sticky events outlive a test on the default EventBus, so without this the assertNull in
        // the refused-bet test could see the BuyEvent of an earlier successful bet.
        EventBus.getDefault().removeStickyEvent(BuyEvent.class);
    }

    /**
     * The issue on sale, fetched as the program does before a bet
     */
    private static void issueOnSale(String lotteryId) {
        // null means no answer yet, so await polls for non-null, and assertTrue then fails the
        // test if onError answered.
        AtomicReference<Boolean> done = new AtomicReference<>();
        DocumentaryHelper.getInstance().getLotteryAwardInfo(lotteryId, new OnGetLotteryAwardInfoListener() {
            @Override
            public void onError() {
                done.set(false);
            }

            @Override
            public void onGetLotteryAwardInfoSuccess(LotteryAwardInfoBean bean) {
                done.set(true);
            }

            // History results do not end the wait; only info success or error do.
            @Override
            public void onGetLotteryAwardHistoryListSuccess(List<LotteryAwardHistoryBean> list) {
            }
        });
        await(() -> done.get() != null);
        assertTrue(done.get());
    }

    /**
     * Hands a listener to the submit action and blocks until onSuccess yields "success" or onError
     * yields "error"; hideLoadingView does not end the wait.
     */
    private static String awaitResult(Consumer<OnSubmitBetTradeListener> submit) {
        AtomicReference<String> result = new AtomicReference<>();
        submit.accept(new OnSubmitBetTradeListener() {
            @Override
            public void onError() {
                result.set("error");
            }

            @Override
            public void hideLoadingView() {
            }

            @Override
            public void onSuccess() {
                result.set("success");
            }
        });
        await(() -> result.get() != null);
        return result.get();
    }

    /**
     * Every hall bet is on lottery 101 with cost 4, unit 1 and multiple 2. A null positions list
     * is for plays without a position prefix, and calling with no numbers gives an empty number
     * list, which is what the refused test sends.
     */
    private static BetSubmitConfirmBean hallBet(String playCode, int showType, List<Integer> positions, String... numbers) {
        BetSubmitConfirmBean bean = new BetSubmitConfirmBean();
        bean.setLotteryId("101");
        bean.setLotteryPlayCode(playCode);
        bean.setShowType(showType);
        bean.setCost("4");
        bean.setUnit("1");
        bean.setMultiple("2");
        bean.setPositionList(positions);
        bean.setNumberList(Arrays.asList(numbers));
        return bean;
    }

    @Test
    public void hallBetsArePlacedCountedAndReported() {
        issueOnSale("101");
        // Read only after issueOnSale, so it holds the issue that was just fetched.
        String issue = BetTradeSubmitHelper.BET_EXPECT;
        // The first bet has two digits in the first group and one in each of the other four, so
        // its count is 2 × 1 × 1 × 1 × 1 = 2.
        List<BetSubmitConfirmBean> bets = Arrays.asList(
                hallBet("1010", 1, null, "12", "3", "4", "5", "6"),
                // 任选二直选单式 on 万 and 百: two numbers × C(2,2) positions
                hallBet("1073", 1002, Arrays.asList(1, 3), "12", "34"));

        String result = awaitResult(listener -> BettingHallHelper.getInstance().requestBetTradeConfirm(bets, listener));

        assertEquals("success", result);
        assertEquals("投注成功", TestSupport.latestToast());
        assertNotNull(EventBus.getDefault().getStickyEvent(BuyEvent.class));
        List<StandInBet> placed = server.getBets();
        // Read from the end of the list so that bets recorded before this submit do not shift the
        // indexes; the two bets arrive in the order they were submitted.
        StandInBet first = placed.get(placed.size() - 2);
        StandInBet second = placed.get(placed.size() - 1);
        assertEquals(issue, first.getBetNo());
        assertEquals("12,3,4,5,6", first.getBetNumber());
        assertEquals(2, first.getZhushu());
        assertEquals(2, first.getMultiple());
        // Positions 1 and 3 become the prefix 万百, written before the pipe.
        assertEquals("万百|12,34", second.getBetNumber());
        assertEquals(2, second.getZhushu());

        // Each placed bet uploads one statistics body, so two bets give two.
        await(() -> server.getStatistics().size() == 2);
        // the two uploads run side by side, so they may arrive in either order
        JsonObject report = null;
        for (String body : server.getStatistics()) {
            // Only the positional bet's body holds a pipe, from its 万百 prefix, so this picks that
            // report out; the report for the first bet is not checked.
            if (body.contains("|")) {
                report = JsonParser.parseString(body).getAsJsonObject();
            }
        }
        assertEquals("test01", report.get("username").getAsString());
        // The upload names the lottery and play with other codes (cqssc, 2223) than the ones
        // bet/add received (101, 1073).
        assertEquals("cqssc", report.get("lotteryid").getAsString());
        assertEquals("2223", report.get("playcode").getAsString());
        assertEquals(issue, report.get("qihao").getAsString());
        assertEquals("万百|12,34", report.get("data").getAsString());
    }

    @Test
    public void planBetCarriesTheRecommendedNumbersNotThePlayCode() {
        issueOnSale("201");
        // 前二复式 of a PK10 plan: numberTJ holds the numbers, 01 or 02 first and 03 second
        PlayBean.PlayListBean.ThereBean plan = new Gson().fromJson("{\"lotteryId\":\"201\",\"jhPlayCode\":\"3019\","
                + "\"platformCode\":\"2005\",\"numberTJ\":\"0102,03\",\"amount\":\"4\"}", PlayBean.PlayListBean.ThereBean.class);

        // 0.1 is the money unit and 3 the multiple, as the asserts below confirm.
        String result = awaitResult(listener -> BetTradeSubmitHelper.getInstance().requestBetTradeConfirm(plan, "0.1", "3", "", listener));

        assertEquals("success", result);
        StandInBet bet = server.getBets().get(server.getBets().size() - 1);
        assertEquals("201", bet.getGameId());
        // The rule sent is platformCode 2005, not the plan code 3019.
        assertEquals(2005, bet.getRuleId());
        assertEquals("01 02,03", bet.getBetNumber());
        assertEquals(2, bet.getZhushu());
        assertEquals("0.1", bet.getMoneyUnit());
        assertEquals(3, bet.getMultiple());
        // A single bet gives exactly one statistics upload.
        await(() -> server.getStatistics().size() == 1);
    }

    @Test
    public void refusedBetShowsTheServersMessageAndKeepsNothing() {
        issueOnSale("101");
        int before = server.getBets().size();
        // No numbers at all, so the server refuses the bet.
        List<BetSubmitConfirmBean> bets = Collections.singletonList(hallBet("1010", 1, null));

        String result = awaitResult(listener -> BettingHallHelper.getInstance().requestBetTradeConfirm(bets, listener));

        assertEquals("error", result);
        assertEquals("投注号码不能为空", TestSupport.latestToast());
        // On failure nothing is kept: the bet count is unchanged, no BuyEvent is posted and no
        // statistics are uploaded.
        assertEquals(before, server.getBets().size());
        assertNull(EventBus.getDefault().getStickyEvent(BuyEvent.class));
        assertTrue(server.getStatistics().isEmpty());
    }
}
