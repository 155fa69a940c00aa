/*
 * Checks the code tables and counting utilities that bet jobs use against the platform's play list
 * and the hall config. Lottery ids must round-trip through bl ids and fall into exactly one
 * series, SSC or PK10. Plan play codes must reach the same platform rule by the platform list and
 * by the local-code road. Alongside these are unit labels, combinatorics, plan content lists and
 * per-play bet counts for SSC and PK10 numbers.
 */
package com.obvalia.betting;

import com.obvalia.library_base.BaseApplication;
import com.obvalia.library_base.bean.PlayBean;
import com.obvalia.library_base.bean.bettinghall.LotteryJsonDataBean;
import com.obvalia.library_base.helper.BettingStatisticsBaseHelper;
import com.obvalia.library_base.helper.LotteryLocalZhushuHelper;
import com.obvalia.library_base.util.FactorialUtils;
import com.obvalia.library_base.util.PlanHallCodeUtils;
import com.obvalia.library_base.util.SharingUtil;
import com.obvalia.library_middle.bettinghall.BettingHallHelper;
import com.obvalia.library_middle.constants.LotteryUtils;
import com.obvalia.library_middle.utils.CodeSwitchUtils;
import com.obvalia.testing.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The code tables and counts the bet jobs rest on, checked against what the configs serve.
 */
@RunWith(RobolectricTestRunner.class)
public class CodesTest {

    @Test
    public void everyServedLotteryLiesInOneSeriesAnd101IsSsc() {
        // With no platform data loaded, 101 is still recognised as SSC.
        BaseApplication.getInstance().setPlatformDataBean(null);
        assertTrue(LotteryUtils.isSscSeries("101"));
        assertFalse(LotteryUtils.isPK10Series("101"));

        TestSupport.server();
        TestSupport.signedInWithConfig();
        // Ids served by both the platform list and the hall config count once.
        Set<String> ids = new LinkedHashSet<>();
        for (PlayBean.LotteryListBean lottery : BaseApplication.getInstance().getPlatformDataBean().getLotteryList()) {
            ids.add(lottery.getLotteryId());
            // Converting both ways must give back the other's served value.
            assertEquals(lottery.getBlId(), CodeSwitchUtils.conversionBlId(lottery.getLotteryId()));
            assertEquals(lottery.getLotteryId(), CodeSwitchUtils.conversionLotteryId(lottery.getBlId()));
        }
        for (LotteryJsonDataBean.LotteryDataBean lottery : BettingHallHelper.getInstance().getLotteryDataList()) {
            ids.add(lottery.getId());
        }
        for (String id : ids) {
            // Two booleans differ only when exactly one is true, so every id lies in one series
            // and one only.
            assertNotEquals(id, LotteryUtils.isSscSeries(id), LotteryUtils.isPK10Series(id));
        }
        assertTrue(LotteryUtils.isPK10Series("201"));
    }

    /**
     * A plan's play code leads to the same platform rule by either road: through the platform's
     * play list, or through the local code of PlanHallCodeUtils and the hall config
     */
    @Test
    public void everyServedPlanPlayCodeReachesItsPlatformRule() {
        TestSupport.server();
        TestSupport.signedInWithConfig();
        for (PlayBean.PlayListBean list : BaseApplication.getInstance().getPlatformDataBean().getPlayList()) {
            for (PlayBean.PlayListBean.ThereBean play : list.getThere()) {
                int type = play.getLottery();
                // Lottery type 0 is checked as lottery 101 and any other type as 201.
                String lotteryId = type == 0 ? "101" : "201";
                String jhCode = play.getJhPlayCode();
                int local = PlanHallCodeUtils.switchToLocalLotteryPlayCode(type, jhCode);
                String message = "plan code " + jhCode;
                assertEquals(message, play.getPlatformCode(), CodeSwitchUtils.getBetLotteryPlayCodeFromChat(jhCode));
                assertEquals(message, play.getPlatformCode(), CodeSwitchUtils.getBetLotteryPlayCodeFromLocal(lotteryId, local));
                assertEquals(message, local, CodeSwitchUtils.getShowTypeCodeFromBetCode(lotteryId, play.getPlatformCode()));
                // 定位胆 by single position comes back as the whole group's code
                String back = PlanHallCodeUtils.switchToJHLotteryPlayCode(type, local);
                // Plan codes 1001–1005 and 3001–3010 come back as a group code. The list index is
                // 2 when the code is 3006 or above, string order being correct for equal-length
                // codes, and the type otherwise. So 1003 with type 0 gives 1000, 3002 with type 1
                // gives 4000, and 3007 gives 6000.
                if (jhCode.matches("100[1-5]|300[1-9]|3010")) {
                    assertEquals(message, Arrays.asList("1000", "4000", "6000").get(jhCode.compareTo("3006") >= 0 ? 2 : type), back);
                } else {
                    assertEquals(message, jhCode, back);
                }
            }
        }
        // An unknown plan code gives -1, and an unknown lottery gives an empty upload code.
        assertEquals(-1, PlanHallCodeUtils.switchToLocalLotteryPlayCode(0, "9999"));
        assertEquals("", CodeSwitchUtils.getUploadLotteryPlayCode("999", 1));
    }

    @Test
    public void unitsAndCombinatorics() {
        // getUnit returns a label, while getUnit2 trims trailing zeros from a numeric string, so
        // 2.000 becomes 2.
        assertEquals("1角", SharingUtil.getUnit("0.1"));
        assertEquals("0.1", SharingUtil.getUnit2(0.1 + ""));
        assertEquals("2", SharingUtil.getUnit2("2.000"));
        assertEquals("0.002", SharingUtil.getUnit2((2 * 0.001f) + ""));
        assertEquals("", SharingUtil.getUnitYouYou("3"));
        // GroupThreeComposite(5) = 20 = 2 × C(5,2). Choosing more than are available gives 0, and
        // C(0,0) is 1.
        assertEquals(10, SharingUtil.Composite(5, 2));
        assertEquals(20, SharingUtil.Permutation(5, 2));
        assertEquals(20, SharingUtil.GroupThreeComposite(5));
        assertEquals(0, SharingUtil.Composite(2, 3));
        assertEquals(1, FactorialUtils.combination(0, 0));
        // 20! is the largest factorial that fits in a long, so this checks arrangement at the edge
        // of the range.
        assertEquals(2432902008176640000L, FactorialUtils.arrangement(20, 20));
        assertEquals(100000, SharingUtil.getPlanContentList2("1601").size());
        assertEquals(720, SharingUtil.getPlanContentList2("3023").size());
        // getPlanContentList2 builds every content string for a plan code; 3024 starts at 0102.
        assertEquals("0102", SharingUtil.getPlanContentList2("3024").get(0));
    }

    @Test
    public void betNumbersAreFormattedAndCountedPerPlay() {
        // Formatting pads PK10 numbers to two digits, maps 龙虎和 to 0,1,2, and turns positions 1,3
        // into the 万百 prefix before the pipe.
        assertEquals("01 02", BettingStatisticsBaseHelper.getForamteNumber(3101, "1 2", null));
        assertEquals("0,1,2", BettingStatisticsBaseHelper.getForamteNumber(1401, "龙虎和", null));
        assertEquals("万百|12,34", BettingStatisticsBaseHelper.getForamteNumber(1002, "12 34", "1,3"));

        // Each row pairs a method id with its expected count; the number at the same index is
        // used, and it also serves as the failure message. A count of 0 shows that input a method
        // cannot count gives 0 rather than an error.
        int[][] ssc = {{304, 6}, {305, 4}, {801, 6}, {1001, 3}, {1003, 9}, {1401, 2}, {2, 2}, {1107, 1}, {1, 0}};
        String[] sscNumbers = {"123", "1234", "01,,5,,789", "1,2,,3,", "万百十|123", "0,1", "12345,12345,67890",
                "万千百|112,121,123", "1,2,3,4"};
        for (int i = 0; i < ssc.length; i++) {
            assertEquals(sscNumbers[i], ssc[i][1], LotteryLocalZhushuHelper.getBetInfoFormateNumberZhushuForSsc(ssc[i][0], sscNumbers[i], Collections.emptyList()));
        }
        // positions given apart from the number take the place of its prefix
        assertEquals(3, LotteryLocalZhushuHelper.getBetInfoFormateNumberZhushuForSsc(1003, "万千百|123", Arrays.asList(1, 2)));

        // Same layout as the SSC table; 3301 with "01,02" counts 0.
        int[][] pk10 = {{3201, 1}, {3202, 2}, {3101, 3}, {3601, 1}, {3901, 2}, {3301, 0}};
        String[] pk10Numbers = {"01 02,01", "0102,0201,0101", "01 02 03", "01,,11", "0,1,2", "01,02"};
        for (int i = 0; i < pk10.length; i++) {
            assertEquals(pk10Numbers[i], pk10[i][1], LotteryLocalZhushuHelper.getBetInfoFormateNumberZhushuForPk10(pk10[i][0], pk10Numbers[i]));
        }
    }
}
