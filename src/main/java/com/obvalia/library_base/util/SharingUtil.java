/*
 * Maps bet unit values to display names and counts bets. Units are matched by numeric value
 * against a fixed table, so "0.10" and "0.1" are treated as the same unit. The three lookup
 * methods share indexOfModel and differ only in what they return on a hit or a miss. Bet counts
 * come from FactorialUtils, and getPlanContentList2 chooses a candidate-number generator by play
 * code.
 */
package com.obvalia.library_base.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 投注单位（元角分厘）与注数计算
 */
public class SharingUtil {

    /**
     * 可选的投注单位值，与 MODEL_NAMES 一一对应
     */
    private static final String[] MODELS = {"1", "2", "0.1", "0.2", "0.01", "0.02", "0.001", "0.002"};
    /**
     * This array must keep the same order and length as MODELS, because both are indexed by the
     * result of indexOfModel.
     */
    private static final String[] MODEL_NAMES = {"1元", "2元", "1角", "2角", "1分", "2分", "1厘", "2厘"};

    public static String[] getModels() {
        // Returns a copy, so callers cannot change the shared table.
        return MODELS.clone();
    }

    /**
     * 单位值的显示名，如 "0.1" → "1角"；按数值比较，"2.000" 也认作 "2"。不认识的值原样返回
     */
    public static String getUnit(String model) {
        int index = indexOfModel(model);
        return index < 0 ? model : MODEL_NAMES[index];
    }

    /**
     * 统计用的单位值：把 double 的字符串形式（"1.0"、"0.10"）规整为 "1"、"0.1"。不认识的值原样返回
     */
    public static String getUnit2(String model) {
        int index = indexOfModel(model);
        return index < 0 ? model : MODELS[index];
    }

    /**
     * 方案单位的显示名，只会是 "1元"…"2厘" 之一；不认识的单位返回空串
     */
    public static String getUnitYouYou(String unit) {
        int index = indexOfModel(unit);
        return index < 0 ? "" : MODEL_NAMES[index];
    }

    private static int indexOfModel(String model) {
        if (model == null) {
            return -1;
        }
        double value;
        try {
            // trim allows surrounding spaces. parseDouble also accepts forms such as "1e-1", which
            // matches "0.1".
            value = Double.parseDouble(model.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
        // 单位可能来自 float 运算（如 2 * 0.1f），按误差比较
        for (int i = 0; i < MODELS.length; i++) {
            // Example: 2 * 0.1f, widened to double, is about 0.2000000030. That is within 1e-6 of
            // 0.2, so it maps to index 3, "2角".
            if (Math.abs(value - Double.parseDouble(MODELS[i])) < 1e-6) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 组三复式注数：n 个号码 n*(n-1) 注
     */
    public static int GroupThreeComposite(int n) {
        // For example, 5 chosen numbers give 5 * 4 = 20 bets.
        return (int) FactorialUtils.arrangement(n, 2);
    }

    /**
     * 组合数 C(n, k)，k > n 时为 0
     */
    public static int Composite(int n, int k) {
        return (int) FactorialUtils.combination(n, k);
    }

    /**
     * 排列数 P(n, k)，k > n 时为 0
     */
    public static int Permutation(int n, int k) {
        return (int) FactorialUtils.arrangement(n, k);
    }

    /**
     * 计划厅玩法的全部候选号码（每项一注或一个可选号码），不认识的玩法为空列表。
     * 时时彩复式、定位胆、不定位、组选为 0-9；单式为全部 n 位数；
     * PK10 定位胆、复式为 01-10，单式为不重复号码的全部排列。
     */
    public static List<String> getPlanContentList2(String playCode) {
        // Switching on a String requires playCode to be non-null.
        switch (playCode) {
            case "1001":
            case "1002":
            case "1003":
            case "1004":
            case "1005":
            case "1301":
            case "1302":
            case "1304":
            case "1305":
            case "1306":
            case "2904":
            case "1401":
            case "1402":
            case "1403":
            case "1404":
            case "1405":
            case "1406":
            case "1407":
            case "1408":
            case "1515":
            case "1516":
            case "1517":
            case "1518":
            case "1519":
            case "1520":
            case "2401":
            case "2402":
                // Single-digit plays list the ten strings "0" through "9".
                return getSscNumbers(1);
            case "1601":
                // A five-digit single entry yields 100000 strings, each built only when it is
                // read.
                return getSscNumbers(5);
            case "1602":
            case "1603":
                return getSscNumbers(4);
            case "1604":
            case "1605":
            case "1606":
                return getSscNumbers(3);
            case "1607":
            case "1608":
                return getSscNumbers(2);
            case "3001":
            case "3002":
            case "3003":
            case "3004":
            case "3005":
            case "3006":
            case "3007":
            case "3008":
            case "3009":
            case "3010":
            case "3016":
            case "3017":
            case "3018":
            case "3019":
            case "3020":
                // PK10 with one position gives the ten entries "01" to "10". With three positions
                // there are P(10,3) = 720 entries; with two there are 90.
                return getPk10Numbers(1);
            case "3023":
                return getPk10Numbers(3);
            case "3024":
                return getPk10Numbers(2);
            default:
                return new ArrayList<>();
        }
    }

    /**
     * 全部 length 位数字串，共 10^length 个，如 length 为 2 时 "00"…"99"
     */
    private static List<String> getSscNumbers(int length) {
        int count = (int) Math.pow(10, length);
        // For example, length 3 builds "%03d", so index 7 becomes "007".
        String format = "%0" + length + "d";
        // The list is virtual: get formats its index on demand, so nothing is stored up front. It
        // is read-only, because AbstractList's add and set throw UnsupportedOperationException.
        return new AbstractList<String>() {
            @Override
            public String get(int index) {
                if (index < 0 || index >= count) {
                    throw new IndexOutOfBoundsException("Index: " + index);
                }
                return String.format(Locale.US, format, index);
            }

            @Override
            public int size() {
                return count;
            }
        };
    }

    /**
     * 01-10 中 length 个不重复号码的全部排列，共 P(10, length) 个，如 "0102"
     */
    private static List<String> getPk10Numbers(int length) {
        List<String> list = new ArrayList<>();
        // The array has size 11 so that numbers 1-10 index it directly; slot 0 stays unused.
        addPk10Numbers(list, "", new boolean[11], length);
        return list;
    }

    private static void addPk10Numbers(List<String> list, String prefix, boolean[] used, int remain) {
        // Each complete path becomes one entry. For example, picking 01 and then 02 gives "0102".
        if (remain == 0) {
            list.add(prefix);
            return;
        }
        for (int i = 1; i <= 10; i++) {
            if (!used[i]) {
                used[i] = true;
                addPk10Numbers(list, prefix + String.format(Locale.US, "%02d", i), used, remain - 1);
                // Clearing the flag after the recursive call lets later branches use this number
                // again.
                used[i] = false;
            }
        }
    }
}
