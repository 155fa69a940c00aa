/*
 * Counts how many bets a formatted number stands for, with the counting rule chosen by play code.
 * Both entry points first drop any position prefix through getBody. The SSC entry point also
 * builds a sorted, de-duplicated set of positions 1-5, taken from the list or, when that yields
 * none, from the prefix names. It uses the size of that set only for the any-position single and
 * group codes. The private helpers read one position at a time and count distinct digits or PK10
 * numbers, so repeated entries never add bets.
 */
package com.obvalia.library_base.helper;

import com.obvalia.library_base.util.SharingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 按本地玩法代码计算投注号码的注数（号码格式见 BettingStatisticsBaseHelper）。
 * 不认识的玩法、不完整的号码注数为 0。
 */
public class LotteryLocalZhushuHelper {

    /**
     * 时时彩注数
     *
     * @param showType      本地玩法代码
     * @param formateNumber 投注号码
     * @param positions     任选的位置 1-5（万千百十个），为空时取号码前写的位置，如 "万百|"
     */
    public static int getBetInfoFormateNumberZhushuForSsc(int showType, String formateNumber, List<Integer> positions) {
        if (formateNumber == null) {
            return 0;
        }
        String number = BettingStatisticsBaseHelper.getBody(formateNumber);
        // The TreeSet drops duplicates and the check drops out-of-range values, so [1,1,3,7]
        // counts as 2 positions.
        Set<Integer> positionSet = new TreeSet<>();
        if (positions != null) {
            for (Integer position : positions) {
                if (position != null && position >= 1 && position <= 5) {
                    positionSet.add(position);
                }
            }
        }
        // The prefix is read only when the list gave no valid position, so a list always overrides
        // a written prefix.
        if (positionSet.isEmpty()) {
            for (char c : BettingStatisticsBaseHelper.getPrefix(formateNumber).toCharArray()) {
                int index = BettingStatisticsBaseHelper.POSITION_NAMES.indexOf(c);
                if (index >= 0) {
                    positionSet.add(index + 1);
                }
            }
        }
        int positionCount = positionSet.size();
        switch (showType) {
            // 直选复式：每个位置的号码相乘
            case 1:
                return getFSCount(number, 5);
            case 101:
            case 201:
                return getFSCount(number, 4);
            case 301:
            case 401:
            case 501:
                return getFSCount(number, 3);
            case 601:
            case 701:
                return getFSCount(number, 2);
            // 直选单式：每注一个号码
            case 2:
                return getDanCount(number, 5, 0);
            case 102:
            case 202:
                return getDanCount(number, 4, 0);
            case 302:
            case 402:
            case 502:
                return getDanCount(number, 3, 0);
            case 602:
            case 702:
                return getDanCount(number, 2, 0);
            // 组三复式
            case 304:
            case 404:
            case 504:
                // Only distinct digits count: "1123" passes 3 to SharingUtil.
                return SharingUtil.GroupThreeComposite(getDigits(number).size());
            // 组六复式
            case 305:
            case 405:
            case 505:
                return SharingUtil.Composite(getDigits(number).size(), 3);
            // 二星组选复式
            case 605:
            case 705:
                return SharingUtil.Composite(getDigits(number).size(), 2);
            // 定位胆：各位置号码数之和
            case 801:
                int count = 0;
                // Each position adds its distinct digits, and empty positions add 0: "12,,3,,"
                // gives 3.
                for (String field : number.split(",", -1)) {
                    count += getDigits(field).size();
                }
                return count;
            // 龙虎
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
                // Three kinds, 龙, 虎 and 和 (or 0 to 2), each count once however often they are
                // repeated.
                return getLHCount(number, 3);
            // 一码不定位
            case 11:
            case 901:
            case 902:
            case 903:
            case 907:
            case 909:
                // Commas are ignored and all positions pool into one set, so "12,21" counts 2.
                return getDigits(number).size();
            // 任选复式：任选 k 个位置，各位置号码数之积的和
            case 1001:
                return getRXFSCount(number, 2);
            case 1101:
                return getRXFSCount(number, 3);
            case 1201:
                return getRXFSCount(number, 4);
            // 任选单式、组选：号码注数乘以位置组合数
            case 1002:
                // With prefix "万百十|" and body "12,34", this is 2 times SharingUtil.Composite(3,
                // 2). With no known position, positionCount is 0.
                return getDanCount(number, 2, 0) * SharingUtil.Composite(positionCount, 2);
            case 1003:
                return SharingUtil.Composite(getDigits(number).size(), 2) * SharingUtil.Composite(positionCount, 2);
            case 1005:
                // Group single: only two-digit bets with 2 distinct digits count, and order is
                // ignored, so "12,21,11" counts 1.
                return getDanCount(number, 2, 2) * SharingUtil.Composite(positionCount, 2);
            case 1102:
                return getDanCount(number, 3, 0) * SharingUtil.Composite(positionCount, 3);
            case 1103:
                return SharingUtil.GroupThreeComposite(getDigits(number).size()) * SharingUtil.Composite(positionCount, 3);
            case 1104:
                return SharingUtil.Composite(getDigits(number).size(), 3) * SharingUtil.Composite(positionCount, 3);
            case 1107:
                return getDanCount(number, 3, 2) * SharingUtil.Composite(positionCount, 3);
            case 1108:
                return getDanCount(number, 3, 3) * SharingUtil.Composite(positionCount, 3);
            case 1202:
                return getDanCount(number, 4, 0) * SharingUtil.Composite(positionCount, 4);
            default:
                return 0;
        }
    }

    /**
     * PK10 注数
     *
     * @param showType      本地玩法代码
     * @param formateNumber 投注号码
     */
    public static int getBetInfoFormateNumberZhushuForPk10(int showType, String formateNumber) {
        if (formateNumber == null) {
            return 0;
        }
        String number = BettingStatisticsBaseHelper.getBody(formateNumber);
        switch (showType) {
            // 前一：选中的号码数
            case 3101:
                // All positions pool into one set, so one invalid number anywhere makes the count
                // 0.
                return getPk10Set(number.replace(",", " ")).size();
            // 前二至前五复式：每个位置各取一个、互不相同的排列数
            case 3201:
                return getPk10FSCount(number, 2);
            case 3301:
                return getPk10FSCount(number, 3);
            case 3401:
                return getPk10FSCount(number, 4);
            case 3501:
                return getPk10FSCount(number, 5);
            // 单式
            case 3202:
                return getPk10DanCount(number, 2);
            case 3302:
                return getPk10DanCount(number, 3);
            // 定位胆：各位置号码数之和
            case 3601:
            case 3602:
            case 3603:
                int count = 0;
                for (String field : number.split(",", -1)) {
                    count += getPk10Set(field).size();
                }
                return count;
            // 龙虎
            case 3901:
            case 3902:
            case 3903:
            case 3904:
            case 3905:
                // PK10 allows only dragon and tiger, so 和 and the digit 2 are ignored.
                return getLHCount(number, 2);
            default:
                return 0;
        }
    }

    /**
     * 一个位置里不重复的数字
     */
    private static Set<Character> getDigits(String field) {
        // Non-digit characters such as spaces and commas are skipped.
        Set<Character> digits = new HashSet<>();
        for (char c : field.toCharArray()) {
            if (c >= '0' && c <= '9') {
                digits.add(c);
            }
        }
        return digits;
    }

    /**
     * 直选复式：位置数须为 length，每个位置都要有号码
     */
    private static int getFSCount(String number, int length) {
        // Limit -1 keeps trailing empties, so "1,2,3,4," has 5 fields and its empty fifth field
        // makes the product 0. "12,3,45,6,7" gives 2*1*2*1*1 = 4.
        String[] fields = number.split(",", -1);
        if (fields.length != length) {
            return 0;
        }
        int count = 1;
        for (String field : fields) {
            count *= getDigits(field).size();
        }
        return count;
    }

    /**
     * 单式：长度为 length 的数字号码，相同号码算一注；distinct 不为 0 时只算恰有 distinct 个不同数字的号码，
     * 且不分顺序（组选单式）
     */
    private static int getDanCount(String number, int length, int distinct) {
        Set<String> bets = new HashSet<>();
        // Bets of the wrong length or containing non-digits are skipped rather than failing the
        // count.
        for (String bet : number.split("[,\\s]+")) {
            if (bet.length() != length || !bet.matches("[0-9]+")) {
                continue;
            }
            // The direct case compares exact strings, so "12" and "21" are two bets. Sorting in
            // the group case merges them.
            if (distinct == 0) {
                bets.add(bet);
            } else if (getDigits(bet).size() == distinct) {
                char[] chars = bet.toCharArray();
                Arrays.sort(chars);
                bets.add(new String(chars));
            }
        }
        return bets.size();
    }

    /**
     * 任选复式：5 个位置，任取 select 个有号码的位置，各位置号码数相乘再求和
     */
    private static int getRXFSCount(String number, int select) {
        String[] fields = number.split(",", -1);
        if (fields.length != 5) {
            return 0;
        }
        // sums[k] 为前面位置中任取 k 个的号码数之积的和
        int[] sums = new int[select + 1];
        sums[0] = 1;
        for (String field : fields) {
            int size = getDigits(field).size();
            // Walking k downward lets each position be used at most once per product. For sizes
            // 2,1,0,2,1 and select 2, sums goes [1,2,0], [1,3,2], [1,3,2], [1,5,8], [1,6,13]; 13
            // is the sum of all pairwise products.
            for (int k = select; k >= 1; k--) {
                sums[k] += sums[k - 1] * size;
            }
        }
        return sums[select];
    }

    /**
     * 龙虎和：号码为 龙/虎/和 或 0/1/2，kinds 为可选的种类数
     */
    private static int getLHCount(String number, int kinds) {
        Set<Integer> selected = new HashSet<>();
        for (char c : number.toCharArray()) {
            int index = BettingStatisticsBaseHelper.LH_NAMES.indexOf(c);
            // Characters other than 龙虎和 and digits are ignored. Digits map to their value, so only
            // 0 up to kinds-1 pass the range check.
            if (index < 0 && c >= '0' && c <= '9') {
                index = c - '0';
            }
            if (index >= 0 && index < kinds) {
                selected.add(index);
            }
        }
        return selected.size();
    }

    /**
     * 一个位置里的 PK10 号码（1-10）；有号码不在 1-10 时这个位置无效
     */
    private static Set<Integer> getPk10Set(String field) {
        Set<Integer> numbers = new HashSet<>();
        for (String s : BettingStatisticsBaseHelper.getPk10Numbers(field)) {
            // A token must be exactly two digits; anything else parses as 0 and empties the whole
            // field. "01 11" gives an empty set.
            int value = s.matches("[0-9]{2}") ? Integer.parseInt(s) : 0;
            if (value < 1 || value > 10) {
                numbers.clear();
                return numbers;
            }
            numbers.add(value);
        }
        return numbers;
    }

    /**
     * PK10 复式：位置数须为 length，每个位置取一个号码且互不相同
     */
    private static int getPk10FSCount(String number, int length) {
        String[] fields = number.split(",", -1);
        if (fields.length != length) {
            return 0;
        }
        List<Set<Integer>> positions = new ArrayList<>();
        for (String field : fields) {
            positions.add(getPk10Set(field));
        }
        // Counts ordered picks, one per position, with no number reused: "01 02,01" gives 1, only
        // 02 then 01.
        return countPermutations(positions, 0, new HashSet<>());
    }

    private static int countPermutations(List<Set<Integer>> positions, int index, Set<Integer> used) {
        if (index == positions.size()) {
            return 1;
        }
        int count = 0;
        for (int value : positions.get(index)) {
            // add returns false for a number already taken earlier on the path. Removing it after
            // the recursive call restores used for the next sibling.
            if (used.add(value)) {
                count += countPermutations(positions, index + 1, used);
                used.remove(value);
            }
        }
        return count;
    }

    /**
     * PK10 单式：每注 length 个不重复的号码，相同的注算一注
     */
    private static int getPk10DanCount(String number, int length) {
        Set<String> bets = new HashSet<>();
        // Splits on commas only, so spaces stay inside a bet and "01 02,03 04" is 2 bets.
        for (String bet : number.split(",")) {
            List<String> numbers = BettingStatisticsBaseHelper.getPk10Numbers(bet);
            // Together the checks require exactly length valid, mutually distinct numbers. "01 01"
            // has 2 tokens but a 1-element set, so it is skipped.
            if (numbers.size() == length && getPk10Set(bet).size() == length) {
                // The list text keeps order, so "01 02" and "02 01" count separately.
                bets.add(numbers.toString());
            }
        }
        return bets.size();
    }
}
