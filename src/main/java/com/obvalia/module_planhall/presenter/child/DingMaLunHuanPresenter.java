/*
 * Validates, counts and normalises the bet numbers typed or pasted into the plan-setting text box,
 * for two lottery families: SSC, with digit positions, and PK10, with two-digit numbers from 01 to
 * 10. getHintText, calculateValidCount and getFormateText each switch on the same play-type codes
 * inside an isSscSeries or isPK10Series branch. Each case hands the raw text to a private helper:
 * a get…Count helper returns how many bets the text holds, and a get…Text or get…String helper
 * returns the cleaned text. The helpers share only the parsing rules they repeat, such as
 * deduplicating with TreeSet and reading two-digit pairs from the right. The only instance state
 * is the lazily fetched clipboard service used by pasteText.
 */
package com.obvalia.module_planhall.presenter.child;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvalia.library_base.base.BasePresenter;
import com.obvalia.library_base.util.ToastUtil;
import com.obvalia.library_middle.constants.LotteryUtils;
import com.obvalia.module_planhall.activity.SettingPlanActivity;
import com.obvalia.module_planhall.view.IDingMaLunHuanView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Presenter for the IDingMaLunHuanView screen; apart from the cached clipboard manager it keeps no
 * state, so every count and format call depends only on its arguments.
 */
public class DingMaLunHuanPresenter extends BasePresenter<IDingMaLunHuanView> {
    /**
     * Fetched on the first pasteText call and reused after that.
     */
    private ClipboardManager clipboardManager;

    /**
     * Passes the view to BasePresenter, which holds it.
     */
    public DingMaLunHuanPresenter(IDingMaLunHuanView iBaseView) {
        super(iBaseView);
    }

    /**
     * 粘贴数字
     *
     * @param et 输入框
     */
    public void pasteText(EditText et) {
        // The service is looked up through the application context from Utils.getApp(), so the
        // presenter needs no Activity reference for pasting.
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        // Stays empty unless the clipboard holds a clip; only the first item of that clip is read.
        String text = "";
        // A missing clipboard service and an empty clipboard both end in the same "clipboard
        // empty" toast at the else branch.
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            // Only the first item is used; any further items in a multi-item clip are ignored.
            ClipData.Item item = clipData.getItemAt(0);
            text = item.coerceToText(Utils.getApp()).toString();
            // Content of zero or one character is rejected with a toast and the box is left
            // untouched; any text of two or more characters replaces the box content whole,
            // without format checks.
            if ((text.isEmpty()) || (text.length() == 1)) {
                ToastUtil.showMessage("复制内容格式不匹配");
            } else {
                //粘贴字符
                et.setText(text);
                // Moves the cursor to the end of the pasted text so further typing appends to it.
                et.setSelection(et.length());
            }
        } else {
            // Reached when the service lookup returned null or when there is no primary clip.
            ToastUtil.showMessage("剪切板为空");
        }
    }

    /**
     * 生成00000到99999的号码，输出压缩前后的长度
     */
    public static void main(String[] args) {
        // Builds "00000,00001,…,99999": 100000 five-digit numbers, comma-separated, with no
        // trailing comma.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 100000; i++) {
            sb.append(String.format(Locale.CHINA, "%05d", i));
            // The comma is skipped only after the last number, 99999, so the split in
            // getFormateNumberType2 yields no empty token.
            if (i < 99999) {
                sb.append(",");
            }
        }
        String numbers = sb.toString();
        // Prints the size in bytes of the plain comma list, in the platform default charset, for
        // comparison with the nested JSON below.
        System.out.println(numbers.getBytes().length);
        // Converts the flat list into nested digit maps, which share common prefixes instead of
        // repeating them.
        String json = getFormateNumberType2(numbers);
        System.out.println(json.substring(0, 10000));
        System.out.println(json.getBytes().length);
    }

    /**
     * 获取固定格式的json
     *
     * @return json字符串
     */
    private static String getFormateNumberType2(String json) {
        // Builds a digit trie: each digit but the last becomes a nested TreeMap key, and the last
        // digit maps to how many tokens ended there. For example, "12,13,12" gives
        // {"1":{"2":2,"3":1}}.
        String[] arr = json.split(",");
        // TreeMap keeps the keys in sorted order, so Gson writes the digits in ascending order at
        // every level.
        Map<String, Object> topLv = new TreeMap<>();
        for (String s : arr) {
            Map<String, Object> lv1 = new TreeMap<>();
            char[] chars = s.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                String c = String.valueOf(chars[i]);
                // The first character selects, or creates, the top-level branch; lv1 then walks
                // down one level for each later character.
                if (i == 0) {
                    if (topLv.containsKey(c)) {
                        lv1 = (Map<String, Object>) topLv.get(c);
                    } else {
                        lv1 = new TreeMap<>();
                        topLv.put(c, lv1);
                    }
                } else {
                    if (lv1.containsKey(c)) {
                        // At the last character the value is an Integer counter, not a map, so a
                        // repeated token only increments it.
                        if (i == chars.length - 1) {
                            // Casts the stored value to int; this only holds because every token
                            // in the input has the same length, so a key used as a counter is
                            // never also used as a branch.
                            lv1.put(c, (int) lv1.get(c) + 1);
                        } else {
                            lv1 = (Map<String, Object>) lv1.get(c);
                        }
                    } else {
                        // First time this full token is seen, so its counter starts at 1.
                        if (i == chars.length - 1) {
                            lv1.put(c, 1);
                        } else {
                            // Creates the next level on demand and moves lv1 onto it, so the
                            // following character is stored under this one.
                            Map<String, Object> lv2 = new TreeMap<>();
                            lv1.put(c, lv2);
                            lv1 = lv2;
                        }
                    }
                }
            }
        }
        // Serialises the whole nested structure in one pass; the map values are either further
        // maps or Integer counters.
        return new Gson().toJson(topLv);
    }

    /**
     * 根据彩种和玩法,给出输入框的输入格式提示
     *
     * @return String
     */
    public String getHintText(String lottery, String playType) {
        // Stays empty when the lottery belongs to neither family or the play type has no hint, so
        // callers get "" rather than null.
        String hintText = "";
        // SSC codes are grouped by the input shape they expect: per-position digit groups split by
        // commas, lists of n-digit numbers, a pool of digits, or dragon/tiger/tie words.
        if (LotteryUtils.isSscSeries(lottery)) {
            switch (playType) {
                case "1401":
                    hintText = "请对应万位到个位，以','分隔，输入每一位要选定的号码，\n如：01,1458,5678,035,123456";
                    break;
                case "1601":
                    hintText = "请输入五位数的号码，以逗号隔开，\n如：12345,23456,34567";
                    break;
                case "1402":
                    hintText = "请对应万位到十位，以','分隔，输入每一位要选定的号码，\n如：1458,5678,035,123456";
                    break;
                case "1403":
                    hintText = "请对应千位到个位，以','分隔，输入每一位要选定的号码，\n如：1458,5678,035,123456";
                    break;
                case "1603":
                case "1602":
                case "1075":
                    hintText = "请输入四位数的号码，以逗号隔开，\n如：1234,2345,3456";
                    break;
                case "1404":
                    hintText = "请对应万位到百位，以','分隔，输入每一位要选定的号码，\n如：1458,5678,035";
                    break;
                case "1405":
                    hintText = "请对应千位到十位，以','分隔，输入每一位要选定的号码，\n如：1458,5678,035";
                    break;
                case "1406":
                    hintText = "请对应百位到个位，以','分隔，输入每一位要选定的号码，\n如：1458,5678,035";
                    break;
                case "1604":
                case "1605":
                case "1606":
                case "1056":
                    hintText = "请输入三位数的号码，以逗号隔开，\n如：012,013,457,578";
                    break;
                case "1518":
                case "1519":
                case "1520":
                case "1058":
                    hintText = "请从0-9中输入二个及以上的号码，\n如：13568";
                    break;
                case "1515":
                case "1516":
                case "1517":
                case "1060":
                    hintText = "请从0-9中输入三个及以上的号码，\n如：12579";
                    break;
                case "1407":
                    hintText = "请对应万位到千位，以','分隔，输入每一位要选定的号码，\n如：1458,5678";
                    break;
                case "1408":
                    hintText = "请对应十位到个位，以','分隔，输入每一位要选定的号码，\n如：5678,035";
                    break;
                case "1607":
                case "1608":
                case "1050":
                case "1053":
                    hintText = "请输入二位数的号码，以逗号隔开，\n如：01,23,45,48";
                    break;
                case "2401":
                case "2402":
                case "1052":
                    hintText = "请从0-9中输入二个及以上的号码，\n如：156789";
                    break;
                case "1000":
                    hintText = "请对应万位到个位，以','分隔，输入对应位置的号码，某个位置的投注号码可以为空； 如：123,256,67,,89";
                    break;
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
                    hintText = "请从0-9中输入一个及以上的号码，\n如：13579";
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
                    hintText = "请输入龙或者虎或者和，以逗号隔开，\n如：龙,虎,和";
                    break;
                case "1049":
                case "1055":
                    hintText = "请对应万位到个位，以','分隔，输入每一位要选定的号码，某个位置的投注号码可以为空，\n如：01,1458,,035,";
                    break;
                case "1059":
                    hintText = "请输入三位数的号码，以','隔开，\n如：887,330,988";
                    break;
                case "1061":
                    hintText = "请输入三位数的号码，以','隔开，\n如：123,234,357";
                    break;
                case "1076":
                    hintText = "请对应万位到个位，以','分隔，输入每一位要选定的号码，某个位置的投注号码可以为空，\n如：01,1458,89,,46";
                    break;
            }
        } else if (LotteryUtils.isPK10Series(lottery)) {
            switch (playType) {
                case "3000":
                    hintText = "对应冠军到第十名的位置，请从01到10中输入一个以上的号码，用','间隔不同的位置，\n如：010305,020406,09,,020610,,,,,";
                    break;
                case "4000":
                    hintText = "对应冠军到第五名的位置，请从01到10中输入一个以上的号码，用','间隔不同的位置，\n如：010305,020406,09,0406,10";
                    break;
                case "6000":
                    hintText = "对应第六名到第十名的位置，请从01到10中输入一个以上的号码，用','间隔不同的位置，\n如：010305,020406,09,0406,10";
                    break;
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
                    hintText = "请从01到10中输入一个以上的号码，以逗号隔开\n如:01,02,03,05";
                    break;
                case "3020":
                    hintText = "请从01到10中输入一个以上的号码，以空格隔开\n如:01 02 03 05";
                    break;
                case "3019":
                    hintText = "对应冠军和亚军的位置，请从01到10中输入一个及以上的号码，用','间隔不同的位置，\n如：01 03 05,02 07 10";
                    break;
                case "3024":
                    hintText = "对应冠军和亚军的位置，请从01到10中输入一个及以上的号码，用','间隔不同的注数，\n如：0103,0207,0310";
                    break;
                case "3018":
                    hintText = "对应冠军到季军的位置，请从01到10中输入一个及以上的号码，用','间隔不同的位置，\n如：01 03 05 06,02 05 07,04 08";
                    break;
                case "3023":
                    hintText = "对应冠军到季军的位置，请从01到10中输入一个及以上的号码，用','间隔不同的注数，\n如：010305,020407";
                    break;
                case "3017":
                    hintText = "对应冠军到第四名的位置，请从01到10中输入一个及以上的号码，用','间隔不同的位置，\n如：01 03 06,02 05 07,04 08,06 10";
                    break;
                case "3016":
                    hintText = "对应冠军到第五名的位置，请从01到10中输入一个及以上的号码，用','间隔不同的位置，\n如：01 06,02 05 07,04 08,06 10,09";
                    break;
                case "3011":
                case "3012":
                case "3013":
                case "3014":
                case "3015":
                    hintText = "请输入龙或者虎，以逗号隔开，\n如：龙,虎";
                    break;
            }
        }
        // Returns the hint chosen by the matching case, or "" when no case matched.
        return hintText;
    }

    /**
     * 根据彩种和玩法计算输入号码的有效注数
     */
    public int calculateValidCount(String lottery, String playType, String text, int zhu) {
        // Returns 0 for any lottery or play type not listed, and the helpers also return 0 for
        // input that fails their shape checks, so 0 means "no valid bet".
        int validCount = 0;
        // In the SSC branch, the cases that multiply by zhu combine a per-position count with the
        // caller-supplied zhu. For example, text "01,23" for 1050 gives 2 distinct two-digit
        // numbers, so zhu = 3 yields 6. Cases 1049, 1055 and 1076 work out the position
        // combinations themselves from the comma fields and are not multiplied.
        if (LotteryUtils.isSscSeries(lottery)) {
            switch (playType) {
                case "1401":
                    validCount = getFSCount(text, 5);
                    break;
                case "1601":
                    validCount = getDanCount(text, 5);
                    break;
                case "1403":
                case "1402":
                    validCount = getFSCount(text, 4);
                    break;
                case "1602":
                case "1603":
                    validCount = getDanCount(text, 4);
                    break;
                case "1404":
                case "1405":
                case "1406":
                    validCount = getFSCount(text, 3);
                    break;
                case "1604":
                case "1605":
                case "1606":
                    validCount = getDanCount(text, 3);
                    break;
                case "1518":
                case "1519":
                case "1520":
                    validCount = getZX3Count(text);
                    break;
                case "1515":
                case "1516":
                case "1517":
                    validCount = getZX6Count(text);
                    break;
                case "1407":
                case "1408":
                    validCount = getFSCount(text, 2);
                    break;
                case "1607":
                case "1608":
                    validCount = getDanCount(text, 2);
                    break;
                case "2401":
                case "2402":
                    validCount = get2XZXCount(text);
                    break;
                case "1000":
                    validCount = getDWDAllCount(text);
                    break;
                case "1001":
                case "1002":
                case "1003":
                case "1004":
                case "1005":
                    validCount = getDWDDCount(text);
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
                    validCount = getLHCount(text);
                    break;
                case "1301":
                case "1302":
                case "2904":
                case "1304":
                case "1305":
                case "1306":
                    validCount = getBDWCount(text, 1);
                    break;
                case "1049":
                    validCount = getRXFSCount(text, 2);
                    break;
                case "1050":
                    validCount = getDanCount(text, 2) * zhu;
                    break;
                case "1052":
                    validCount = get2XZXCount(text) * zhu;
                    break;
                case "1053":
                    validCount = getZXDanCount(text, 2, 2) * zhu;
                    break;
                case "1055":
                    validCount = getRXFSCount(text, 3);
                    break;
                case "1056":
                    validCount = getDanCount(text, 3) * zhu;
                    break;
                case "1058":
                    validCount = getZX3Count(text) * zhu;
                    break;
                case "1059":
                    validCount = getZXDanCount(text, 3, 2) * zhu;
                    break;
                case "1060":
                    validCount = getZX6Count(text) * zhu;
                    break;
                case "1061":
                    validCount = getZXDanCount(text, 3, 3) * zhu;
                    break;
                case "1076":
                    validCount = getRXFSCount(text, 4);
                    break;
                case "1075":
                    validCount = getDanCount(text, 4) * zhu;
                    break;
            }
        } else if (LotteryUtils.isPK10Series(lottery)) {
            // PK10 numbers are written as two-digit pairs 01 to 10; the helpers below read them in
            // pairs from the right of each parsed field.
            switch (playType) {
                case "3000":
                    validCount = getPk10DWDCount(text, 10);
                    break;
                case "4000":
                case "6000":
                    validCount = getPk10DWDCount(text, 5);
                    break;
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
                    validCount = getPk10DWDDCount(text);
                    break;
                case "3020":
                    validCount = getPk10CGJCount(text);
                    break;
                case "3019":
                    validCount = getPk10FSCount(text, 2);
                    break;
                case "3024":
                    validCount = getPk10DSCount(text, 2);
                    break;
                case "3018":
                    validCount = getPk10FSCount(text, 3);
                    break;
                case "3023":
                    validCount = getPk10DSCount(text, 3);
                    break;
                case "3017":
                    validCount = getPk10FSCount(text, 4);
                    break;
                case "3016":
                    validCount = getPk10FSCount(text, 5);
                    break;
                case "3011":
                case "3012":
                case "3013":
                case "3014":
                case "3015":
                    validCount = getLHCount(text);
                    break;
            }

        }
        // Returns the count from the matching case, or 0 when no case matched.
        return validCount;
    }

    /**
     * Counts the ways to pick sel items from the distinct characters of the text, after spaces and
     * commas are removed; any character counts, not only digits.
     */
    private int getBDWCount(String text, int sel) {
        // Removing the separators lets "1,3 5" and "135" give the same set.
        text = text.replace(" ", "").replace(",", "");
        Set<Character> numSet = new TreeSet<>();
        char[] chars = text.toCharArray();
        for (char c : chars) {
            numSet.add(c);
        }
        // Fewer distinct characters than sel means no bet can be formed, so 0 is returned.
        if (numSet.size() >= sel) {
            int zs = 1;
            // Computes C(n, sel) by multiplying and dividing one step at a time. Each intermediate
            // value is itself a binomial coefficient, so the integer division is exact. With the
            // only caller passing sel = 1, the first step gives zs = n/1 = n and the loop stops;
            // for example, "13579" gives 5.
            for (int temp = numSet.size(); temp > 0; temp--) {
                zs = zs * temp / (numSet.size() + 1 - temp);
                sel--;
                if (sel == 0) {
                    break;
                }
            }
            // Returns the binomial count worked out by the loop above.
            return zs;
        } else {
            return 0;
        }
    }

    /**
     * 获取龙虎和有效注数
     */
    private int getLHCount(String text) {
        // Each of the three words counts once however often it appears, so the result is between 0
        // and 3; for example, "龙,龙,虎" gives 2.
        int count = 0;
        if (text.contains("龙")) {
            count++;
        }
        if (text.contains("虎")) {
            count++;
        }
        if (text.contains("和")) {
            count++;
        }
        return count;
    }

    /**
     * Counts straight-position bets: the product of the number of distinct characters in each
     * comma field.
     */
    private int getFSCount(String text, int length) {
        int count = 0;
        // Spaces are dropped before splitting, and the limit -1 keeps trailing empty fields, so
        // "1,2," has 3 fields rather than 2.
        String[] ge = text.replace(" ", "").split(",", -1);
        // The field count has to match the number of positions exactly, or the result stays 0.
        if (ge.length == length) {
            count = 1;
            for (String s : ge) {
                Set<Character> singleNumSet = new TreeSet<>();
                char[] chars = s.toCharArray();
                for (char c : chars) {
                    singleNumSet.add(c);
                }
                // An empty field multiplies the total by zero. For example,
                // "01,1458,5678,035,123456" with length 5 gives 2*4*4*3*6 = 576.
                count = count * singleNumSet.size();
            }
        }
        return count;
    }

    /**
     * 获取任选有效注数
     */
    private int getRXFSCount(String text, int sel) {
        // Every non-digit character becomes a comma, so spaces, letters and existing commas all
        // act as position separators; the limit -1 keeps empty trailing fields, so "01,1458,,035,"
        // splits into 5 fields.
        String[] ges = text.replaceAll("[^0-9]", ",").split(",", -1);
        List<Integer> validList = new ArrayList<>();
        for (String str : ges) {
            if (!TextUtils.isEmpty(str)) {
                Set<Character> geSet = new HashSet<>();
                char[] chars = str.toCharArray();
                for (char c : chars) {
                    geSet.add(c);
                }
                // Only non-empty positions enter validList, each as the size of its distinct digit
                // set, so validList keeps its left-to-right order but skips the blank positions.
                validList.add(geSet.size());
            }
        }

        // Needs exactly five position fields and at least sel filled positions; otherwise no
        // combination exists and 0 is returned.
        if (ges.length == 5 && (validList.size() >= sel)) {
            // Each branch sums, over every choice of sel filled positions in increasing order, the
            // product of their digit counts. For sel = 4, four nested loops cover each 4-subset
            // once.
            if (sel == 4) {
                int zhuShu = 0;
                // The upper bounds size-3, size-2 and size-1 leave room for the inner indices, so
                // each index stays strictly greater than the one before it.
                for (int i = 0; i < validList.size() - 3; i++) {
                    int w = validList.get(i);
                    for (int j = i + 1; j < validList.size() - 2; j++) {
                        int b = validList.get(j);
                        for (int k = j + 1; k < validList.size() - 1; k++) {
                            int q = validList.get(k);
                            for (int s = k + 1; s < validList.size(); s++) {
                                int g = validList.get(s);
                                zhuShu = zhuShu + w * b * q * g;
                            }
                        }
                    }
                }
                return zhuShu;
            } else if (sel == 3) {
                int zhuShu = 0;
                for (int i = 0; i < validList.size() - 2; i++) {
                    int w = validList.get(i);
                    for (int j = i + 1; j < validList.size() - 1; j++) {
                        int b = validList.get(j);
                        for (int k = j + 1; k < validList.size(); k++) {
                            int q = validList.get(k);
                            zhuShu = zhuShu + w * b * q;
                        }
                    }
                }
                return zhuShu;
            } else if (sel == 2) {
                // For "01,1458,,035," with sel = 2, validList is [2,4,3] and the sum is 2*4 + 2*3
                // + 4*3 = 26.
                int zhuShu = 0;
                for (int i = 0; i < validList.size() - 1; i++) {
                    int w = validList.get(i);
                    for (int j = i + 1; j < validList.size(); j++) {
                        int b = validList.get(j);
                        zhuShu = zhuShu + w * b;
                    }
                }
                return zhuShu;
            }
        }
        return 0;
    }

    /**
     * Counts group-selection single bets: distinct tokens of exactly wei digits whose
     * distinct-digit count equals value, with reordered copies treated as the same bet.
     */
    private int getZXDanCount(String text, int wei, int value) {
        // The character class "[',']+" matches runs of commas and apostrophes, so spaces, repeated
        // commas and apostrophes all collapse into one separator before splitting.
        String[] danSet = text.replace(" ", ",").replaceAll("[',']+", ",").split(",");
        Set<String> singleDanSet = new TreeSet<>();
        for (String s : danSet) {
            // Tokens of any other length are ignored, not rejected, so one bad token does not zero
            // the whole count.
            if (s.length() == wei) {
                Set<Character> geSet = new TreeSet<>();
                char[] chars = s.toCharArray();
                for (char c : chars) {
                    geSet.add(c);
                }
                // value is the required number of distinct digits, for example 2 for a pair-type
                // 3-digit number such as 887, or 3 for all-different digits.
                if (geSet.size() == value) {
                    // Sorting the digits gives a canonical form, so the set treats permutations as
                    // one bet.
                    List<Character> sort = new LinkedList<>();
                    char[] cs = s.toCharArray();
                    for (char c : cs) {
                        sort.add(c);
                    }
                    Collections.sort(sort);
                    StringBuilder sb = new StringBuilder();
                    for (char c : sort) {
                        sb.append(c);
                    }
                    singleDanSet.add(sb.toString());
                }
            }
        }
        // For "887,878,330" with wei 3 and value 2, the canonical forms are 788, 788 and 033, so
        // the result is 2.
        return singleDanSet.size();
    }

    /**
     * Counts distinct tokens of exactly wei characters, with order mattering; for example,
     * "12345,23456,12345,1234" with wei 5 gives 2.
     */
    private int getDanCount(String text, int wei) {
        // Uses the same separator normalisation as getZXDanCount: spaces, commas and apostrophes
        // all split tokens.
        String[] danSet = text.replace(" ", ",").replaceAll("[',']+", ",").split(",");
        Set<String> singleDanSet = new TreeSet<>();
        for (String s : danSet) {
            // Only the length is checked, not whether the characters are digits.
            if (s.length() == wei) {
                singleDanSet.add(s);
            }
        }
        return singleDanSet.size();
    }

    /**
     * Counts positioning bets over five fields: each distinct character in each field is one bet.
     */
    private int getDWDAllCount(String num) {
        int nums = 0;
        // Spaces are removed and empty fields are kept, so a blank position still counts as one of
        // the five fields.
        String[] fields = num.replace(" ", "").split(",", -1);
        // Any other field count gives 0.
        if (fields.length == 5) {
            for (String field : fields) {
                Set<Character> chars = new TreeSet<>();
                char[] c = field.toCharArray();
                for (char cc : c) {
                    chars.add(cc);
                }
                // Field totals are added, not multiplied, because each position is bet on by
                // itself. For example, "123,256,67,,89" gives 3+3+2+0+2 = 10.
                nums += chars.size();
            }
        }
        return nums;
    }

    /**
     * Counts the distinct characters once spaces and commas are removed; for example, "1,3,3,5"
     * gives 3.
     */
    private int getDWDDCount(String num) {
        num = num.replace(" ", "");
        num = num.replace(",", "");
        Set<Character> nums = new TreeSet<>();
        char[] c = num.toCharArray();
        for (char cc : c) {
            nums.add(cc);
        }
        return nums.size();
    }

    /**
     * Counts 3-of-n combinations of the distinct characters left after spaces and commas are
     * removed.
     */
    private int getZX6Count(String num) {
        int nums = 0;
        num = num.replace(" ", "");
        num = num.replace(",", "");
        Set<Character> digits = new TreeSet<>();
        char[] c = num.toCharArray();
        for (char cc : c) {
            digits.add(cc);
        }
        // Needs at least three distinct characters; with fewer the count stays 0.
        if (digits.size() >= 3) {
            int m = 1;
            // Runs the loop three times to compute C(n,3). For n = 5: m = 5/1 = 5, then 5*4/2 =
            // 10, then 10*3/3 = 10, and every division is exact.
            for (int temp = digits.size(); temp > digits.size() - 3; temp--) {
                m = m * temp / (digits.size() + 1 - temp);
            }
            nums = m;
        }
        return nums;
    }

    /**
     * Counts n*(n-1) over the distinct characters, which is the number of ordered pairs of two
     * different characters.
     */
    private int getZX3Count(String num) {
        int nums = 0;
        num = num.replace(" ", "");
        num = num.replace(",", "");
        Set<Character> digits = new TreeSet<>();
        char[] c = num.toCharArray();
        for (char cc : c) {
            digits.add(cc);
        }
        // Needs at least two distinct characters.
        if (digits.size() >= 2) {
            // For "13568", n = 5 gives 5*4 = 20.
            nums = digits.size() * (digits.size() - 1);
        }
        return nums;
    }

    /**
     * Counts C(n,2) over the distinct characters after spaces and commas are removed.
     */
    private int get2XZXCount(String num) {
        int nums = 0;
        num = num.replace(" ", "");
        num = num.replace(",", "");
        Set<Character> digits = new TreeSet<>();
        char[] c = num.toCharArray();
        for (char cc : c) {
            digits.add(cc);
        }
        // Fewer than two distinct characters gives 0.
        if (digits.size() >= 2) {
            int m = 1;
            // Runs the loop twice. For n = 6: m = 6/1 = 6, then 6*5/2 = 15.
            for (int temp = digits.size(); temp > digits.size() - 2; temp--) {
                m = m * temp / (digits.size() + 1 - temp);
            }
            nums = m;
        }
        return nums;
    }

    /**
     * Sums, over exactly `length` comma fields, how many distinct two-digit numbers each field
     * holds. A field is read as a run of digit pairs from the right, and the whole field is
     * discarded if any pair exceeds 10.
     */
    private int getPk10DWDCount(String num, int length) {
        int nums = 0;
        // Spaces are removed before the split, so "01 03" inside a field reads as "0103"; the
        // limit -1 keeps empty trailing fields so the position count is exact.
        String[] fields = num.replace(" ", "").split(",", -1);
        // A wrong number of positions yields 0 at once.
        if (fields.length != length) {
            return 0;
        }
        for (String field : fields) {
            try {
                // Odd-length fields, including a single digit such as "9", cannot be split into
                // pairs and add nothing.
                if (field.length() % 2 != 0) {
                    continue;
                }
                // An empty field, or one longer than long can hold, throws NumberFormatException
                // here; the catch below logs it and the field adds nothing.
                long value = Long.parseLong(field);
                Set<Long> numbers = new TreeSet<>();
                // Peels off two digits at a time from the right: 10305 yields 5, then 3, then 1.
                while (value > 0) {
                    long tmp = value % 100;
                    // One pair above 10 voids the whole field, not only that pair.
                    if (tmp > 10) {
                        numbers.clear();
                        break;
                    }
                    numbers.add(tmp);
                    value = value / 100;
                }
                // For "010305,020406,09,,020610,,,,," with length 10, the fields give 3+3+1+0+3 =
                // 10.
                if (numbers.size() > 0) {
                    nums = nums + numbers.size();
                }
            } catch (Exception e) {
                // A parse failure only logs the stack trace; the loop carries on with the next
                // field.
                e.printStackTrace();
            }

        }
        return nums;
    }

    /**
     * Counts the distinct PK10 numbers across all tokens, with commas and spaces both acting as
     * separators.
     */
    private int getPk10CGJCount(String num) {
        // Commas become spaces so both separators split the text the same way; empty tokens from
        // doubled separators fail parsing and are skipped in the catch.
        String[] fields = num.replace(",", " ").split(" ");
        // The numbers from every token go into this one set, so a number repeated in different
        // tokens counts once.
        Set<Long> distinctNumbers = new TreeSet<>();
        for (String field : fields) {
            try {
                // Odd-length tokens are skipped, as in getPk10DWDCount.
                if (field.length() % 2 != 0) {
                    continue;
                }
                long value = Long.parseLong(field);
                Set<Long> numbers = new TreeSet<>();
                while (value > 0) {
                    long tmp = value % 100;
                    if (value % 100 > 10) {
                        numbers.clear();
                        break;
                    }
                    numbers.add(tmp);
                    value = value / 100;
                }
                if (numbers.size() > 0) {
                    // Only tokens whose pairs are all 10 or less get here; for "01 02 03 05" the
                    // result is 4.
                    distinctNumbers.addAll(numbers);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return distinctNumbers.size();
    }

    /**
     * Counts PK10 straight-position bets: tuples that take one number from each of `length`
     * positional sets, where no two positions use the same number.
     */
    private int getPk10FSCount(String num, int length) {
        // Spaces are removed, so "01 03 05" in a position reads as "010305"; split without a limit
        // drops trailing empty fields.
        String[] fields = num.replace(" ", "").split(",");
        List<Set<Long>> numList = new ArrayList<>();
        for (String field : fields) {
            try {
                if (field.length() % 2 != 0) {
                    continue;
                }
                long value = Long.parseLong(field);
                Set<Long> numbers = new TreeSet<>();
                while (value > 0) {
                    long tmp = value % 100;
                    if (value % 100 > 10) {
                        numbers.clear();
                        break;
                    }
                    numbers.add(tmp);
                    value = value / 100;
                }
                // A field that fails parsing, has odd length or holds a pair above 10 is not
                // added, so the later positions shift left and the size check below then usually
                // fails.
                if (numbers.size() > 0) {
                    numList.add(numbers);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int count = 0;
        // Each branch only runs when the number of valid positional sets equals `length`; any
        // mismatch leaves the count at 0.
        if (numList.size() == 1 && length == 1) {
            count = numList.get(0).size();
        } else if (numList.size() == 2 && length == 2) {
            Set<Long> wList = numList.get(0);
            Set<Long> bList = numList.get(1);
            for (long w : wList) {
                for (long b : bList) {
                    // The same number cannot take two places in one result, so equal picks are
                    // skipped.
                    if (w == b) {
                        continue;
                    }
                    count++;
                }
            }
        } else if (numList.size() == 3 && length == 3) {
            // The three-position case checks each new pick against every earlier one before
            // counting the tuple.
            Set<Long> wList = numList.get(0);
            Set<Long> bList = numList.get(1);
            Set<Long> qList = numList.get(2);
            for (long w : wList) {
                for (long b : bList) {
                    if (w == b) {
                        continue;
                    }
                    for (long q : qList) {
                        // q must differ from both earlier picks, not only the one just before it.
                        if (w == q || b == q) {
                            continue;
                        }
                        count++;
                    }
                }
            }
        } else if (numList.size() == 4 && length == 4) {
            Set<Long> wList = numList.get(0);
            Set<Long> bList = numList.get(1);
            Set<Long> qList = numList.get(2);
            Set<Long> gList = numList.get(3);
            for (long w : wList) {
                for (long b : bList) {
                    if (w == b) {
                        continue;
                    }
                    for (long q : qList) {
                        if (w == q || b == q) {
                            continue;
                        }
                        for (long g : gList) {
                            if (w == g || b == g || q == g) {
                                continue;
                            }
                            count++;
                        }
                    }
                }
            }
        } else if (numList.size() == 5 && length == 5) {
            Set<Long> wList = numList.get(0);
            Set<Long> bList = numList.get(1);
            Set<Long> qList = numList.get(2);
            Set<Long> gList = numList.get(3);
            Set<Long> sList = numList.get(4);
            for (long w : wList) {
                for (long b : bList) {
                    if (w == b) {
                        continue;
                    }
                    for (long q : qList) {
                        if (w == q || b == q) {
                            continue;
                        }
                        for (long g : gList) {
                            if (w == g || b == g || q == g) {
                                continue;
                            }
                            for (long s : sList) {
                                if (w == s || b == s || q == s || g == s) {
                                    continue;
                                }
                                count++;
                            }
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * Counts the distinct PK10 numbers from 1 to 10 found in tokens split by spaces or commas.
     */
    private int getPk10DWDDCount(String num) {
        // Spaces become commas so both split tokens; empty tokens are skipped below.
        String[] ss = num.replace(" ", ",").split(",");
        Set<Long> dList = new TreeSet<>();
        for (String s : ss) {
            if (!s.isEmpty()) {
                // A token that is not a number adds nothing.
                long t = parseNumberOrZero(s);
                // A token that is itself a number from 1 to 10, such as "1" or "05", is taken
                // whole, so single digits are accepted here.
                if (t <= 10 && t > 0) {
                    dList.add(t);
                } else {
                    // Otherwise the token is read as pairs from the right and only pairs of 10 or
                    // less are kept, unlike getPk10DWDCount, which discards the whole field. For
                    // example, "0105" gives 5 and then 1, while "1205" keeps 5 and drops 12. The
                    // loop stops at the first pair equal to 0.
                    long tt = t % 100;
                    while (tt > 0) {
                        if (tt <= 10) {
                            dList.add(tt);
                        }
                        t = t / 100;
                        tt = t % 100;
                    }
                }
            }
        }
        return dList.size();
    }

    /**
     * Counts distinct PK10 single-bet entries, each exactly `length` pairs long with every pair
     * between 1 and 10.
     */
    private int getPk10DSCount(String num, int length) {
        String[] fields = num.replace(" ", "").split(",");
        Set<String> validEntries = new TreeSet<>();
        for (String field : fields) {
            try {
                // The field has to be exactly 2*length characters; for length 2 only 4-character
                // entries such as "0103" are looked at.
                if (field.length() != length * 2) {
                    continue;
                }
                long value = Long.parseLong(field);
                Set<Long> numbers = new TreeSet<>();
                while (value > 0) {
                    long tmp = value % 100;
                    // A pair of 0 or above 10 voids the entry; the loop ends once the remaining
                    // value is 0, so high-order zero pairs are not checked.
                    if (tmp > 10 || tmp <= 0) {
                        numbers.clear();
                        break;
                    } else {
                        numbers.add(tmp);
                    }
                    value = value / 100;
                }
                if (numbers.size() > 0) {
                    // The original string is stored, so "0103" and "0301" count as two entries
                    // while a repeated "0103" counts once.
                    validEntries.add(field);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return validEntries.size();
    }

    /**
     * 判断控件是否可以垂直滚动
     */
    public boolean canVerticalScroll(EditText edit) {
        //滚动的距离
        int scrollY = edit.getScrollY();
        //控件内容的总高度
        int scrollRange = edit.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = edit.getHeight() - edit.getCompoundPaddingTop() - edit.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // A difference of 0 means the content exactly fits the visible area, so no scrolling is
        // possible.
        if (scrollDifference == 0) {
            return false;
        }

        // Reports scrollable when the view is already scrolled down or has not yet reached the
        // bottom, keeping one pixel of margin; content shorter than the view gives a negative
        // difference, so both tests fail at scrollY 0.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * 格式化输入号码
     */
    public String getFormateText(String lottery, String playType, String oldText) {
        // Stays empty when nothing matches, so an unknown play type clears the text for callers
        // that write the result back.
        String formateText = "";
        // The SSC cases pair with the counting cases in calculateValidCount, so the cleaned text
        // has the shape the matching count helper expects.
        if (LotteryUtils.isSscSeries(lottery)) {
            switch (playType) {
                case "1401":
                    formateText = getFSText(oldText, 5);
                    break;
                case "1601":
                    formateText = getDanText(oldText, 5);
                    break;
                case "1403":
                case "1402":
                    formateText = getFSText(oldText, 4);
                    break;
                case "1602":
                case "1603":
                    formateText = getDanText(oldText, 4);
                    break;
                case "1404":
                case "1405":
                case "1406":
                    formateText = getFSText(oldText, 3);
                    break;
                case "1604":
                case "1605":
                case "1606":
                    formateText = getDanText(oldText, 3);
                    break;
                case "1407":
                case "1408":
                    formateText = getFSText(oldText, 2);
                    break;
                case "1607":
                case "1608":
                    formateText = getDanText(oldText, 2);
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
                    formateText = getDWDString(oldText);
                    break;
                case "1000":
                    formateText = getDWDAllString(oldText);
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
                    formateText = getLHText(oldText);
                    break;
                case "1301":
                case "1302":
                case "2904":
                case "1304":
                case "1305":
                case "1306":
                    formateText = getFSText(oldText, 1);
                    break;
                case "1049":
                case "1055":
                case "1076":
                    formateText = getRXFSText(oldText);
                    break;
                case "1050":
                    formateText = getRXDanText(oldText, 2);
                    break;
                case "1052":
                case "1058":
                    formateText = getRXZXFSText(oldText, 2);
                    break;
                case "1053":
                    formateText = getRXZXDanText(oldText, 2, 2);
                    break;
                case "1056":
                    formateText = getRXDanText(oldText, 3);
                    break;
                case "1059":
                    formateText = getRXZXDanText(oldText, 3, 2);
                    break;
                case "1060":
                    formateText = getRXZXFSText(oldText, 3);
                    break;
                case "1061":
                    formateText = getRXZXDanText(oldText, 3, 3);
                    break;
                case "1075":
                    formateText = getRXDanText(oldText, 4);
                    break;
            }

        } else if (LotteryUtils.isPK10Series(lottery)) {
            switch (playType) {
                case "3000":
                    formateText = getPk10DWDAllText(oldText, 10);
                    break;
                case "4000":
                case "6000":
                    formateText = getPk10DWDAllText(oldText, 5);
                    break;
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
                    formateText = getPk10DWDDText(oldText);
                    break;
                case "3024":
                    formateText = getPk10DSString(oldText, 2);
                    break;
                case "3023":
                    formateText = getPk10DSString(oldText, 3);
                    break;
                case "3020":
                    formateText = getPk10CGJText(oldText);
                    break;
                case "3019":
                case "3018":
                case "3017":
                case "3016":
                    formateText = getPk10FSText(oldText);
                    break;
                case "3011":
                case "3012":
                case "3013":
                case "3014":
                case "3015":
                    formateText = getLHText(oldText);
                    break;
            }
        }
        return formateText;
    }

    /**
     * Normalises free-choice position input: each of five positions becomes its sorted distinct
     * digits, blanks are kept, and the fields are joined by commas.
     */
    private String getRXFSText(String oldText) {
        // Every non-digit character turns into a comma, as in getRXFSCount, and the limit -1 keeps
        // empty trailing positions.
        String[] arr = oldText.replaceAll("[^0-9]", ",").split(",", -1);
        StringBuilder sb = new StringBuilder();
        // Any other field count returns the input unchanged, non-digit separators included.
        if (arr.length == 5) {
            for (String a : arr) {
                Set<Character> single = new TreeSet<>();
                char[] chars = a.toCharArray();
                for (char c : chars) {
                    single.add(c);
                }
                for (char c : single) {
                    sb.append(c);
                }
                sb.append(",");
            }
            // For "1,4158,,530," the built text is "1,1458,,035,," before the strip below.
            oldText = sb.toString();
            // Only one trailing comma is removed, the one added after the fifth field, so an empty
            // last position stays visible as "1,1458,,035,".
            if (oldText.endsWith(",")){
                oldText=oldText.substring(0,oldText.length()-1);
            }
        }
        return oldText;
    }
    /**
     * Reduces the input to its sorted distinct digits and returns "" when fewer than count remain;
     * for example, "9131" with count 2 gives "139".
     */
    private String getRXZXFSText(String oldText,int count){
        // All non-digit characters, separators included, are dropped before deduplicating.
        oldText=oldText.replaceAll("[^0-9]","");
        StringBuilder sb=new StringBuilder();
        Set<Character> single=new TreeSet<>();
        char[] chars = oldText.toCharArray();
        for (char c : chars) {
            single.add(c);
        }
        for (char a : single) {
            sb.append(a);
        }
        // Too few distinct digits for a count-digit group clears the text instead of keeping
        // unusable input.
        if (sb.toString().length()<count) return "";
        return sb.toString();
    }

    /**
     * Keeps the distinct tokens of exactly i characters, in sorted order and comma-joined, the
     * same way getDanText does.
     */
    private String getRXDanText(String oldText, int i) {
        // Spaces, commas and apostrophes become a single comma before splitting.
        oldText = oldText.replace(" ", ",").replaceAll("[',']+", ",");
        String[] arr = oldText.split(",");
        Set<String> singleDan = new TreeSet<>();
        for (String s : arr) {
            if (s.length() == i) {
                singleDan.add(s);
            }
        }
        StringBuilder text = new StringBuilder();
        for (String s : singleDan) {
            text.append(s);
            text.append(",");
        }
        oldText = text.toString();
        if (oldText.endsWith(",")) {
            oldText = oldText.substring(0, oldText.length() - 1);
        }
        return oldText;
    }

    /**
     * Keeps tokens of exactly length digits with exactly fcws distinct digits, rewrites each with
     * its digits sorted, and joins the distinct results in sorted order.
     */
    private String getRXZXDanText(String oldText, int length, int fcws) {
        // Any non-digit becomes a separator; the doubled commas this can create give empty tokens,
        // which fail the length test.
        oldText = oldText.replaceAll("[^0-9]", ",");
        String[] arr = oldText.split(",");
        TreeSet<String> single = new TreeSet<>();
        for (String s : arr) {
            if (s.length() == length) {
                Set<Character> fc = new TreeSet<>();
                char[] chars = s.toCharArray();
                for (char c : chars) {
                    fc.add(c);
                }
                // For length 3 and fcws 2, "887,330,988" becomes "033,788,889", and the distinct
                // results here always match what getZXDanCount counts for the same text.
                if (fc.size() == fcws) {
                    List<Character> sort = new LinkedList<>();
                    char[] cs = s.toCharArray();
                    for (char c : cs) {
                        sort.add(c);
                    }
                    // Sorting the digits makes "878" and "887" the same string, so the TreeSet
                    // keeps one of them.
                    Collections.sort(sort);
                    StringBuilder sb = new StringBuilder();
                    for (char c : sort) {
                        sb.append(c);
                    }
                    single.add(sb.toString());
                }
            }
        }
        StringBuilder text = new StringBuilder();
        for (String s : single) {
            text.append(s);
            text.append(",");
        }
        String newText = text.toString();
        if (newText.endsWith(",")) {
            newText = newText.substring(0, newText.length() - 1);
        }
        return newText;
    }

    /**
     * Cleans straight-position input: each of `size` comma fields becomes its sorted distinct
     * characters.
     */
    private String getFSText(String oldText, int size) {
        oldText = oldText.replace(" ", "");
        // The limit -1 keeps empty trailing fields so the count matches getFSCount; with size 1,
        // text without commas is one field, so "5311" becomes "135".
        String[] arr = oldText.split(",", -1);
        StringBuilder sb = new StringBuilder();
        // With the wrong field count the text is returned with only its spaces removed.
        if (arr.length == size) {
            for (String a : arr) {
                Set<Character> single = new TreeSet<>();
                char[] chars = a.toCharArray();
                for (char c : chars) {
                    single.add(c);
                }
                for (char c : single) {
                    sb.append(c);
                }
                sb.append(",");
            }
            oldText = sb.toString();
            if (oldText.endsWith(",")) {
                oldText = oldText.substring(0, oldText.length() - 1);
            }
        }
        // Returns the cleaned text when the field count matched, otherwise the input with its
        // spaces removed.
        return oldText;
    }

    /**
     * Returns the distinct tokens of exactly `size` characters, sorted and comma-joined; for
     * example, "23456 12345,,12345" with size 5 gives "12345,23456".
     */
    private String getDanText(String oldText, int size) {
        oldText = oldText.replace(" ", ",");
        // The character class covers commas and apostrophes, so runs of either collapse to one
        // comma.
        oldText = oldText.replaceAll("[',']+", ",");
        String[] arr = oldText.split(",");
        Set<String> singleDan = new TreeSet<>();
        for (String s : arr) {
            if (s.length() == size) {
                singleDan.add(s);
            }
        }
        StringBuilder text = new StringBuilder();
        for (String s : singleDan) {
            text.append(s);
            text.append(",");
        }
        oldText = text.toString();
        if (oldText.endsWith(",")) {
            oldText = oldText.substring(0, oldText.length() - 1);
        }
        return oldText;
    }

    /**
     * Cleans each comma field to its sorted distinct characters and keeps every field, empty ones
     * included, whatever the field count.
     */
    private String getDWDAllString(String s) {
        s = s.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        // The limit -1 keeps blank positions, so "321,,9" stays three fields and becomes "123,,9".
        String[] arr = s.split(",", -1);
        for (int i = 0; i < arr.length; i++) {
            String str = arr[i];
            Set<Character> chars = new TreeSet<>();
            char[] cs = str.toCharArray();
            for (char c : cs) {
                chars.add(c);
            }
            // An empty field adds no characters, but the comma after it is still written, so its
            // position is kept.
            if (!chars.isEmpty()) {
                for (char c : chars) {
                    sb.append(c);
                }
            }
            // A comma goes between fields but not after the last one.
            if (i < arr.length - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }
    /**
     * Merges all characters, without spaces and commas, into one sorted distinct string; for
     * example, "3,1 3,2" gives "123".
     */
    private String getDWDString(String s) {
        s = s.replace(" ", "");
        s = s.replace(",", "");
        Set<Character> chars = new TreeSet<>();
        char[] cs = s.toCharArray();
        for (char c : cs) {
            chars.add(c);
        }
        StringBuilder sb = new StringBuilder();
        for (char c : chars) {
            sb.append(c);
        }
        return sb.toString();
    }


    private String getZXDText(String s, int count) {
        String text = s.replace(" ", ",").replace("，", ",").replace("-", ",");
        text = text.replaceAll("[',']+", ",");
        String[] arr = text.split(",");
        Set<String> singleDan = new TreeSet<>();
        for (String s1 : arr) {
            if (s1.length() == 3) {
                Set<Character> c = new TreeSet<>();
                char[] cs = s1.toCharArray();
                for (char c1 : cs) {
                    c.add(c1);
                }
                if (c.size() == count) {
                    singleDan.add(s1);
                }
                if (count == -1) {
                    if (c.size() == 2 || c.size() == 3) {
                        singleDan.add(s1);
                    }
                }
            }
        }
        StringBuilder text1 = new StringBuilder();
        for (String s1 : singleDan) {
            text1.append(s1);
            text1.append(",");
        }
        s = text1.toString();
        if (s.endsWith(",")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * Keeps only the words for dragon, tiger and tie, each once, comma-joined.
     */
    public String getLHText(String oldText) {
        Set<String> single = new TreeSet<>();
        char[] chars = oldText.toCharArray();
        for (char c : chars) {
            String cc = String.valueOf(c);
            // Any other character, separators included, is dropped.
            switch (cc) {
                case "龙":
                case "虎":
                case "和":
                    single.add(cc);
                    break;
            }
        }
        StringBuilder text = new StringBuilder();
        // TreeSet orders the words by char code, so input holding all three always comes out as
        // "和,虎,龙" whatever order it was typed in.
        for (String s : single) {
            text.append(s);
            text.append(" ");
        }
        // Joining with spaces, trimming and then turning the spaces into commas leaves no trailing
        // separator.
        return text.toString().trim().replace(" ", ",");
    }

    /**
     * 号码的数值；不是数字或超出 long 时为 0，调用处当作没有号码
     */
    private static long parseNumberOrZero(String s) {
        // Long.parseLong throws on empty, signed-garbage or too-long strings, which all map to 0
        // here.
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Cleans PK10 position input: exactly `length` fields, each rewritten as its sorted distinct
     * numbers from 1 to 10 in two-digit form, joined without spaces inside a field and with commas
     * between fields.
     */
    private String getPk10DWDAllText(String text, int length) {
        // Spaces become commas here, so spaces inside a position add fields and usually make the
        // count check fail.
        String[] arr = text.replace(" ", ",").split(",", -1);
        // A wrong field count clears the text completely.
        if (arr.length != length) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            String s = arr[i];
            // An empty position is kept as an empty slot between commas.
            if (s.isEmpty()) {
                if (i < arr.length - 1) {
                    sb.append(",");
                }
                continue;
            }
            Set<Long> numbers = new TreeSet<>();
            // A field that is not a number is left empty.
            long a = parseNumberOrZero(s);
            // Values from 1 to 10 are taken whole; otherwise pairs are peeled from the right and
            // only those of 10 or less are kept, as in getPk10DWDDCount. For example, "0301" gives
            // {1,3} and is written "0103".
            if (a <= 10 && a > 0) {
                numbers.add(a);
            } else {
                long tt = a % 100;
                while (tt > 0) {
                    if (tt <= 10) {
                        numbers.add(tt);
                    }
                    a = a / 100;
                    tt = a % 100;
                }
            }
            // Numbers below 10 get a leading zero so every number takes two characters.
            for (long w : numbers) {
                if (w < 10) {
                    sb.append("0");
                }
                sb.append(w);
            }
            if (i < arr.length - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Merges every PK10 number from 1 to 10 found in any token into one sorted, comma-separated,
     * zero-padded list.
     */
    private String getPk10DWDDText(String text) {
        // Both spaces and commas split tokens; empty tokens from doubled separators are skipped.
        String[] arr = text.replace(" ", ",").split(",");
        Set<Long> numbers = new TreeSet<>();
        for (String s : arr) {
            if (!s.isEmpty()) {
                long a = parseNumberOrZero(s);
                // The same whole-value or pair-peeling rule as getPk10DWDDCount, so the output
                // holds exactly the numbers that method counts.
                if (a <= 10 && a > 0) {
                    numbers.add(a);
                } else {
                    long tt = a % 100;
                    while (tt > 0) {
                        if (tt <= 10) {
                            numbers.add(tt);
                        }
                        a = a / 100;
                        tt = a % 100;
                    }
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (long a : numbers) {
            // Pads single-digit numbers to two characters; for example, "5 0110" gives "01,05,10".
            if (String.valueOf(a).length() == 1) {
                sb.append("0");
            }
            sb.append(a);
            sb.append(" ");
        }
        // The trim removes the last trailing space before spaces become commas, so no trailing
        // comma is left.
        return sb.toString().trim().replace(" ", ",");
    }


    /**
     * Merges the numbers from every valid token into one sorted, zero-padded list separated by
     * spaces, matching what getPk10CGJCount counts.
     */
    private String getPk10CGJText(String text) {
        // Commas become spaces so both act as separators; empty and odd-length tokens add nothing.
        String[] arr = text.replace(",", " ").split(" ");
        Set<Long> numbers = new TreeSet<>();
        for (String s : arr) {
            try {
                if (s.length() % 2 != 0) {
                    continue;
                }
                long a = Long.parseLong(s);
                Set<Long> single = new TreeSet<>();
                while (a > 0) {
                    long tmp = a % 100;
                    if (a % 100 > 10) {
                        single.clear();
                        break;
                    }
                    single.add(tmp);
                    a = a / 100;
                }
                if (single.size() > 0) {
                    numbers.addAll(single);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        StringBuilder sb = new StringBuilder();
        int count = 0;
        // count tracks the position so a space goes between numbers but not after the last one;
        // for example, "05,0102" gives "01 02 05".
        for (long w : numbers) {
            if (String.valueOf(w).length() == 1) {
                sb.append("0");
            }
            sb.append(w);
            if (count < numbers.size() - 1) {
                sb.append(" ");
            }
            count++;
        }
        return sb.toString();
    }

    /**
     * Rewrites each valid PK10 position as its sorted distinct numbers, separated by spaces, with
     * positions separated by commas; invalid positions are dropped from the output.
     */
    private String getPk10FSText(String text) {
        String formateText;
        // Spaces are removed before splitting, so "03 01 05" reads as "030105" and comes out as
        // "01 03 05".
        String[] arr = text.replace(" ", "").split(",");
        List<Set<Long>> groups = new ArrayList<>();
        for (String s : arr) {
            try {
                if (s.length() % 2 != 0) continue;
                long a = Long.parseLong(s);
                Set<Long> single = new TreeSet<>();
                while (a > 0) {
                    long tmp = a % 100;
                    if (a % 100 > 10) {
                        single.clear();
                        break;
                    }
                    single.add(tmp);
                    a = a / 100;
                }
                // Only fields whose pairs are all 10 or less become groups, the same rule
                // getPk10FSCount uses for its sets.
                if (single.size() > 0) {
                    groups.add(single);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        StringBuilder sb = new StringBuilder();
        // Each group is written with spaces inside and a comma after it; for "0301 05,0207" the
        // result is "01 03 05,02 07".
        for (Set<Long> group : groups) {
            int index = 0;
            for (long w : group) {
                if (String.valueOf(w).length() == 1) {
                    sb.append("0");
                }
                sb.append(w);
                if (index < group.size() - 1) {
                    sb.append(" ");
                }
                index++;
            }
            // Groups are never empty, so the builder never already ends with a comma at this point
            // and every group gets a trailing comma, which is stripped once after the loop.
            if (!sb.toString().endsWith(",")) {
                sb.append(",");
            }
        }
        formateText = sb.toString();
        if (formateText.endsWith(",")) {
            formateText = formateText.substring(0, formateText.length() - 1);
        }
        return formateText;
    }

    /**
     * Keeps the distinct PK10 single-bet entries that getPk10DSCount accepts, sorted as strings
     * and comma-joined.
     */
    private String getPk10DSString(String text, int length) {
        String formateText;
        String[] ss = text.replace(" ", "").split(",");
        Set<String> single = new TreeSet<>();
        for (String s : ss) {
            // Entries must be exactly `length` pairs long, so for length 3 only 6-character
            // entries such as "010305" are looked at.
            if (s.length() != length * 2) {
                continue;
            }
            // An entry that is not a number is dropped, as the count does.
            long a = parseNumberOrZero(s);
            // Every pair has to be between 1 and 10; one bad pair drops the entry. The original
            // string is kept, so the pair order inside an entry is not changed.
            Set<Long> numbers = new TreeSet<>();
            while (a > 0) {
                long tmp = a % 100;
                if (tmp > 10 || tmp <= 0) {
                    numbers.clear();
                    break;
                } else {
                    numbers.add(tmp);
                }
                a = a / 100;
            }
            if (numbers.size() > 0) {
                single.add(s);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String s : single) {
            sb.append(s);
            sb.append(",");
        }
        formateText = sb.toString();
        if (formateText.endsWith(",")) {
            formateText = formateText.substring(0, formateText.length() - 1);
        }
        return formateText;
    }

    /**
     * Only works when the passed Activity is a SettingPlanActivity; any other Activity makes the
     * cast throw ClassCastException.
     */
    public void savePlanInfo(Activity activity) {
        SettingPlanActivity settingPlanActivity = (SettingPlanActivity) activity;
        settingPlanActivity.addPlansUp();
    }

    /**
     * Parses a JSON array of strings, such as ["1","2"], into a list.
     */
    public List<String> getShowNumber(String showNumber) {
        List<String> number = new ArrayList<>();
        // Malformed JSON is caught and logged, and the empty list created above is returned
        // instead.
        try {
            number = new Gson().fromJson(showNumber, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return number;
    }

    /**
     * 判断玩法是否是任选复式
     */
    public boolean isRXZXFS(String lottery, String playType) {
        // True only for SSC lotteries with play type 1049, 1055 or 1076, the same three cases that
        // use getRXFSCount and getRXFSText.
        boolean is = false;
        ArrayList<String> list = new ArrayList<>();
        list.add("1049");
        list.add("1055");
        list.add("1076");
        if (LotteryUtils.isSscSeries(lottery) && list.contains(playType)) {
            is = true;
        }
        return is;
    }

    /**
     * 判断玩法是否是龙虎玩法
     */
    public boolean isLH(String lottery, String playType) {
        // The result depends only on playType: it is true for the SSC dragon/tiger codes 1701 to
        // 1710 and the PK10 codes 3011 to 3015.
        boolean is = false;
        switch (playType) {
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
            case "3011":
            case "3012":
            case "3013":
            case "3014":
            case "3015":
                is = true;
                break;
        }
        return is;
    }

    /**
     * 判断选号组数是否达到最大上限
     */
    public boolean isGroupMax(String lottery, String playType, int size) {
        // rx maps the play type to a cap bucket, and -1 leaves the default cap of 50 in place.
        boolean is = false;
        int rx = -1;
        switch (playType) {
            case "1601":
                rx = 0;
                break;
            case "1603":
                rx = 1;
                break;
            case "1602":
                rx = 2;
                break;
        }
        // Caps: 5 groups for 1601, 10 for 1602 and 1603, 50 for any other play type.
        int maxSize = 50;
        switch (rx) {
            case 0:
                maxSize = 5;
                break;
            case 2:
            case 1:
                maxSize = 10;
                break;
        }
        // The check is inclusive, so reaching the cap already counts as full and shows the toast;
        // for example, size 5 with 1601 returns true.
        if (size >= maxSize) {
            is = true;
            ToastUtil.showMessage(String.format(Locale.CHINA, "最大支持%d组", maxSize));
        }
        return is;
    }

    /**
     * 判断玩法是否支持任选
     *
     * @param lottery  彩种
     * @param playType 玩法
     */
    public boolean isSupportRX(String lottery, String playType) {
        // Lists the nine SSC play types whose count is multiplied by zhu in calculateValidCount.
        boolean isSupport = false;
        List<String> supports = new ArrayList<>();
        supports.add("1050");
        supports.add("1052");
        supports.add("1053");
        supports.add("1056");
        supports.add("1058");
        supports.add("1059");
        supports.add("1060");
        supports.add("1061");
        supports.add("1075");
        // Any lottery outside the SSC family returns false, even when its play type is in the
        // list.
        if (LotteryUtils.isSscSeries(lottery)) {
            if (supports.contains(playType)) {
                isSupport = true;
            }
        }
        return isSupport;
    }
}
