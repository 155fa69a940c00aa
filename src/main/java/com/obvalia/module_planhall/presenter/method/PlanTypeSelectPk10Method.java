package com.obvalia.module_planhall.presenter.method;

import com.obvalia.module_planhall.bean.PlanTypeSelectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择投注方式 PK10模块 方法
 */
public class PlanTypeSelectPk10Method implements PlanTypeSelectBaseMethod {
    /**
     * Parent "1" is 定位胆 for PK10 (ConstantNew.PK10_PLAYTYPE_ID_0). lotteryId is ignored.
     */
    @Override
    public boolean isParentDWD(String lotteryId, String selectLevelTag) {
        //定位胆类别
        return "1".equals(selectLevelTag);
    }

    /**
     * Only "3010" (十名), the last single position, returns true, as 个位 does for SSC. lotteryId
     * is ignored.
     */
    @Override
    public boolean isDWD(String lotteryId, String selectLevelTag) {
        //定位胆
        return "3010".equals(selectLevelTag);
    }

    @Override
    public List<PlanTypeSelectBean> getLotteryParentPlayCodeData(String planType) {
        // By plan type: "3" gets 定位胆 and 龙虎, "1" gets 定位胆 and 前一 to 前五,
        // anything else (null included) all seven.
        List<PlanTypeSelectBean> typeBeanList = new ArrayList<>();
        if ("3".equals(planType)) {
            typeBeanList.add(new PlanTypeSelectBean("1", "定位胆"));//定位胆
            typeBeanList.add(new PlanTypeSelectBean("7", "龙虎"));//龙虎
            return typeBeanList;
        }
        typeBeanList.add(new PlanTypeSelectBean("1", "定位胆"));//定位胆
        typeBeanList.add(new PlanTypeSelectBean("2", "前一"));//前一
        typeBeanList.add(new PlanTypeSelectBean("3", "前二"));//前二
        typeBeanList.add(new PlanTypeSelectBean("4", "前三"));//前三
        typeBeanList.add(new PlanTypeSelectBean("5", "前四"));//前四
        typeBeanList.add(new PlanTypeSelectBean("6", "前五"));//前五
        if (!"1".equals(planType)) {
            typeBeanList.add(new PlanTypeSelectBean("7", "龙虎"));//龙虎
        }
        return typeBeanList;
    }

    @Override
    public List<PlanTypeSelectBean> getLotteryPlayCodeData(String planType, String parentPlayCode) {
        List<PlanTypeSelectBean> typeBeanList = new ArrayList<>();
        // Same as SSC: null throws, an unknown code gives an empty list.
        switch (parentPlayCode) {
            // "3000" is all ten positions, "4000" 冠军 to 五名, "6000" 六名 to 十名, then the ten
            // single positions.
            case "1":
                typeBeanList.add(new PlanTypeSelectBean("3000", "定位胆"));
                typeBeanList.add(new PlanTypeSelectBean("4000", "前五"));
                typeBeanList.add(new PlanTypeSelectBean("6000", "后五"));
                typeBeanList.add(new PlanTypeSelectBean("3001", "冠军"));
                typeBeanList.add(new PlanTypeSelectBean("3002", "亚军"));
                typeBeanList.add(new PlanTypeSelectBean("3003", "季军"));
                typeBeanList.add(new PlanTypeSelectBean("3004", "四名"));
                typeBeanList.add(new PlanTypeSelectBean("3005", "五名"));
                typeBeanList.add(new PlanTypeSelectBean("3006", "六名"));
                typeBeanList.add(new PlanTypeSelectBean("3007", "七名"));
                typeBeanList.add(new PlanTypeSelectBean("3008", "八名"));
                typeBeanList.add(new PlanTypeSelectBean("3009", "九名"));
                typeBeanList.add(new PlanTypeSelectBean("3010", "十名"));
                break;
            case "2":
                typeBeanList.add(new PlanTypeSelectBean("3020", "直选复式"));
                break;
            case "3":
                typeBeanList.add(new PlanTypeSelectBean("3019", "直选复式"));
                typeBeanList.add(new PlanTypeSelectBean("3024", "直选单式"));
                break;
            case "4":
                typeBeanList.add(new PlanTypeSelectBean("3018", "直选复式"));
                typeBeanList.add(new PlanTypeSelectBean("3023", "直选单式"));
                break;
            case "5":
                typeBeanList.add(new PlanTypeSelectBean("3017", "直选复式"));
                break;
            case "6":
                typeBeanList.add(new PlanTypeSelectBean("3016", "直选复式"));
                break;
            // 龙虎 pairs: 冠军 against 十名, 亚军 against 九名, and so on.
            case "7":
                typeBeanList.add(new PlanTypeSelectBean("3011", "冠十"));
                typeBeanList.add(new PlanTypeSelectBean("3012", "亚九"));
                typeBeanList.add(new PlanTypeSelectBean("3013", "季八"));
                typeBeanList.add(new PlanTypeSelectBean("3014", "四七"));
                typeBeanList.add(new PlanTypeSelectBean("3015", "五六"));
                break;
        }
        return typeBeanList;
    }

    /**
     * True for plan type "3" with one of the multi-position codes 3000, 4000 and 6000.
     */
    @Override
    public boolean isKMTMDWD(String planType, String selectPlayCode) {
        return "3".equals(planType)
                && ("3000".equals(selectPlayCode) || "4000".equals(selectPlayCode) || "6000".equals(selectPlayCode));
    }
}
