/*
 * Sorts a lottery id into a series by looking up its short code in the platform config held by the
 * application. The config is read again on every call.
 */
package com.obvalia.library_middle.constants;

import android.text.TextUtils;

import com.obvalia.library_base.BaseApplication;
import com.obvalia.library_base.bean.PlayBean;

import java.util.Locale;

/**
 * 彩种系列：每个彩种只属于时时彩或 PK10 其中一个。
 * 按平台配置 lotteryList 中彩种的官方简称（blId）区分：含 "ssc" 为时时彩，含 "pk10" 为 PK10；
 * 101 重庆时时彩不依赖配置。
 */
public final class LotteryUtils {

    private LotteryUtils() {
    }

    /**
     * @param lotteryId 彩种id，如 "101"；null 或空串为 false
     */
    public static boolean isSscSeries(String lotteryId) {
        if (TextUtils.isEmpty(lotteryId)) {
            return false;
        }
        // For example, "101" is SSC without any lookup, and an id whose short code is "abc_ssc" is
        // SSC. An id missing from the config gets "" and so false.
        return ConstantNew.CQSSC_ID.equals(lotteryId) || getBlId(lotteryId).contains("ssc");
    }

    /**
     * @param lotteryId 彩种id；null 或空串为 false
     */
    public static boolean isPK10Series(String lotteryId) {
        if (TextUtils.isEmpty(lotteryId) || ConstantNew.CQSSC_ID.equals(lotteryId)) {
            return false;
        }
        String blId = getBlId(lotteryId);
        // Excluding "ssc" keeps the two answers exclusive even for a code that contains both. An
        // unknown id belongs to neither series.
        return !blId.contains("ssc") && blId.contains("pk10");
    }

    /**
     * 彩种的官方简称（小写），平台配置未加载或没有该彩种时为空串
     */
    private static String getBlId(String lotteryId) {
        PlayBean platformDataBean = BaseApplication.getInstance().getPlatformDataBean();
        if (platformDataBean == null || platformDataBean.getLotteryList() == null) {
            return "";
        }
        for (PlayBean.LotteryListBean lotteryListBean : platformDataBean.getLotteryList()) {
            if (lotteryId.equals(lotteryListBean.getLotteryId()) && lotteryListBean.getBlId() != null) {
                return lotteryListBean.getBlId().toLowerCase(Locale.ROOT);
            }
        }
        return "";
    }
}
