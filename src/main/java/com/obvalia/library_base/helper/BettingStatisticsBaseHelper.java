/*
 * Turns typed bet numbers into one upload layout. An optional position prefix is split off at the
 * first '|', then the body is rewritten per play code by the SSC rules or the PK10 rules. Both
 * public entry points lead into formateNumber; they differ only in how they choose PK10 and how
 * positions arrive. The package-private prefix, body and PK10 splitting helpers are also used by
 * the bet-count helper, so changing them changes counting too.
 */
package com.obvalia.library_base.helper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 投注号码格式化（投注、统计上报共用）。
 * 格式："," 分隔位置（单式为分隔每注）；时时彩一个位置的号码连写，如 "01,1458,,035,"；
 * PK10 一个位置的号码为两位数、以空格分隔，如 "01 03,02"；龙虎写作 0 龙、1 虎、2 和；
 * 任选的位置写在号码前，如 "万百|12,34"。
 */
public class BettingStatisticsBaseHelper {

    /**
     * 位置 1-5 的名称
     */
    static final String POSITION_NAMES = "万千百十个";
    /**
     * 龙虎和依次对应号码 0、1、2
     */
    static final String LH_NAMES = "龙虎和";

    /**
     * 开票号码格式化
     *
     * @param lotteryType 1 PK10，0 其他
     * @param showType    本地玩法代码
     * @param number      投注号码
     * @param positions   位置如[1,2,3]，可为 null
     */
    public static String getUploadFormateNumber(int lotteryType, int showType, String number, List<Integer> positions) {
        // Any lotteryType other than 1 takes the SSC rules.
        return formateNumber(lotteryType == 1, showType, number, positions);
    }

    /**
     * 格式化 投注参数
     *
     * @param showType     本地玩法代码，-1 时号码只去掉首尾空白
     * @param number       计划厅输入的号码
     * @param positionList 任选的位置，如 "1,2,3"（万千百），每个位置一位数字，可为空
     */
    public static String getForamteNumber(int showType, String number, String positionList) {
        List<Integer> positions = new ArrayList<>();
        if (positionList != null) {
            // Reads single characters, so separators are skipped and only digits 1 to 5 count.
            // "1,3" gives [1,3], and duplicates are kept.
            for (char c : positionList.toCharArray()) {
                if (c >= '1' && c <= '5') {
                    positions.add(c - '0');
                }
            }
        }
        // PK10 的本地玩法代码都在 3000 以上
        return formateNumber(showType >= 3000, showType, number, positions);
    }

    private static String formateNumber(boolean pk10, int showType, String number, List<Integer> positions) {
        if (number == null) {
            return "";
        }
        String prefix = getPrefix(number);
        // A prefix already written in the number wins; positions only fill in when there is none,
        // e.g. [1,3] gives "万百". Repeated positions repeat the name.
        if (prefix.isEmpty() && positions != null) {
            StringBuilder builder = new StringBuilder();
            for (int position : positions) {
                if (position >= 1 && position <= 5) {
                    builder.append(POSITION_NAMES.charAt(position - 1));
                }
            }
            prefix = builder.toString();
        }
        String body = getBody(number);
        body = pk10 ? formatePk10Body(showType, body) : formateSscBody(showType, body);
        // No '|' is added when no position is known.
        return prefix.isEmpty() ? body : prefix + "|" + body;
    }

    private static String formateSscBody(int showType, String body) {
        switch (showType) {
            // 复式、定位胆、任选复式：按位置，空位置保留
            case 1:
            case 101:
            case 201:
            case 301:
            case 401:
            case 501:
            case 601:
            case 701:
            case 801:
            case 1001:
            case 1101:
            case 1201:
                // Keeps commas, so empty positions survive: "0 1,1 4 5 8,,0 3 5," becomes
                // "01,1458,,035,".
                return body.replaceAll("\\s", "");
            // 单式：每注以 "," 分隔
            case 2:
            case 102:
            case 202:
            case 302:
            case 402:
            case 502:
            case 602:
            case 702:
            case 1002:
            case 1005:
            case 1102:
            case 1107:
            case 1108:
            case 1202:
                List<String> items = new ArrayList<>();
                // Runs of commas and spaces act as one separator, and the empty first item left by
                // a leading separator is dropped: ",12345 23456,,34567" gives "12345,23456,34567".
                for (String item : body.split("[,\\s]+")) {
                    if (!item.isEmpty()) {
                        items.add(item);
                    }
                }
                return TextUtils.join(",", items);
            // 组选、不定位：号码连写
            case 11:
            case 304:
            case 305:
            case 404:
            case 405:
            case 504:
            case 505:
            case 605:
            case 705:
            case 901:
            case 902:
            case 903:
            case 907:
            case 909:
            case 1003:
            case 1103:
            case 1104:
                // All separators are removed: "1, 2 3" becomes "123".
                return body.replaceAll("[,\\s]", "");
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
                return formateLH(body);
            default:
                return body;
        }
    }

    private static String formatePk10Body(int showType, String body) {
        switch (showType) {
            // 前一只有一个位置
            case 3101:
                // Commas become spaces so every typed number lands in the single position: "1
                // 3,05" gives "01 03 05".
                return TextUtils.join(" ", getPk10Numbers(body.replace(",", " ")));
            case 3201:
            case 3202:
            case 3301:
            case 3302:
            case 3401:
            case 3501:
            case 3601:
            case 3602:
            case 3603:
                // Limit -1 keeps trailing empty positions: "1 3,0205," gives "01 03,02 05,".
                String[] fields = body.split(",", -1);
                for (int i = 0; i < fields.length; i++) {
                    fields[i] = TextUtils.join(" ", getPk10Numbers(fields[i]));
                }
                return TextUtils.join(",", fields);
            case 3901:
            case 3902:
            case 3903:
            case 3904:
            case 3905:
                return formateLH(body);
            default:
                return body;
        }
    }

    /**
     * 龙虎和写作 0、1、2，以 "," 分隔
     */
    private static String formateLH(String body) {
        List<String> numbers = new ArrayList<>();
        // Each remaining character becomes its index in LH_NAMES, or stays as it is when not
        // found: "龙,和" gives "0,2" and "1虎" gives "1,1".
        for (char c : body.replaceAll("[,\\s]", "").toCharArray()) {
            int index = LH_NAMES.indexOf(c);
            numbers.add(index >= 0 ? String.valueOf(index) : String.valueOf(c));
        }
        return TextUtils.join(",", numbers);
    }

    /**
     * 号码前的任选位置，如 "万百|12,34" 的 "万百"；没有时为空串
     */
    static String getPrefix(String number) {
        int index = number.indexOf('|');
        // Only the first '|' splits, and the prefix is trimmed.
        return index < 0 ? "" : number.substring(0, index).trim();
    }

    /**
     * 去掉任选位置后的号码，首尾空白也去掉
     */
    static String getBody(String number) {
        // Without a '|', indexOf returns -1, so the whole number is kept.
        return number.substring(number.indexOf('|') + 1).trim();
    }

    /**
     * 一个位置的 PK10 号码：以空白分隔，或两位连写（"0103" 为 01、03），一位数补 0
     */
    static List<String> getPk10Numbers(String field) {
        List<String> numbers = new ArrayList<>();
        // A blank field gives one empty token, which adds nothing, so the field maps to an empty
        // list.
        for (String token : field.trim().split("\\s+")) {
            if (token.length() == 1) {
                numbers.add("0" + token);
            } else {
                // Longer tokens are cut into pairs; an odd length leaves a one-character tail that
                // is not padded.
                for (int i = 0; i < token.length(); i += 2) {
                    numbers.add(token.substring(i, Math.min(i + 2, token.length())));
                }
            }
        }
        return numbers;
    }
}
