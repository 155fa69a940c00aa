/*
 * Generates random lottery picks for a random-number screen and sends each result to the view as
 * one string. getLotteryPlayCodePosition must be called first, because it stores the lottery id
 * and play code in fields that every other method reads. generateRandomNumber routes by series
 * (SSC or PK10, per LotteryUtils) and by play code to one of several formatters. Each formatter
 * draws distinct values through getRandom, pads them with zeros, and joins them with no separator,
 * with spaces, or with commas. getRandom chooses the value pool: a 0-based range, a fixed
 * combination list, or packed PK10 sequences built from 1 to 10. The set-based draws return
 * TreeSets, so values are printed in ascending order.
 */
package com.obvalia.module_planhall.presenter.child;

import com.obvalia.library_base.base.BasePresenter;
import com.obvalia.library_base.util.LogUtil;
import com.obvalia.library_middle.constants.LotteryUtils;
import com.obvalia.module_planhall.view.IRandomNumberView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

public class RandomNumberPresenter extends BasePresenter<IRandomNumberView> {

    /**
     * Set only by getLotteryPlayCodePosition. Every other method reads it, together with
     * lotteryPlayCode, to choose its series and play branch.
     */
    private String lotteryId;
    private String lotteryPlayCode;

    // 判断int位数大小的依据
    public static final int[] sizeTable = {9, 99, 999, 9999, 99999,
            999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE};

    public RandomNumberPresenter(IRandomNumberView mView) {
        super(mView);
    }

    /**
     * 记录彩种和玩法，并返回该玩法的选号位置数
     */
    public int getLotteryPlayCodePosition(String lotteryId, String playCode) {
        this.lotteryId = lotteryId;
        this.lotteryPlayCode = playCode;
        if (LotteryUtils.isSscSeries(lotteryId)) {
            switch (playCode) {

                case "1401":
                case "1000":
                case "1049":
                case "1055":
                case "1076":
                    return 5;

                case "1402":
                case "1403":
                    return 4;

                case "1404":
                case "1405":
                case "1406":
                    return 3;

                case "1407":
                case "1408":
                    return 2;

                // Any SSC play code not listed counts as a single position.
                default:
                    return 1;
            }
        } else if (LotteryUtils.isPK10Series(lotteryId)) {
            // PK10 codes not listed fall out of this switch to the final return of 1. Lotteries in
            // neither series also get 1.
            switch (playCode) {

                case "3000":
                    return 10;
                case "3019":
                    return 2;
                case "3018":
                    return 3;
                case "3017":
                    return 4;
                case "3016":
                case "4000":
                case "6000":
                    return 5;
            }
        }
        return 1;
    }

    /**
     * 获取选号位置对应的名称
     */
    public String getPlayCodePositionString(int position) {
        // Stays empty when the series or play code matches no case below.
        String positionString = "";
        if (LotteryUtils.isSscSeries(lotteryId)) {
            String[] positionNames = new String[]{"万位", "千位", "百位", "十位", "个位"};
            switch (lotteryPlayCode) {

                case "1000":
                case "1049":
                case "1055":
                case "1076":
                case "1401":
                case "1402":
                case "1404":
                case "1407":
                    positionString = positionNames[position];
                    break;
                // The offsets map the positions onto the trailing columns. For "1403", which has 4
                // positions, position 0 maps to index 1 (千位) and position 3 maps to index 4 (个位).
                // position must be below the count from getLotteryPlayCodePosition, or the index
                // runs past the array.
                case "1403":
                case "1405":
                    positionString = positionNames[position + 1];

                    break;
                case "1406":
                    positionString = positionNames[position + 2];
                    break;
                case "1408":
                    positionString = positionNames[position + 3];

                    break;

            }
        } else if (LotteryUtils.isPK10Series(lotteryId)) {
            String[] positionNames = new String[]{
                    "冠军", "亚军", "季军", "四名", "五名", "六名", "七名", "八名", "九名", "十名"
            };
            switch (lotteryPlayCode) {

                case "3000":
                case "3016":
                case "3017":
                case "3018":
                case "3019":
                case "4000":
                    positionString = positionNames[position];
                    break;
                // "6000" has 5 positions, mapped onto the back half of the names. Position 0 gives
                // index 5 (六名) and position 4 gives index 9 (十名).
                case "6000":
                    positionString = positionNames[position + 5];

                    break;

            }
        }
        return positionString;
    }

    /**
     * 获取当前玩法的最大随机注数
     */
    public int getLotteryPlayCodeMaxCount() {
        // Play codes not listed, and lotteries in neither series, fall through to the default of
        // 10.
        if (LotteryUtils.isSscSeries(lotteryId)) {
            switch (lotteryPlayCode) {

                case "1601":
                    return 100000;
                case "1602":
                case "1603":
                case "1075":
                    return 10000;
                case "1604":
                case "1605":
                case "1606":
                case "1056":
                    return 1000;
                case "1607":
                case "1608":
                case "1050":
                    return 100;

                case "1701":
                case "1702":
                case "1703":
                case "1704":
                case "1705":
                case "1706":
                case "1707":
                case "1708":
                case "1709":
                case "1710":
                    return 1;
                case "1053":
                    return 45;
                case "1059":
                    return 90;
                case "1061":
                    return 120;
            }
        } else if (LotteryUtils.isPK10Series(lotteryId)) {
            switch (lotteryPlayCode) {
                case "3024":
                    return 90;
                case "3023":
                    return 720;

                case "3011":
                case "3012":
                case "3013":
                case "3014":
                case "3015":
                    return 1;

            }
        }
        return 10;
    }


    /**
     * 根据选号，生产随机号码
     */
    public void generateRandomNumber(List<Integer> countList, int count) {

        // A null or empty selection produces no view callback at all.
        if (null == countList || countList.isEmpty()) return;
        if (LotteryUtils.isSscSeries(lotteryId)) {
            switch (lotteryPlayCode) {
                case "1401":
                case "1402":
                case "1403":
                case "1404":
                case "1405":
                case "1406":
                case "1407":
                case "1408":
                case "1000":

                case "1049":
                case "1055":
                case "1076":
                    // In the SSC branch, count becomes the pool size for getRandomDefault, so
                    // every drawn value lies in [0, count).
                    getRandomNumberAndCount(countList, count);

                    break;
                case "1601":
                    // The last argument is the zero-padded width. With a count of 100000, a drawn
                    // 42 is shown as "00042".
                    getDanRandomNumberAndCount(countList, count, 5);
                    break;
                case "1603":
                case "1602":
                case "1075":
                    getDanRandomNumberAndCount(countList, count, 4);
                    break;
                case "1604":
                case "1605":
                case "1606":
                case "1056":
                case "1059":
                case "1061":
                    getDanRandomNumberAndCount(countList, count, 3);
                    break;
                case "1607":
                case "1608":
                case "1050":
                case "1053":
                    getDanRandomNumberAndCount(countList, count, 2);
                    break;
                case "2401":
                case "2402":
                case "1518":
                case "1519":
                case "1520":
                case "1515":
                case "1516":
                case "1517":
                case "1001":
                case "1002":
                case "1003":
                case "1004":
                case "1005":
                case "1301":
                case "1302":
                case "2904":
                case "1304":
                case "1305":
                case "1306":
                case "1052":
                case "1058":
                case "1060":
                    // A width of 1 means single digits get no padding, and the numbers are
                    // concatenated directly.
                    getDWDRandomNumberAndCount(countList, count, 1);

                    break;

                case "1701":
                case "1702":
                case "1703":
                case "1704":
                case "1705":
                case "1706":
                case "1707":
                case "1708":
                case "1709":
                case "1710":
                    getLHRandomNumberAndCount();
                    break;

            }
        } else if (LotteryUtils.isPK10Series(lotteryId)) {
            switch (lotteryPlayCode) {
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
                    // A size argument of 1 makes the PK10 pool the single numbers 1 to 10. Each is
                    // padded to two digits.
                    getDWDRandomNumberAndCountForPK10(countList, 1, 2);
                    break;
                case "3016":
                    // The size argument does not limit the pool here. getRandom sends 3016–3019 to
                    // getRandomDefaultForPk10 with a sequence length of 1, and 3020 passes 1
                    // anyway, so every position draws from 1 to 10.
                    getRandomNumberAndCountForPk10(countList, 5);
                    break;
                case "3017":
                    getRandomNumberAndCountForPk10(countList, 4);
                    break;
                case "3018":
                    getRandomNumberAndCountForPk10(countList, 3);
                    break;
                case "3019":
                    getRandomNumberAndCountForPk10(countList, 2);
                    break;
                case "3020":
                    getRandomNumberAndCountForPk10(countList, 1);
                    break;
                case "4000":
                case "6000":
                    // For these codes getRandom ignores the 5 or 10 and draws each position from 1
                    // to 10.
                    getRandomNumberAndCount(countList, 5);
                    break;
                case "3000":
                    getRandomNumberAndCount(countList, 10);
                    break;
                case "3011":
                case "3012":
                case "3013":
                case "3014":
                case "3015":
                    getLHRandomNumberAndCount();

                    break;
                case "3024":
                    // Sequence length 2 with width 4: the pair 3 then 7 packs as 307 and is shown
                    // as "0307". The 90 possible pairs match getLotteryPlayCodeMaxCount for
                    // "3024".
                    getDanRandomNumberAndCount(countList, 2, 4);
                    break;
                case "3023":
                    // Draws ordered triples of distinct numbers from 1 to 10, of which there are
                    // 720, each shown six digits wide.
                    getDanRandomNumberAndCount(countList, 3, 6);
                    break;

            }
        }

    }

    /**
     * 随机生成龙或虎
     */
    private void getLHRandomNumberAndCount() {
        String[] lhOptions = new String[]{"龙", "虎"};
        // Each option has an equal chance. Neither the selection nor the count is used.
        view.onShowRandomNumber(lhOptions[new Random().nextInt(lhOptions.length)]);
    }

    /**
     * 生成随机号码，号码之间不加分隔
     *
     * @param countList（每个位置的选号个数）必填
     * @param numberCount（号码总数）必填
     * @param limitLength（每个号码补零后的长度） 必填
     */
    private void getDWDRandomNumberAndCount(List<Integer> countList, int numberCount, int limitLength) {

        StringBuilder stringBuilder = new StringBuilder();

        // Only the first position's pick count is used.
        Set<Integer> set = getRandom(numberCount, countList.get(0));

        for (Integer k : set) {
            // Pads up to limitLength. When the value already has that many digits or more, the
            // loop body never runs.
            for (int i = 0; i < limitLength - stringSize(k); i++) {
                stringBuilder.append(0);
            }
            stringBuilder.append(k).append(" ");
        }

        // Removing the spaces joins the numbers directly: the set {2, 7} with width 1 gives "27".
        view.onShowRandomNumber(stringBuilder.toString().trim().replace(" ", ""));
    }

    /**
     * 生成pk10随机号码，号码之间以空格分隔
     *
     * @param countList（每个位置的选号个数）必填
     * @param numberCount（号码总数）必填
     * @param limitLength（每个号码补零后的长度） 必填
     */
    private void getDWDRandomNumberAndCountForPK10(List<Integer> countList, int numberCount, int limitLength) {

        StringBuilder stringBuilder = new StringBuilder();

        Set<Integer> set = getRandom(numberCount, countList.get(0));

        for (Integer k : set) {
            for (int i = 0; i < limitLength - stringSize(k); i++) {
                stringBuilder.append(0);
            }
            stringBuilder.append(k).append(" ");
        }

        // Example: the picks {3, 10} with width 2 give "03 10".
        view.onShowRandomNumber(stringBuilder.toString().trim());
    }

    /**
     * 生成随机号码，号码之间以逗号分隔
     *
     * @param countList（每个位置的选号个数）必填
     * @param numberCount（号码总数）必填
     * @param limitLength（每个号码补零后的长度） 必填
     */
    private void getDanRandomNumberAndCount(List<Integer> countList, int numberCount, int limitLength) {

        StringBuilder stringBuilder = new StringBuilder();

        Set<Integer> set = getRandom(numberCount, countList.get(0));

        for (Integer k : set) {
            for (int i = 0; i < limitLength - stringSize(k); i++) {
                stringBuilder.append(0);
            }
            stringBuilder.append(k).append(",");
        }
        String joined = stringBuilder.toString();
        String result;
        if (joined.endsWith(",")) {//去掉末尾的逗号
            result = joined.substring(0, joined.length() - 1);
        } else {
            result = joined;
        }
        view.onShowRandomNumber(result);
    }


    /**
     * 按位置生成随机号码，位置之间以逗号分隔
     *
     * @param countList（每个位置的选号个数）必填
     * @param numberCount（号码总数）必填
     */
    private void getRandomNumberAndCount(List<Integer> countList, int numberCount) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < countList.size(); i++) {
            int number = countList.get(i);
            // A position with zero picks adds nothing but still gets its comma. SSC counts [1, 0,
            // 2] could therefore yield "4,,17".
            if (number > 0) {
                Set<Integer> set = getRandom(numberCount, number);
                for (Integer k : set) {
                    // Outside SSC, a value with an odd digit count gets one leading zero, so 3
                    // becomes "03" while 10 stays "10".
                    if (!LotteryUtils.isSscSeries(lotteryId)) {
                        if (stringSize(k) % 2 != 0) {
                            stringBuilder.append(0);
                        }
                    }
                    stringBuilder.append(k);
                }
            }
            if (i < countList.size() - 1) {
                stringBuilder.append(",");
            }
        }
        view.onShowRandomNumber(stringBuilder.toString());
    }

    /**
     * pk10按位置生成随机号码，位置之间以逗号分隔
     *
     * @param countList  countList（每个位置的选号个数）必填
     * @param numberCount numberCount（号码总数）必填
     */
    private void getRandomNumberAndCountForPk10(List<Integer> countList, int numberCount) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < countList.size(); i++) {
            // A pick count of zero gives an empty set, leaving that position empty between the
            // commas.
            Set<Integer> set = getRandom(numberCount, countList.get(i));
            int j = 0;
            for (Integer k : set) {
                if (LotteryUtils.isSscSeries(lotteryId)) {
                    stringBuilder.append(k);
                } else {
                    if (stringSize(k) % 2 != 0) {
                        stringBuilder.append(0);
                    }
                    stringBuilder.append(k);
                    if (j < set.size() - 1) {
                        stringBuilder.append(" ");
                    }
                }
                j++;
            }
            if (i < countList.size() - 1) {
                stringBuilder.append(",");
            }
        }
        view.onShowRandomNumber(stringBuilder.toString());
    }


    /**
     * maxLoopCount is a range size for SSC and a sequence length for PK10. pickCount is how many
     * distinct values to draw. The result stays null when lotteryId is in neither series.
     */
    private Set<Integer> getRandom(int maxLoopCount, int pickCount) {
        Set<Integer> set = null;
        if (LotteryUtils.isSscSeries(lotteryId)) {
            //ssc
            switch (lotteryPlayCode) {

                // These plays draw from fixed combination pools of 45, 90 and 120 entries. The
                // sizes match getLotteryPlayCodeMaxCount for the same codes.
                case "1053":
                    set = getR2DRandom(pickCount);
                    break;
                case "1059":
                    set = getR3DRandom(pickCount, 3);
                    break;
                case "1061":
                    set = getR3DRandom(pickCount, 6);
                    break;
                default:
                    set = getRandomDefault(maxLoopCount, pickCount);
                    break;

            }

        } else if (LotteryUtils.isPK10Series(lotteryId)) {
            //pk10
            switch (lotteryPlayCode) {

                case "3019":
                case "3018":
                case "3017":
                case "3016":
                case "3000":
                case "4000":
                case "6000":
                    // Forcing the sequence length to 1 makes the pool the plain numbers 1 to 10.
                    set = getRandomDefaultForPk10(1, pickCount);
                    break;
                default:
                    set = getRandomDefaultForPk10(maxLoopCount, pickCount);
                    break;
            }
        }

        return set;
    }

    /**
     * 默认生成非重复数方法
     *
     * @param maxLoopCount
     * @param pickCount
     * @return
     */
    private Set<Integer> getRandomDefault(int maxLoopCount, int pickCount) {
        //生成[0, maxLoopCount)中不重复的countCount个随机整数
        int[] source = new int[maxLoopCount];
        for (int i = 0; i < source.length; i++) {
            source[i] = i;
        }
        Random rd = new Random();
        // The TreeSet sorts the draws ascending, and that is the order in which the formatters
        // print them.
        Set<Integer> set = new TreeSet<>();
        for (int i = 0; i < pickCount; ) {
            // Partial shuffle: each draw takes a slot from the unused front part and then copies
            // the last unused value into that slot. No value is drawn twice, so the set ends with
            // exactly pickCount entries, and pickCount must not exceed maxLoopCount or nextInt
            // gets a bound of zero or less.
            int index = rd.nextInt(source.length - i);
            set.add(source[index]);
            source[index] = source[source.length - i - 1];
            i++;
        }
        return set;
    }


    /**
     * Builds the full pool of ordered PK10 sequences of length maxLoopCount, then draws pickCount
     * distinct entries with the same swap-down steps as getRandomDefault. pickCount must not
     * exceed the pool size: 10 for length 1, 90 for length 2, 720 for length 3.
     */
    private Set<Integer> getRandomDefaultForPk10(int maxLoopCount, int pickCount) {
        List<Integer> list = new ArrayList<>();
        getPk10AllData(list, maxLoopCount, new ArrayList<>());
        Random rd = new Random();
        Set<Integer> set = new TreeSet<>();
        for (int i = 0; i < pickCount; ) {

            int index = rd.nextInt(list.size() - i);
            set.add(list.get(index));

            list.set(index, list.get(list.size() - i - 1));

            i++;
        }
        return set;
    }


    /**
     * Depth-first enumeration: each level adds one unused number from 1 to 10 to picked until
     * maxLoopCount numbers are chosen, then packs them into one int. A maxLoopCount of 1 or less
     * adds the plain numbers 1 to 10.
     */
    private static void getPk10AllData(List<Integer> list, int maxLoopCount, List<Integer> picked) {
        int nextMaxCount = maxLoopCount - 1;
        for (int i = 1; i <= 10; i++) {
            // Skipping numbers already in picked keeps every sequence free of repeats, which gives
            // 10 × 9 × … entries.
            if (!picked.contains(i)) {
                if (nextMaxCount <= 0) {
                    int data = i;
                    for (int j = 0; j < picked.size(); j++) {
                        // Packs the picks two decimal digits each: the last pick sits in the
                        // units, and picked entry j is scaled by 100^(j+1). For picked [3] and i 7
                        // this gives 7 + 300 = 307; for [3, 5] and i 7 it gives 7 + 300 + 50000 =
                        // 50307.
                        data += picked.get(j) * (int) Math.pow(10, (j + 1) * 2);
                    }
                    list.add(data);
                } else {
                    // Copies picked so that each sibling branch keeps its own prefix.
                    List<Integer> nextList = new ArrayList<>(picked);
                    nextList.add(i);
                    getPk10AllData(list, nextMaxCount, nextList);
                }
            }
        }
    }

    /**
     * 组二单式随机生成
     *
     * @param pickCount
     * @return
     */
    private Set<Integer> getR2DRandom(int pickCount) {
        // Builds all 45 two-digit pairs with distinct digits, with the smaller digit in the tens
        // place. i=5, j=2 gives 25; j=0, i=3 gives 3, which the width-2 caller shows as "03".
        List<Integer> list = new ArrayList<>();

        for (int i = 1; i < 10; i++) {
            for (int j = 0; j < i; j++) {
                if (j < i) {
                    list.add(j * 10 + i);
                }
            }
        }
        LogUtil.d("wwl", "组二单:" + list.size());
        LogUtil.d("wwl", "组二单:" + list);
        return getNFromM(list, pickCount);
    }


    /**
     * 任三单式随机生成
     *
     * @param pickCount
     * @param groupType 3-组三 6-组六
     * @return
     */
    private Set<Integer> getR3DRandom(int pickCount, int groupType) {
        List<Integer> list = new ArrayList<>();
        for (int a = 1; a < 10; a++) {
            for (int b = 0; b <= a; b++) {
                for (int c = 0; c <= b; c++) {
                    // Drops triples whose three digits are all equal. The next two checks keep
                    // only all-distinct triples for groupType 6 and exactly-one-pair triples for
                    // groupType 3.
                    if (a != b || b != c) {
                        if (groupType == 6 && (a == b || b == c || a == c)) {
                            continue;
                        }
                        if (groupType == 3 && (a != b && b != c && a != c)) {
                            continue;
                        }
                        // Since c <= b <= a, the digits read in ascending order from the left.
                        // a=5, b=2, c=2 gives 225; a=5, b=0, c=0 gives 5, which the caller pads to
                        // "005". The pool has 90 entries for groupType=3 and 120 for groupType=6.
                        list.add((c * 100 + b * 10 + a));
                    }
                }
            }
        }

        LogUtil.d("wwl", "任三单:" + list.size());
        LogUtil.d("wwl", "任三单:" + list);
        return getNFromM(list, pickCount);
    }


    /**
     * 从m个数中，随机产生n个随机数
     *
     * @param list
     * @param pickCount
     * @return
     */
    private Set<Integer> getNFromM(List<Integer> list, int pickCount) {

        Random rd = new Random();
        Set<Integer> set = new TreeSet<>();
        for (int i = 0; i < pickCount; ) {
            // Same swap-down draw as getRandomDefault. It overwrites slots of the list passed in,
            // and pickCount must not exceed list.size().
            int index = rd.nextInt(list.size() - i);
            set.add(list.get(index));

            list.set(index, list.get(list.size() - i - 1));

            i++;
        }
        return set;
    }

    /**
     * 获取一个数的位数
     *
     * @param x
     * @return
     */
    public static int stringSize(int x) {
        // Counts decimal digits by finding the first table bound not below x: 0 and 9 give 1, 10
        // gives 2, 99999 gives 5. The last bound is Integer.MAX_VALUE, so for any int the loop
        // stops by i = 9. A negative x gives 1.
        int i = 0;
        while (x > sizeTable[i]) {
            i++;
        }
        return i + 1;
    }
}
