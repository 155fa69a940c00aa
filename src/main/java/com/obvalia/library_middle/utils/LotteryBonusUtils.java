/*
 * Computes the displayed odds for a play from three inputs: an in-memory odds table holding ratios
 * and default odds per platform code, per-lottery custom odds stored per account as Gson JSON, and
 * the static mode level that scales every ratio. Without the odds table, getExactBonusArray
 * returns an empty array. Without a stored bonus list, it falls back to the table's default odds.
 * getExactBonus is a shortcut that returns only the first computed value as text.
 */
package com.obvalia.library_middle.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.obvalia.library_base.bean.PlayBean;
import com.obvalia.library_base.util.DecimalFormatUtils;
import com.obvalia.library_base.util.SPUtils;
import com.obvalia.library_middle.game.bean.LotteryGameBonusResultBean;

import java.util.LinkedHashMap;

/**
 * 此文件用来进行彩票玩法奖金的读取
 */
public class LotteryBonusUtils {

    /**
     * 水位
     */
    public static int mode = -1;
    /**
     * Suffix joined to the stored USER_ACCOUNT value so each account gets its own bonus-list key.
     * Save and read build the key the same way, so the two must stay in step.
     */
    private final static String LOTTERY_BONUS_LIST = "_lottery_bonus_list_";

    /**
     * 赔率表
     */
    private static LinkedHashMap<String, String[]> peilvMap = new LinkedHashMap<>();

    public static void saveLotteryLotteryPeilvList(LinkedHashMap<String, String[]> allBetPeilvListBeans) {
        // Keeps a reference to the caller's map, not a copy, so later changes to that map show up
        // in getExactBonusArray. Passing null makes getExactBonusArray return empty arrays.
        LotteryBonusUtils.peilvMap = allBetPeilvListBeans;
    }

    /**
     * 保存彩种对应的奖金列表到本地
     */
    public static void saveLotteryLotteryBonusList(LotteryGameBonusResultBean.DataBean dataBean) {
        final String bonusListKey = SPUtils.getString(Utils.getApp(), "USER_ACCOUNT", "") + LOTTERY_BONUS_LIST;
        // Overwrites any earlier list for the same account; the whole DataBean is stored as a
        // single JSON string.
        SPUtils.put(Utils.getApp(), bonusListKey, new Gson().toJson(dataBean));
    }

    /**
     * 获取彩种对应的奖金列表
     */
    public static LinkedHashMap<String, String> getLotteryLotteryBonusList(String lotteryId) {
        LinkedHashMap<String, String> lotteryLotteryBonusList = new LinkedHashMap<>();
        try {
            final String bonusListKey = SPUtils.getString(Utils.getApp(), "USER_ACCOUNT", "") + LOTTERY_BONUS_LIST;
            String json = SPUtils.getString(Utils.getApp(), bonusListKey, "");
            // Parses the JSON saved by saveLotteryLotteryBonusList. Parse or lookup failures are
            // caught below and give an empty map, so the result is never null.
            LotteryGameBonusResultBean.DataBean gameBonusDataBean = LotteryGameBonusResultBean.DataBean.objectFromData(json);
            if (gameBonusDataBean != null) {
                LinkedHashMap<String, LinkedHashMap<String, String>> gameSpecialRulesMap = gameBonusDataBean.getGame_special_rules();
                if (gameSpecialRulesMap != null) {
                    // game_special_rules maps a lotteryId to a map from platform code to a custom
                    // odds string joined by "|".
                    LinkedHashMap<String, String> lotteryBonusMap = gameSpecialRulesMap.get(lotteryId);
                    if (lotteryBonusMap != null) {
                        lotteryLotteryBonusList = lotteryBonusMap;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            lotteryLotteryBonusList = new LinkedHashMap<>();
        }
        return lotteryLotteryBonusList;
    }

    /**
     * 返回当前水位
     */
    public static String getLotteryLotteryBaseBonus(String lotteryId) {
        // lotteryId is not used; the result is just mode as text, for example "-1" while mode
        // keeps its initial value.
        return mode + "";
    }

    public static Double[] getExactBonusArray(PlayBean.PlayListBean.ThereBean thereBean) {
        // Delegates with the bean's own lotteryId and platformCode.
        return getExactBonusArray(thereBean.getLotteryId(), thereBean.getPlatformCode());
    }


    /**
     * 返回某个投注用法在这个彩种下的实际赔率
     * 数据缺失时返回空数组
     */
    public static Double[] getExactBonusArray(String lotteryId, String platformCode) {
        Double[] returnBaseBonusArray = new Double[0];
        if (lotteryId == null || platformCode == null || peilvMap == null || peilvMap.isEmpty()) {
            return returnBaseBonusArray;
        }
        LinkedHashMap<String, String> lotteryBonusList = getLotteryLotteryBonusList(lotteryId);
        if (lotteryBonusList == null) {
            return returnBaseBonusArray;
        }

        //以下玩法统一使用 1044 的赔率
        boolean useCommonCode = false;
        switch (platformCode) {
            case "6501":
            case "6502":
            case "6503":
            case "6504":
            case "6505":
                useCommonCode = true;
                break;
        }
        if (useCommonCode) {
            // The substitution happens before every later lookup, so the odds table, the custom
            // odds and the showType lookup all use "1044" for these five codes.
            platformCode = "1044";
        }
        String[] baseBonusArray = peilvMap.get(platformCode);

        // Index 0 holds the ratios and index 1 the default odds, so an array shorter than two is
        // treated as missing.
        if (baseBonusArray == null || baseBonusArray.length < 2) {
            return returnBaseBonusArray;
        }

        //优先使用奖金列表中自定义的赔率串，没有的话使用默认赔率串
        String ratioStr = baseBonusArray[0];
        String ratioArray[] = ratioStr.split("\\|"); //水位比率的数组
        String defaultBonusStr = baseBonusArray[1]; //默认赔率的字符串
        String customStr = lotteryBonusList.get(platformCode); //自定义赔率的字符串
        if (TextUtils.isEmpty(customStr)) {
            customStr = defaultBonusStr;
        }
        parseBonus:
        {
            String baseBonus[] = customStr.split("\\|");
            if (baseBonus.length <= 0)
                break parseBonus;
            returnBaseBonusArray = new Double[baseBonus.length];

            for (int i = 0, ratioIndex = 0; i < baseBonus.length; i++) {
                // When the ratio and odds counts match, each odd uses its own ratio. Otherwise
                // ratioIndex stays 0 and every odd uses the first ratio.
                if (ratioArray.length == baseBonus.length) {
                    ratioIndex = i;
                }
                try {
                    //当前水位下的比率 = 水位 * 比率 / 2000
                    double rate = (mode * Double.parseDouble(ratioArray[ratioIndex])) / 2000;
                    double roundedRate = DecimalFormatUtils.formatDoubleForP1(rate);
                    double bonus = Double.parseDouble(baseBonus[i]) * roundedRate;
                    returnBaseBonusArray[i] = DecimalFormatUtils.formatDoubleForP1(bonus);
                } catch (Exception e) {
                    // A value that fails to parse leaves its slot null, while the other slots are
                    // still filled.
                    e.printStackTrace();
                }
            }
        }

        //以下玩法返回三份：前两份为第一个奖金，第三份为第二个奖金
        int showType = CodeSwitchUtils.getShowTypeCodeFromBetCode(lotteryId, platformCode);

        // With at least two odds these showTypes give [first, first, second]; fewer are returned as
        // they are.
        switch (showType) {
            case 1401:
            case 1402:
            case 1403:
            case 1404:
            case 1405:
            case 1406:
            case 1407:
            case 1408:
            case 1409:
            case 1410:
                if (returnBaseBonusArray.length < 2) {
                    break;
                }
                // For example, [a, b] becomes [a, a, b], and [a, b, c] also becomes [a, a, b], so
                // any third value is dropped.
                return new Double[]{returnBaseBonusArray[0], returnBaseBonusArray[0], returnBaseBonusArray[1]};
        }

        return returnBaseBonusArray;
    }

    /**
     * 获取投注项的奖金，只返回第一个奖金
     * 如果有2个奖金起，请用 getExactBonusArray 进行获取
     *
     * @return 第一个奖金，没有时返回空串
     */
    public static String getExactBonus(PlayBean.PlayListBean.ThereBean thereBean) {
        Double[] bonusArray = getExactBonusArray(thereBean);
        // An empty array, which comes from missing data, gives "" here.
        if (bonusArray.length > 0) {
            return String.valueOf(bonusArray[0]);
        }
        return "";
    }


}
