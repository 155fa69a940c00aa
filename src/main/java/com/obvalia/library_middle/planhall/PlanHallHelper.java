/*
 * Answers plan hall questions for one lottery: whether its odds are loaded, the first odds of one
 * plan hall play, and which plan hall codes to show. Each call first gathers showable plays in
 * getShowChildList, which needs BettingHallHelper to call back before returning; null there means
 * rules or config are not loaded. Plan hall codes map through PlanHallCodeUtils, with the
 * lottery's series, to local play codes, then to a methodName, then to odds.
 */
package com.obvalia.library_middle.planhall;

import com.obvalia.library_base.bean.bettinghall.BetLotteryPlayCodeBean;
import com.obvalia.library_base.constant.JHCodeUtils;
import com.obvalia.library_base.listener.bettinghall.OnGetShowLotteryPlayCodeListener;
import com.obvalia.library_base.listener.planHall.OnGetExactBonusListener;
import com.obvalia.library_base.listener.planHall.OnGetLotteryBonusListener;
import com.obvalia.library_base.listener.planHall.OnShowLotteryPlayCodeListener;
import com.obvalia.library_base.util.PlanHallCodeUtils;
import com.obvalia.library_middle.bettinghall.BettingHallHelper;
import com.obvalia.library_middle.constants.LotteryUtils;
import com.obvalia.library_middle.utils.CodeSwitchUtils;
import com.obvalia.library_middle.utils.LotteryBonusUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 计划厅：彩种的玩法与奖金，数据来自登录时的玩法规则、赔率和跟单大厅配置文件
 */
public class PlanHallHelper {

    /**
     * Holder idiom: instance is created on first use of InnerClass, lazily and thread-safely
     * through class initialization, with no locking.
     */
    public static class InnerClass {
        public static final PlanHallHelper instance = new PlanHallHelper();
    }

    private PlanHallHelper() {
    }

    public static PlanHallHelper getInstance() {
        return InnerClass.instance;
    }

    /**
     * 彩种的赔率是否已加载：有一个可显示的玩法有赔率即成功，否则 onError
     *
     * @param lotteryId 彩种id
     */
    public void getLotteryPlayCodeBonusArray(String lotteryId, OnGetLotteryBonusListener listener) {
        // Null means the play data is not loaded and falls through to onError, the same outcome as
        // finding no odds.
        List<BetLotteryPlayCodeBean.ChildListBean> childList = getShowChildList(lotteryId);
        if (childList != null) {
            for (BetLotteryPlayCodeBean.ChildListBean childListBean : childList) {
                // Stops at the first showable play with any odds; if only the second play has
                // odds, the call still succeeds.
                if (LotteryBonusUtils.getExactBonusArray(lotteryId, childListBean.getMethodName()).length > 0) {
                    listener.onGetLotteryBonusSuccess();
                    return;
                }
            }
        }
        listener.onError();
    }

    /**
     * 计划厅玩法的奖金（第一个奖金）：计划厅玩法代码 -> 本地玩法代码 -> 投注用的 methodName -> 赔率
     *
     * @param lotteryId       彩种id
     * @param lotteryPlayCode 计划厅玩法代码，如 "1005"
     */
    public void getExactLotteryPlayCodeBonus(String lotteryId, String lotteryPlayCode, OnGetExactBonusListener listener) {
        int localPlayCode = PlanHallCodeUtils.switchToLocalLotteryPlayCode(getLotteryType(lotteryId), lotteryPlayCode);
        String methodName = CodeSwitchUtils.getBetLotteryPlayCodeFromLocal(lotteryId, localPlayCode);
        Double[] bonusArray = LotteryBonusUtils.getExactBonusArray(lotteryId, methodName);
        // An empty array and a null first entry both count as no odds; otherwise only the first
        // value is sent, e.g. 19.5 as "19.5".
        if (bonusArray.length == 0 || bonusArray[0] == null) {
            listener.onError();
            return;
        }
        listener.onGetExactBonusSuccess(String.valueOf(bonusArray[0]));
    }

    /**
     * 平台为该彩种开放的计划厅玩法代码：JHCodeUtils 中换成本地玩法代码后可显示的那些
     * （1000-1005 都对应定位胆 801，所以都在列表中）
     *
     * @param lotteryId 彩种id
     */
    public void getShowPlayCodeList(String lotteryId, OnShowLotteryPlayCodeListener listener) {
        List<BetLotteryPlayCodeBean.ChildListBean> childList = getShowChildList(lotteryId);
        // Unloaded data gives onError, while loaded data with nothing matching gives success with
        // an empty list.
        if (childList == null) {
            listener.onError();
            return;
        }
        Set<Integer> showTypes = new HashSet<>();
        for (BetLotteryPlayCodeBean.ChildListBean childListBean : childList) {
            showTypes.add(childListBean.getShowType());
        }
        int type = getLotteryType(lotteryId);
        List<String> playCodes = new ArrayList<>();
        // Every public field of JHCodeUtils is read as a static String code, so it must hold only
        // such constants; only IllegalAccessException is caught, and the list follows getFields
        // order, which is not guaranteed.
        for (Field field : JHCodeUtils.class.getFields()) {
            try {
                String jhCode = (String) field.get(null);
                int localPlayCode = PlanHallCodeUtils.switchToLocalLotteryPlayCode(type, jhCode);
                // -1 means no local play for this series; with the mapping described above, if 801
                // is shown all of codes 1000-1005 are added.
                if (localPlayCode != -1 && showTypes.contains(localPlayCode)) {
                    playCodes.add(jhCode);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        listener.onShowLotteryPlayCodeSuccess(playCodes);
    }

    /**
     * 计划厅玩法代码的系列：0 时时彩，1 PK10
     */
    private int getLotteryType(String lotteryId) {
        return LotteryUtils.isPK10Series(lotteryId) ? 1 : 0;
    }

    /**
     * 该彩种可显示的玩法（配置文件中玩法规则有的那些）。
     * 玩法规则或配置文件未加载时 BettingHallHelper 不回调（只发重新登录事件），此时返回 null。
     */
    private List<BetLotteryPlayCodeBean.ChildListBean> getShowChildList(String lotteryId) {
        // Final so the anonymous listener can fill them; the one-element array serves as a flag
        // the callback can change.
        final List<BetLotteryPlayCodeBean.ChildListBean> childList = new ArrayList<>();
        final boolean[] isSuccess = {false};
        // getShowLotteryPlayCodeData 是同步回调的
        BettingHallHelper.getInstance().getShowLotteryPlayCodeData(lotteryId, new OnGetShowLotteryPlayCodeListener() {
            @Override
            public void onError() {
            }

            @Override
            public void onGetLotteryPlayCodeSuccess(List<BetLotteryPlayCodeBean> data) {
                isSuccess[0] = true;
                for (BetLotteryPlayCodeBean bean : data) {
                    childList.addAll(bean.getChildList());
                }
            }
        });
        // Read right after the call, so the callback's effects count only if it ran before
        // getShowLotteryPlayCodeData returned; a later callback leaves null here.
        return isSuccess[0] ? childList : null;
    }
}
