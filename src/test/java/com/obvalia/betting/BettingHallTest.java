/*
 * Checks what BettingHallHelper serves once TestSupport has signed in with config: lottery lists,
 * issues per day, the play groups the login's rules allow, the modes, the odds after rebate, and
 * the picker tables. Play groups arrive through a callback, which groupNames turns into a blocking
 * wait; the other reads are plain getters. The picker test calls no server and signs nobody in, so
 * those tables work without a login.
 */
package com.obvalia.betting;

import com.obvalia.library_base.bean.bettinghall.BetLotteryPlayCodeBean;
import com.obvalia.library_base.bean.bettinghall.LotteryJsonDataBean;
import com.obvalia.library_base.listener.bettinghall.OnGetShowLotteryPlayCodeListener;
import com.obvalia.library_middle.bettinghall.BettingHallHelper;
import com.obvalia.library_middle.bettinghall.bean.ModeDataBean;
import com.obvalia.testing.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.obvalia.testing.TestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The hall config from the collection server, the play groups the login's rules allow, the modes,
 * the odds and the per-play tables of the picker.
 */
@RunWith(RobolectricTestRunner.class)
public class BettingHallTest {

    @Test
    public void configFromServerServesLotteriesIssuesAndTheGroupsTheRulesAllow() {
        // The server is set up before signing in, so the hall config is loaded from it.
        TestSupport.server();
        TestSupport.signedInWithConfig();
        BettingHallHelper hall = BettingHallHelper.getInstance();

        assertEquals(Arrays.asList("101", "201"), hall.getDefaultRecentGameList());
        List<String> names = new ArrayList<>();
        for (LotteryJsonDataBean.LotteryDataBean lottery : hall.getLotteryDataList()) {
            names.add(lottery.getName());
        }
        assertEquals(Arrays.asList("重庆时时彩", "北京PK10"), names);
        assertEquals(44, hall.getLotteryDayIssue("201"));
        // An unknown lottery id gives 0 rather than an exception.
        assertEquals(0, hall.getLotteryDayIssue("999"));

        // PK10's 冠亚和 (2020) has no rule in the login's game rules, so its group goes
        List<String> pk10 = groupNames(hall, "201");
        assertEquals(Arrays.asList("定位胆", "前一", "前二", "前三", "前四", "前五", "龙虎"), pk10);
        List<String> ssc = groupNames(hall, "101");
        assertEquals(14, ssc.size());
        assertEquals("五星", ssc.get(0));
    }

    /**
     * Turns the callback into a blocking wait. onError fills an empty list so the wait ends and
     * the comparison fails instead of hanging.
     */
    private static List<String> groupNames(BettingHallHelper hall, String lotteryId) {
        AtomicReference<List<BetLotteryPlayCodeBean>> result = new AtomicReference<>();
        hall.getShowLotteryPlayCodeData(lotteryId, new OnGetShowLotteryPlayCodeListener() {
            @Override
            public void onError() {
                result.set(new ArrayList<>());
            }

            @Override
            public void onGetLotteryPlayCodeSuccess(List<BetLotteryPlayCodeBean> data) {
                result.set(data);
            }
        });
        await(() -> result.get() != null);
        List<String> names = new ArrayList<>();
        for (BetLotteryPlayCodeBean group : result.get()) {
            names.add(group.getName());
        }
        return names;
    }

    @Test
    public void modesAndOddsFollowTheLoginsRebateAndCustomOdds() {
        TestSupport.server();
        TestSupport.signedInWithConfig();
        BettingHallHelper hall = BettingHallHelper.getInstance();

        // Eight modes, and only the first is selected by default; units run from 1元 at index 0 to
        // 2厘 at index 7.
        List<ModeDataBean> modes = hall.getModelListData();
        assertEquals(8, modes.size());
        assertTrue(modes.get(0).isSelect());
        assertFalse(modes.get(1).isSelect());
        assertEquals("1元", modes.get(0).getUnit());
        assertEquals("2厘", modes.get(7).getUnit());

        // odds = default or custom odds × rebate 1956 / 2000 (0.978)
        assertArrayEquals(new Double[]{195600.0}, hall.getLotteryPlayCodeExactBonusArray("101", "1010"));
        assertArrayEquals(new Double[]{7.335}, hall.getLotteryPlayCodeExactBonusArray("101", "1039"));
        // 龙虎: 龙 and 虎 share the first odds, 和 takes the second
        assertArrayEquals(new Double[]{4.346, 4.346, 19.56}, hall.getLotteryPlayCodeExactBonusArray("101", "1062"));
        // 6501-6505 take the odds of 定位胆 1044
        assertArrayEquals(new Double[]{19.56}, hall.getLotteryPlayCodeExactBonusArray("101", "6503"));
        // An unknown play gives an empty array, not null.
        assertEquals(0, hall.getLotteryPlayCodeExactBonusArray("101", "9999").length);
    }

    @Test
    public void pickerTablesAgreeOnTheSpecialPlays() {
        BettingHallHelper hall = BettingHallHelper.getInstance();
        // The invariant checked over methods 0 to 4999 is that a method is special exactly when
        // its span count is not 5.
        for (int methodId = 0; methodId < 5000; methodId++) {
            int span = hall.getPickNumberSpanCount(methodId);
            assertEquals("method " + methodId, span != 5, hall.isSpecialPickNumber(methodId));
        }
        // 1401 and 3901 are special with spans 3 and 2.
        assertEquals(3, hall.getPickNumberSpanCount(1401));
        assertEquals(2, hall.getPickNumberSpanCount(3901));
        // A special method passes even with the flag false; a plain method passes only when the
        // flag is true.
        assertTrue(hall.checkSingleSelect(false, 1401));
        assertFalse(hall.checkSingleSelect(false, 1));
        assertTrue(hall.checkSingleSelect(true, 1));

        List<String> numbers = Arrays.asList("1", "2", "3");
        // The number list is joined by method: 304 with no separator, 3101 with a space after each
        // number (trailing one included), and other methods with commas. An empty list gives an
        // empty string.
        assertEquals("123", hall.getStatisticsNumber(304, numbers));
        assertEquals("1 2 3 ", hall.getStatisticsNumber(3101, numbers));
        assertEquals("1,2,3", hall.getStatisticsNumber(1, numbers));
        assertEquals("", hall.getStatisticsNumber(1, new ArrayList<>()));
    }
}
