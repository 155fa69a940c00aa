/*
 * Static lookups that translate lottery and play identifiers between the app's code systems.
 * Lottery names and the betting-hall play-code table come from BettingHallHelper's loaded
 * jsonDataBean, while lotteryId/blId pairs and chat play codes come from BaseApplication's
 * platform data. Each lookup scans its whole list without stopping, so when several entries match,
 * the last one wins, and a miss gives an empty string or -1 rather than null.
 * getBetLotteryPlayCodeFromLocal and getShowTypeCodeFromBetCode read the same betting-hall table
 * in opposite directions, using its first entry for SSC-series lotteries and its second for
 * PK10-series ones. getUploadLotteryPlayCode needs no loaded data; it is a fixed table from
 * showType to upload code for each series.
 */
package com.obvalia.library_middle.utils;

import com.obvalia.library_base.BaseApplication;
import com.obvalia.library_base.bean.PlayBean;
import com.obvalia.library_base.bean.bettinghall.BetLotteryPlayCodeBean;
import com.obvalia.library_base.bean.bettinghall.LotteryJsonDataBean;
import com.obvalia.library_middle.bettinghall.BettingHallHelper;
import com.obvalia.library_middle.constants.LotteryUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 此类用来进行用法之间的转换
 */
public class CodeSwitchUtils {

    /**
     * @param blId 彩种英文简称
     * @return lotteryName 彩种名称，找不到时返回空串
     */
    public static String getLotteryName(String blId) {
        // Stays empty when no entry's id equals blId, including when the list is null or empty.
        String lotteryName = "";
        // Reads jsonDataBean straight from the helper singleton, so it must already be loaded when
        // this runs.
        List<LotteryJsonDataBean.LotteryDataBean> lotteryDataBeans = BettingHallHelper.getInstance().jsonDataBean.getLotteryData();
        // The null and size guard lets an absent list fall through to the empty result instead of
        // being iterated.
        if (lotteryDataBeans != null && lotteryDataBeans.size() > 0) {
            for (int i = 0; i < lotteryDataBeans.size(); i++) {
                LotteryJsonDataBean.LotteryDataBean lotteryData = lotteryDataBeans.get(i);
                // blId is the argument of equals, so a null blId never matches. The loop does not
                // break, so with duplicate ids the name of the last matching entry is returned.
                if (lotteryData.getId().equals(blId)) {
                    lotteryName = lotteryData.getName();
                }
            }
        }
        return lotteryName;
    }

    /**
     * 官方游戏 blId 转换为 lotteryId
     */
    public static String conversionLotteryId(String blId) {
        // The empty string is the not-found result, which callers can test with isEmpty.
        String lotteryId = "";
        // Scans the whole platform lottery list to map a blId to its lotteryId; conversionBlId
        // below walks the same list the other way.
        for (PlayBean.LotteryListBean lotteryListBean : BaseApplication.getInstance().getPlatformDataBean().getLotteryList()) {
            if (lotteryListBean.getBlId().equals(blId)) {
                // There is no break, so if two entries share a blId, the later entry's lotteryId
                // is kept.
                lotteryId = lotteryListBean.getLotteryId();
            }
        }
        return lotteryId;
    }

    /**
     * 官方游戏 lotteryId 转换为 blId
     */
    public static String conversionBlId(String lotteryId) {
        // Same scan as conversionLotteryId with the roles swapped; a lotteryId with no entry gives
        // "".
        String blId = "";
        for (PlayBean.LotteryListBean lotteryListBean : BaseApplication.getInstance().getPlatformDataBean().getLotteryList()) {
            // Later matches overwrite earlier ones, so for duplicate lotteryIds the last entry's
            // blId wins.
            if (lotteryListBean.getLotteryId().equals(lotteryId)) {
                blId = lotteryListBean.getBlId();
            }
        }
        return blId;
    }

    /**
     * 通过 showType，拿到本地数据里投注用的 methodName
     */
    public static String getBetLotteryPlayCodeFromLocal(String blId, int showType) {
        // Returned as "" when jsonDataBean is null, the blId is in neither series, the table has
        // no entry for the series, or no child has the requested showType.
        String methodName = "";

        LotteryJsonDataBean lotteryJsonDataBean = BettingHallHelper.getInstance().jsonDataBean;
        if (null != lotteryJsonDataBean) {
            List<LotteryJsonDataBean.BettingHallBean> bettingHallBeans = lotteryJsonDataBean.getBettingHall();

            // Index into the betting-hall list: 0 for SSC-series, 1 for PK10-series, and -1 for
            // any other blId, which skips the lookup. SSC is tested first, so a blId that both
            // checks accept is treated as SSC.
            int lotteryType = -1;
            if (LotteryUtils.isSscSeries(blId)) {
                lotteryType = 0;
            } else if (LotteryUtils.isPK10Series(blId)) {
                lotteryType = 1;
            }

            // The upper bound keeps get from throwing when the table has fewer entries than the
            // index. For example, with one loaded entry a PK10 blId (index 1) fails 1 <= 0 and
            // returns "".
            if (lotteryType != -1 && lotteryType <= bettingHallBeans.size() - 1) {
                // getData holds groups, and each group's childList holds play entries that carry
                // both a showType and a methodName.
                List<BetLotteryPlayCodeBean> betLotteryPlayCodeBeans = bettingHallBeans.get(lotteryType).getData();
                // Every group and every child is visited; if a showType repeats, the methodName of
                // the last match in iteration order is kept.
                for (BetLotteryPlayCodeBean betLotteryPlayCodeBean : betLotteryPlayCodeBeans) {
                    List<BetLotteryPlayCodeBean.ChildListBean> childListBeans = betLotteryPlayCodeBean.getChildList();
                    for (BetLotteryPlayCodeBean.ChildListBean childListBean : childListBeans) {
                        if (childListBean.getShowType() == showType) {
                            methodName = childListBean.getMethodName();
                        }
                    }
                }
            }

        }
        return methodName;
    }

    /**
     * 通过 jhPlayCode，拿到对应的 platformCode
     */
    public static String getBetLotteryPlayCodeFromChat(String jhPlayCode) {
        // Stays "" if no play entry carries the given jhPlayCode.
        String platformCode = "";
        List<PlayBean.PlayListBean> playListBeans = BaseApplication.getInstance().getPlatformDataBean().getPlayList();

        // This is a two-level scan over the play lists and their There entries. No lottery is
        // consulted, so matches from all play lists compete.
        for (PlayBean.PlayListBean playListBean : playListBeans) {
            List<PlayBean.PlayListBean.ThereBean> playListBeanThereBeans = playListBean.getThere();
            for (PlayBean.PlayListBean.ThereBean playListBeanThereBean : playListBeanThereBeans) {
                // Later matches overwrite earlier ones, so the platformCode of the last matching
                // entry in iteration order is returned.
                if (playListBeanThereBean.getJhPlayCode().equals(jhPlayCode)) {
                    platformCode = playListBeanThereBean.getPlatformCode();
                }
            }
        }

        return platformCode;
    }

    /**
     * 通过投注的 methodName，拿到 showType
     */
    public static int getShowTypeCodeFromBetCode(String blId, String methodName) {
        // -1 means not found: jsonDataBean is missing, the blId is in neither series, the series
        // index is beyond the table, or no child has that methodName.
        int showType = -1;

        LotteryJsonDataBean lotteryJsonDataBean = BettingHallHelper.getInstance().jsonDataBean;
        if (null != lotteryJsonDataBean) {
            List<LotteryJsonDataBean.BettingHallBean> bettingHallBeans = lotteryJsonDataBean.getBettingHall();

            // Uses the same series-to-index choice as getBetLotteryPlayCodeFromLocal, so both
            // directions read the same table entry.
            int lotteryType = -1;
            if (LotteryUtils.isSscSeries(blId)) {
                lotteryType = 0;
            } else if (LotteryUtils.isPK10Series(blId)) {
                lotteryType = 1;
            }

            if (lotteryType != -1 && lotteryType <= bettingHallBeans.size() - 1) {
                List<BetLotteryPlayCodeBean> betLotteryPlayCodeBeans = bettingHallBeans.get(lotteryType).getData();
                for (BetLotteryPlayCodeBean betLotteryPlayCodeBean : betLotteryPlayCodeBeans) {
                    List<BetLotteryPlayCodeBean.ChildListBean> childListBeans = betLotteryPlayCodeBean.getChildList();
                    for (BetLotteryPlayCodeBean.ChildListBean childListBean : childListBeans) {
                        // methodName is the argument of equals, so a null methodName matches
                        // nothing, and a repeated methodName keeps the showType of the last match.
                        // A round trip through getBetLotteryPlayCodeFromLocal gives back the
                        // starting value only when showType and methodName are each unique within
                        // that table entry.
                        if (childListBean.getMethodName().equals(methodName)) {
                            showType = childListBean.getShowType();
                        }
                    }
                }
            }

        }
        // Callers need to handle -1. LotteryBonusUtils.getExactBonusArray passes the result
        // straight to a switch, where -1 matches no case.
        return showType;
    }

    /**
     * showtype 转换为上传用的玩法代码，找不到时返回空串
     */
    public static String getUploadLotteryPlayCode(String blId, int showtype) {
        // SSC-series lotteries are resolved entirely in this switch, whose default returns "", so
        // an SSC blId never reaches the PK10 checks below. For example, an SSC blId with showtype
        // 101 gives "1403", and with 3101 gives "".
        if (LotteryUtils.isSscSeries(blId)) {
            switch (showtype) {
                case 101:
                    return "1403";
                case 102:
                    return "1602";
                case 201:
                    return "1402";
                case 202:
                    return "1603";
                case 203:
                    // Unlike the default, this case returns the non-empty string "-", so an
                    // isEmpty test on the result does not treat 203 as unmapped.
                    return "-";
                case 301:
                    return "1406";
                case 302:
                    return "1606";
                case 304:
                    return "1520";
                case 305:
                    return "1517";
                case 308:
                    return "1911";
                case 401:
                    return "1405";
                case 402:
                    return "1605";
                case 404:
                    return "1519";
                case 405:
                    return "1516";
                case 501:
                    return "1404";
                case 502:
                    return "1604";
                case 504:
                    return "1518";
                case 505:
                    return "1515";
                case 601:
                    return "1408";
                case 602:
                    return "1608";
                case 701:
                    return "1407";
                case 702:
                    return "1607";
                case 1001:
                    return "2222";
                case 1002:
                    return "2223";
                case 1003:
                    return "2235";
                case 1004:
                    return "2237";
                case 1005:
                    return "2236";
                case 1006:
                    return "2238";
                case 1201:
                    return "2218";
                case 1202:
                    return "2219";
                case 1203:
                    return "2224";
                case 1204:
                    return "2225";
                case 1205:
                    return "2226";
                case 1206:
                    return "2227";
                case 1301:
                    return "2104";
                case 1302:
                    return "2105";
                case 1303:
                    return "2106";
                case 1304:
                    return "2107";
                case 1305:
                    return "2108";
                case 1401:
                    return "2501";
                case 1402:
                    return "2502";
                case 1403:
                    return "2503";
                case 1404:
                    return "2504";
                case 1405:
                    return "2505";
                case 1406:
                    return "2506";
                case 1407:
                    return "2507";
                case 1408:
                    return "2508";
                case 1409:
                    return "2509";
                case 1410:
                    return "2510";
                case 1501:
                    return "1701";
                case 1502:
                    return "1702";
                case 1503:
                    return "1703";
                case 1504:
                    return "1704";
                case 1505:
                    return "1705";
                case 1506:
                    return "1706";
                case 1507:
                    return "1707";
                case 1508:
                    return "1708";
                case 1509:
                    return "1709";
                case 1510:
                    return "1710";
                case 1601:
                    return "2911";
                // Several showTypes share one upload code. 1601 and 1602 both give "2911", 607 and
                // 1305 both give "2108", and 510 and 1301 both give "2104", so the mapping cannot
                // be inverted uniquely.
                case 1602:
                    return "2911";
                case 1701:
                    return "2915";
                case 1702:
                    return "2916";
                case 1703:
                    return "2917";
                case 1704:
                    return "2920";
                case 1801:
                    return "2919";
                case 1:
                    return "1401";
                case 2:
                    return "1601";
                case 3:
                    return "2525";
                case 4:
                    return "1509";
                case 5:
                    return "1510";
                case 6:
                    return "1511";
                case 7:
                    return "1512";
                case 8:
                    return "1513";
                case 9:
                    return "1514";
                case 316:
                    return "2202";
                case 516:
                    return "2201";
                case 307:
                    return "2208";
                case 407:
                    return "2207";
                case 507:
                    return "2206";
                case 607:
                    return "2108";
                case 707:
                    return "2107";
                case 608:
                    return "1912";
                case 708:
                    return "1913";
                case 408:
                    return "1910";
                case 508:
                    return "1909";
                case 603:
                    return "1908";
                case 703:
                    return "1907";
                case 303:
                    return "1903";
                case 403:
                    return "1902";
                case 503:
                    return "1901";
                case 801:
                    return "1000";
                case 802:
                    return "1001";
                case 803:
                    return "1002";
                case 804:
                    return "1003";
                case 805:
                    return "1004";
                case 806:
                    return "1005";
                case 705:
                    return "2401";
                case 605:
                    return "2402";
                case 704:
                    return "2203";
                case 604:
                    return "2204";
                case 306:
                    return "2532";
                case 406:
                    return "2531";
                case 506:
                    return "2530";
                case 606:
                    return "2608";
                case 706:
                    return "2607";
                case 204:
                    return "2519";
                case 205:
                    return "2520";
                case 206:
                    return "2521";
                case 207:
                    return "2522";
                case 312:
                    return "2606";
                case 412:
                    return "2605";
                case 512:
                    return "2604";
                case 310:
                    return "2106";
                case 410:
                    return "2105";
                case 510:
                    return "2104";
                case 309:
                    return "2529";
                case 409:
                    return "2528";
                case 509:
                    return "2527";
                case 311:
                    return "2603";
                case 411:
                    return "2602";
                case 511:
                    return "2601";
                case 103:
                    return "2526";
                case 105:
                    return "2516";
                case 106:
                    return "2517";
                case 107:
                    return "2518";
                case 104:
                    return "2515";
                case 313:
                    return "2003";
                case 413:
                    return "2002";
                case 513:
                    return "2001";
                case 609:
                    return "2210";
                case 709:
                    return "2209";
                case 314:
                    return "2213";
                case 414:
                    return "2212";
                case 514:
                    return "2211";
                case 14:
                    return "2214";
                case 15:
                    return "2215";
                case 16:
                    return "2216";
                case 17:
                    return "2217";
                case 18:
                    return "2914";
                case 1101:
                    return "2220";
                case 1102:
                    return "2221";
                case 1103:
                    return "2228";
                case 1104:
                    return "2229";
                case 1105:
                    return "2232";
                case 1106:
                    return "2233";
                case 1107:
                    return "2230";
                case 1108:
                    return "2231";
                case 1109:
                    return "2234";
                case 901:
                    return "1306";
                case 902:
                    return "1305";
                case 903:
                    return "1304";
                case 904:
                    return "2906";
                case 905:
                    return "2907";
                case 906:
                    return "2905";
                case 907:
                    return "2904";
                case 908:
                    return "1303";
                case 909:
                    return "1302";
                case 910:
                    return "2903";
                case 13:
                    return "2902";
                case 12:
                    return "2901";
                case 10:
                    return "2205";
                case 11:
                    return "1301";
                // Any showtype not listed above ends the SSC lookup here with "".
                default:
                    return "";
            }
        }


        // Reached only for blIds that the SSC check rejected. Each branch returns at once, so at
        // most one applies; for example, a PK10 blId with 3202 gives "3024".
        if (LotteryUtils.isPK10Series(blId)) {
            if (showtype == 3101) {
                return "3020";
            } else if (showtype == 3102) {
                return "3025";
            }

            if (showtype == 3201) {
                return "3019";
            } else if (showtype == 3202) {
                return "3024";
            }

            if (showtype == 3301) {
                return "3018";
            } else if (showtype == 3302) {
                return "3023";
            }

            if (showtype == 3401) {
                return "3017";
            } else if (showtype == 3402) {
                return "3022";
            }

            if (showtype == 3501) {
                return "3016";
            } else if (showtype == 3502) {
                return "3021";
            }

            if (showtype == 3900) {
                return "3042";
            } else if (showtype == 3901) {
                return "3011";
            } else if (showtype == 3902) {
                return "3012";
            } else if (showtype == 3903) {
                return "3013";
            } else if (showtype == 3904) {
                return "3014";
            } else if (showtype == 3905) {
                return "3015";
            }

            if (showtype == 4101) {
                return "3039";
            } else if (showtype == 4103) {
                return "3040";
            }

            if (showtype == 4201) {
                return "3026";
            } else if (showtype == 4202) {
                return "3027";
            }

            if (showtype == 4001) {
                return "3032";
            } else if (showtype == 4002) {
                return "3041";
            }

            // 3601, 3602 and 3603 fall through to the one shared code "3000". ShowTypes not
            // covered here leave the switch and reach the final return.
            switch (showtype) {
                case 3601:
                case 3602:
                case 3603:
                    return "3000";
                case 3701:
                    return "3033";
                case 3702:
                    return "3034";
                case 3703:
                    return "3035";
                case 3801:
                    return "3036";
                case 3802:
                    return "3037";
                case 3803:
                    return "3038";
            }
        }

        // Reached for blIds in neither series and for PK10 showTypes with no mapping; for example,
        // a PK10 blId with showtype 101 gives "".
        return "";
    }
}
