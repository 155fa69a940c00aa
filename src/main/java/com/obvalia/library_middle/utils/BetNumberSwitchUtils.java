package com.obvalia.library_middle.utils;

/**
 * 投注号码转换为下注接口（bet/add）的 bet_number
 */
public class BetNumberSwitchUtils {

    /**
     * 号码已按平台格式格式化（BettingStatisticsBaseHelper：位置以 "," 分隔，任选位置写在 "|" 前），
     * 下注时照用，只去掉首尾空白（如 PK10 前一号码末尾的空格）；注数也由同一串号码算出。
     *
     * @param showType      本地玩法代码，-1 为未知玩法
     * @param formateNumber 格式化后的号码
     */
    public static String getBetInfoFormateNumber(int showType, String formateNumber) {
        if (formateNumber == null) {
            return "";
        }
        return formateNumber.trim();
    }
}
