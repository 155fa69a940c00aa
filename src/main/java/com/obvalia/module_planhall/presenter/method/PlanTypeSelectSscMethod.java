/*
 * Supplies the choice tables for a plan-type picker. getLotteryParentPlayCodeData gives the parent
 * play groups allowed for a plan type. A parent code from that list is then passed to
 * getLotteryPlayCodeData to get its child play codes. Three checks test a parent or play code
 * against the 定位胆 codes: isParentDWD tests "9", isDWD tests "1005", and isKMTMDWD tests "1000"
 * under plan type "3". The class holds no state, and each list method builds a fresh list on every
 * call.
 */
package com.obvalia.module_planhall.presenter.method;

import com.obvalia.module_planhall.bean.PlanTypeSelectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择投注方式 时时彩模块 方法
 */
public class PlanTypeSelectSscMethod implements PlanTypeSelectBaseMethod {
    /**
     * The lotteryId argument is not read. The result is true only for "9", the parent code that
     * getLotteryParentPlayCodeData gives 定位胆 in every branch.
     */
    @Override
    public boolean isParentDWD(String lotteryId, String selectLevelTag) {
        //定位胆类别
        return "9".equals(selectLevelTag);
    }

    /**
     * The lotteryId argument is not read. The result is true only for "1005", the last child (个位)
     * of parent "9". The other children of that parent, "1000" to "1004", give false.
     */
    @Override
    public boolean isDWD(String lotteryId, String selectLevelTag) {
        //定位胆
        return "1005".equals(selectLevelTag);
    }

    @Override
    public List<PlanTypeSelectBean> getLotteryParentPlayCodeData(String planType) {
        // A new list is built on every call. plan type "3" gets only 定位胆 and 龙虎 (2 entries). "1"
        // gets the eight star groups plus 定位胆 (9 entries). Any other type, including null, gets all
        // 14.
        List<PlanTypeSelectBean> typeBeanList = new ArrayList<>();
        // The constant comes first so a null planType does not throw; null falls through to the
        // longer list.
        if ("3".equals(planType)) {
            typeBeanList.add(new PlanTypeSelectBean("9", "定位胆"));//定位胆
            typeBeanList.add(new PlanTypeSelectBean("10", "龙虎"));//龙虎
            return typeBeanList;
        }
        // Every plan type except "3" reaches this point and gets these nine parents, "1" to "9",
        // in this order.
        typeBeanList.add(new PlanTypeSelectBean("1", "五星"));//五星
        typeBeanList.add(new PlanTypeSelectBean("2", "前四"));//前四
        typeBeanList.add(new PlanTypeSelectBean("3", "后四"));//后四
        typeBeanList.add(new PlanTypeSelectBean("4", "前三"));//前三
        typeBeanList.add(new PlanTypeSelectBean("5", "中三"));//中三
        typeBeanList.add(new PlanTypeSelectBean("6", "后三"));//后三
        typeBeanList.add(new PlanTypeSelectBean("7", "前二"));//前二
        typeBeanList.add(new PlanTypeSelectBean("8", "后二"));//后二
        typeBeanList.add(new PlanTypeSelectBean("9", "定位胆"));//定位胆
        // A null planType also counts as not "1", so it gets the extra five parents.
        if (!"1".equals(planType)) {
            typeBeanList.add(new PlanTypeSelectBean("10", "龙虎"));//龙虎
            typeBeanList.add(new PlanTypeSelectBean("11", "不定位"));//不定位
            typeBeanList.add(new PlanTypeSelectBean("12", "任选二"));//任选二
            typeBeanList.add(new PlanTypeSelectBean("13", "任选三"));//任选三
            typeBeanList.add(new PlanTypeSelectBean("14", "任选四"));//任选四
        }
        return typeBeanList;
    }

    /**
     * The planType argument is not read, so children depend only on the parent code. Child codes
     * do not follow parent order: for example, parent "2" maps to single code "1603" and parent
     * "3" maps to "1602". Any lookup from parent to child must therefore go through this table.
     */
    @Override
    public List<PlanTypeSelectBean> getLotteryPlayCodeData(String planType, String parentPlayCode) {
        List<PlanTypeSelectBean> typeBeanList = new ArrayList<>();
        // A switch on a null String throws NullPointerException, so parentPlayCode must not be
        // null. A code matching no case leaves the list empty.
        switch (parentPlayCode) {
            case "1":
                typeBeanList.add(new PlanTypeSelectBean("1401", "直选复式"));
                typeBeanList.add(new PlanTypeSelectBean("1601", "直选单式"));
                break;
            case "2":
                typeBeanList.add(new PlanTypeSelectBean("1402", "直选复式"));
                typeBeanList.add(new PlanTypeSelectBean("1603", "直选单式"));
                break;
            case "3":
                typeBeanList.add(new PlanTypeSelectBean("1403", "直选复式"));
                typeBeanList.add(new PlanTypeSelectBean("1602", "直选单式"));
                break;
            // Parents "4" to "6" add two group entries each. The 组三 codes run 1518 to 1520 and the
            // 组六 codes run 1515 to 1517 for the same three parents.
            case "4":
                typeBeanList.add(new PlanTypeSelectBean("1404", "直选复式"));
                typeBeanList.add(new PlanTypeSelectBean("1604", "直选单式"));
                typeBeanList.add(new PlanTypeSelectBean("1518", "组三复式"));
                typeBeanList.add(new PlanTypeSelectBean("1515", "组六复式"));
                break;
            case "5":
                typeBeanList.add(new PlanTypeSelectBean("1405", "直选复式"));
                typeBeanList.add(new PlanTypeSelectBean("1605", "直选单式"));
                typeBeanList.add(new PlanTypeSelectBean("1519", "组三复式"));
                typeBeanList.add(new PlanTypeSelectBean("1516", "组六复式"));
                break;
            case "6":
                typeBeanList.add(new PlanTypeSelectBean("1406", "直选复式"));
                typeBeanList.add(new PlanTypeSelectBean("1606", "直选单式"));
                typeBeanList.add(new PlanTypeSelectBean("1520", "组三复式"));
                typeBeanList.add(new PlanTypeSelectBean("1517", "组六复式"));
                break;
            // Parents "7" and "8" each add a single group entry, coded 2401 and 2402.
            case "7":
                typeBeanList.add(new PlanTypeSelectBean("1407", "直选复式"));
                typeBeanList.add(new PlanTypeSelectBean("1607", "直选单式"));
                typeBeanList.add(new PlanTypeSelectBean("2401", "组选复式"));
                break;
            case "8":
                typeBeanList.add(new PlanTypeSelectBean("1408", "直选复式"));
                typeBeanList.add(new PlanTypeSelectBean("1608", "直选单式"));
                typeBeanList.add(new PlanTypeSelectBean("2402", "组选复式"));
                break;
            case "9":
                // "1000" is the all-positions 定位胆 entry, which isKMTMDWD checks for. "1001" to
                // "1005" each stand for one position.
                typeBeanList.add(new PlanTypeSelectBean("1000", "定位胆"));//定位胆
                typeBeanList.add(new PlanTypeSelectBean("1001", "万位"));//万位
                typeBeanList.add(new PlanTypeSelectBean("1002", "千位"));//千位
                typeBeanList.add(new PlanTypeSelectBean("1003", "百位"));//百位
                typeBeanList.add(new PlanTypeSelectBean("1004", "十位"));//十位
                typeBeanList.add(new PlanTypeSelectBean("1005", "个位"));//个位
                break;
            case "10":
                // These are the ten pairs taken from five positions (5 choose 2 = 10), coded 1701
                // to 1710 in position order.
                typeBeanList.add(new PlanTypeSelectBean("1701", "万千"));
                typeBeanList.add(new PlanTypeSelectBean("1702", "万百"));
                typeBeanList.add(new PlanTypeSelectBean("1703", "万十"));
                typeBeanList.add(new PlanTypeSelectBean("1704", "万个"));
                typeBeanList.add(new PlanTypeSelectBean("1705", "千百"));
                typeBeanList.add(new PlanTypeSelectBean("1706", "千十"));
                typeBeanList.add(new PlanTypeSelectBean("1707", "千个"));
                typeBeanList.add(new PlanTypeSelectBean("1708", "百十"));
                typeBeanList.add(new PlanTypeSelectBean("1709", "百个"));
                typeBeanList.add(new PlanTypeSelectBean("1710", "十个"));
                break;
            case "11":
                typeBeanList.add(new PlanTypeSelectBean("1301", "五星一码"));//五星一码
                typeBeanList.add(new PlanTypeSelectBean("1302", "前四一码"));//前四一码
                // 后四一码 uses 2904, while its neighbours run 1301, 1302, 1304, 1305 and 1306.
                typeBeanList.add(new PlanTypeSelectBean("2904", "后四一码"));//后四一码
                typeBeanList.add(new PlanTypeSelectBean("1304", "前三一码"));//前三一码
                typeBeanList.add(new PlanTypeSelectBean("1305", "中三一码"));//中三一码
                typeBeanList.add(new PlanTypeSelectBean("1306", "后三一码"));//后三一码
                break;
            case "12":
                typeBeanList.add(new PlanTypeSelectBean("1049", "直选复式"));
                typeBeanList.add(new PlanTypeSelectBean("1050", "直选单式"));
                typeBeanList.add(new PlanTypeSelectBean("1052", "组选复式"));
                typeBeanList.add(new PlanTypeSelectBean("1053", "组选单式"));
                break;
            case "13":
                typeBeanList.add(new PlanTypeSelectBean("1055", "直选复式"));
                typeBeanList.add(new PlanTypeSelectBean("1056", "直选单式"));
                typeBeanList.add(new PlanTypeSelectBean("1058", "组三复式"));
                typeBeanList.add(new PlanTypeSelectBean("1059", "组三单式"));
                typeBeanList.add(new PlanTypeSelectBean("1060", "组六复式"));
                typeBeanList.add(new PlanTypeSelectBean("1061", "组六单式"));
                break;
            case "14":
                typeBeanList.add(new PlanTypeSelectBean("1076", "直选复式"));
                typeBeanList.add(new PlanTypeSelectBean("1075", "直选单式"));
                break;
        }
        // There is no default branch, so an unknown parent returns an empty list, not null.
        return typeBeanList;
    }

    /**
     * True only for plan type "3" with play "1000". Plan type "3" offers parent "9", whose first child
     * is "1000".
     */
    @Override
    public boolean isKMTMDWD(String planType, String selectPlayCode) {
        // Both constants are on the left, so null arguments give false instead of throwing.
        return "3".equals(planType) && "1000".equals(selectPlayCode);
    }
}
