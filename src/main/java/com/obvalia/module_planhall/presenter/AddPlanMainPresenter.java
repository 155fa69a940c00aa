/*
 * Drives a plan-creation screen through a chain of selectors: plan type, lottery, first-level
 * play, second-level play, or a stored collection plan. Each list builder marks one entry as
 * selected and reports it through view.onUpdateShowType with a slot number, which runs from 1 to 5
 * in that order. getLotteryGameInfo must run before the play-code methods. It sets the current
 * lotteryId and the series-specific method helper they rely on, and it loads and caches the
 * server's visible play codes that filter both play levels.
 */
package com.obvalia.module_planhall.presenter;

import com.obvalia.library_base.BaseApplication;
import com.obvalia.library_base.base.BasePresenter;
import com.obvalia.library_base.bean.PlayBean;
import com.obvalia.library_base.bean.bettinghall.LotteryJsonDataBean;
import com.obvalia.library_base.listener.planHall.OnShowLotteryPlayCodeListener;
import com.obvalia.library_base.util.CollectionSP;
import com.obvalia.library_base.util.LogUtil;
import com.obvalia.library_middle.bettinghall.BettingHallHelper;
import com.obvalia.library_middle.constants.LotteryUtils;
import com.obvalia.library_middle.planhall.PlanHallHelper;
import com.obvalia.module_planhall.bean.PlanTypeSelectBean;
import com.obvalia.module_planhall.presenter.method.PlanTypeSelectBaseMethod;
import com.obvalia.module_planhall.presenter.method.PlanTypeSelectPk10Method;
import com.obvalia.module_planhall.presenter.method.PlanTypeSelectSscMethod;
import com.obvalia.module_planhall.view.IAddPlanMainView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddPlanMainPresenter extends BasePresenter<IAddPlanMainView> {
    /**
     * This field is null until getLotteryGameInfo picks the SSC or PK10 variant, so the play-code
     * methods must not be called before that.
     */
    private PlanTypeSelectBaseMethod method;
    /**
     * Caches the server-provided visible play-code ids per lottery id, so that returning to a
     * lottery skips the network call.
     */
    private final HashMap<String, List<String>> showLotteryPlayCodeMap = new HashMap<>();
    private String lotteryId;

    public AddPlanMainPresenter(IAddPlanMainView view) {
        super(view);
    }
    /*获取计划类型数据*/
    public List<PlanTypeSelectBean> getShowTypeDatas() {
        List<PlanTypeSelectBean> datas = new ArrayList<>();
        datas.add(new PlanTypeSelectBean("4", "定码轮换"));
        datas.add(new PlanTypeSelectBean("5", "高级定码轮换"));
        datas.add(new PlanTypeSelectBean("3", "高级开某投某"));
        datas.add(new PlanTypeSelectBean("1", "冷热温出号"));
        datas.add(new PlanTypeSelectBean("0", "随机出号"));
        datas.add(new PlanTypeSelectBean("6", "内置计划"));
        datas.add(new PlanTypeSelectBean("2", "固定号码"));
        datas.add(new PlanTypeSelectBean("8", "组合方案轮投"));


        // The first entry is selected by default and reported to the view as slot 1.
        PlanTypeSelectBean selectBean = datas.get(0);//默认选择定码轮换
        selectBean.setSelect(true);
        view.onUpdateShowType(1, selectBean);
        return datas;
    }
    /*获取彩种数据*/
    public List<PlanTypeSelectBean> getShowLotteryDatas() {
        List<PlanTypeSelectBean> planTypeSelectBeans = new ArrayList<>();
        List<LotteryJsonDataBean.LotteryDataBean> bettingHallList = BettingHallHelper.getInstance().getLotteryDataList();
        List<PlayBean.LotteryListBean> hotList = BaseApplication.getInstance().getPlatformDataBean().getLotteryList();
        // The outer loop walks the platform lottery list, so results follow its order, while names
        // come from the betting-hall list. A lottery id is included only if it appears in both
        // lists, and it appears once per matching pair.
        for (PlayBean.LotteryListBean bean : hotList) {
            for (int i = 0; i < bettingHallList.size(); i++) {
                LotteryJsonDataBean.LotteryDataBean dataBean = bettingHallList.get(i);
                String lotteryId = dataBean.getId();
                String lotteryName = dataBean.getName();
                if (lotteryId != null && lotteryId.equals(bean.getLotteryId())) {
                    planTypeSelectBeans.add(new PlanTypeSelectBean(lotteryId, lotteryName));
                }
            }
        }
        // An empty result reports no default selection to the view.
        if (planTypeSelectBeans.size() > 0) {
            PlanTypeSelectBean selectBean = planTypeSelectBeans.get(0);
            selectBean.setSelect(true);
            view.onUpdateShowType(2, selectBean);
        }
        return planTypeSelectBeans;
    }
    /*获取彩种玩法数据*/
    public void getLotteryGameInfo(String lotteryId) {
        this.lotteryId = lotteryId;
        // The helper is replaced on every call, including cache hits, so play-code lookups always
        // match the lottery just chosen.
        if (LotteryUtils.isSscSeries(lotteryId)) {
            method = new PlanTypeSelectSscMethod();
        } else {
            method = new PlanTypeSelectPk10Method();
        }
        if (showLotteryPlayCodeMap.containsKey(lotteryId)) {
            view.onGetLotteryGameInfoSuccess();
        } else {
            view.showLoading();
            // The callback stores its list under the lotteryId parameter, not the field, so the
            // entry keeps the requested key even if another lottery is chosen before the response
            // arrives. On error nothing is cached, so the next call retries the request.
            PlanHallHelper.getInstance().getShowPlayCodeList(lotteryId, new OnShowLotteryPlayCodeListener() {
                @Override
                public void onShowLotteryPlayCodeSuccess(List<String> list) {
                    view.hideLoading();
                    showLotteryPlayCodeMap.put(lotteryId, list);
                    view.onGetLotteryGameInfoSuccess();
                }

                @Override
                public void onError() {
                    LogUtil.d("wwl", "方案大厅  开奖接口  获取玩法列表 fail");
                    view.hideLoading();
                    view.onGetLotteryGameInfoFail(lotteryId);
                }
            });
        }
    }
    /*获取彩种一级玩法名称*/
    public void updateLotteryParentPlayCodeDatas(String showType) {
        // Plan type "6" bypasses play-code lists and switches the view to the collection-plan
        // selector, which getPlanList fills.
        if ("6".equals(showType)) {//内置计划
            view.showCollectionPlanView();
        } else {
            List<String> showPlayCodeList = showLotteryPlayCodeMap.get(lotteryId);
            List<PlanTypeSelectBean> lotteryParentPlayCodeData = method.getLotteryParentPlayCodeData(showType);
            List<PlanTypeSelectBean> planTypeSelectBeans = new ArrayList<>();
            boolean flag = false;
            // A parent play is kept only if at least one of its child play ids is in the cached
            // server list. When no list is cached for this lottery, no parent is kept and the view
            // receives an empty list.
            for (int i = 0; i < lotteryParentPlayCodeData.size(); i++) {
                flag = false;
                PlanTypeSelectBean bean = lotteryParentPlayCodeData.get(i);
                List<PlanTypeSelectBean> subList = method.getLotteryPlayCodeData(showType, bean.getId());
                for (PlanTypeSelectBean subBean : subList) {
                    String id = subBean.getId();
                    if (showPlayCodeList != null) {
                        if (showPlayCodeList.contains(id)) {//二级玩法展示逻辑
                            flag = true;
                            break;
                        }
                    }
                }
                if (flag) {
                    planTypeSelectBeans.add(bean);//可展示说明二级玩法已打开，则一级玩法也开放
                }
            }
            flag = false;
            // Every kept parent that isParentDWD accepts is marked and reported as slot 3. Only
            // when none matches does the first kept parent become the default.
            for (PlanTypeSelectBean bean : planTypeSelectBeans) {
                if (method.isParentDWD(lotteryId, bean.getId())) {//默认选中定位胆
                    bean.setSelect(true);
                    view.onUpdateShowType(3, bean);
                    flag = true;
                }
            }
            if (!flag) {
                if (planTypeSelectBeans.size() > 0) {
                    PlanTypeSelectBean selectBean = planTypeSelectBeans.get(0);
                    selectBean.setSelect(true);
                    view.onUpdateShowType(3, selectBean);
                }
            }
            view.onShowParentLotteryPlayCode(planTypeSelectBeans);
        }
    }
    /*获取彩种二级玩法*/
    public void updateLotteryPlayCodeDatas(String showType, String parentPlayCode) {
        // Unlike the parent level, a missing cached list here means no server filtering at all, so
        // every child returned by the helper is considered.
        List<String> showPlayCodeList = showLotteryPlayCodeMap.get(lotteryId);
        List<PlanTypeSelectBean> planTypeSelectBeans = new ArrayList<>();
        List<PlanTypeSelectBean> subList = method.getLotteryPlayCodeData(showType, parentPlayCode);
        for (PlanTypeSelectBean subBean : subList) {//二级玩法数据筛选
            String id = subBean.getId();
            if (showPlayCodeList != null && !showPlayCodeList.contains(id)) {//后台未展示
                continue;
            }
            // Children that isKMTMDWD matches for this plan type are dropped even when the server
            // lists them.
            if (!method.isKMTMDWD(showType, id)) {
                planTypeSelectBeans.add(subBean);
            }
        }
        boolean flag = false;
        for (PlanTypeSelectBean bean : planTypeSelectBeans) {
            // Default selection mirrors the parent level: matching children are selected as slot
            // 4, otherwise the first remaining child is selected.
            if (method.isDWD(lotteryId, bean.getId())) {//默认选中定位胆
                bean.setSelect(true);
                view.onUpdateShowType(4, bean);
                flag = true;
            }
        }
        if (!flag) {
            if (planTypeSelectBeans.size() > 0) {
                PlanTypeSelectBean selectBean = planTypeSelectBeans.get(0);
                selectBean.setSelect(true);
                view.onUpdateShowType(4, selectBean);
            }
        }
        view.onShowLotteryPlayCode(planTypeSelectBeans);
    }
    /*内置方案*/
    public void getPlanList() {
        List<PlanTypeSelectBean> planTypeSelectBeans = new ArrayList<>();
        // Saved collection plans are filtered to those whose type equals the current lotteryId, so
        // getLotteryGameInfo must have set it first.
        List<PlayBean.PlayListBean.ThereBean> collectionSPPlans = CollectionSP.queryAllCollectionSP();
        for (int i = 0; i < collectionSPPlans.size(); i++) {
            PlayBean.PlayListBean.ThereBean bean = collectionSPPlans.get(i);
            if (bean.getType().equals(lotteryId)) {
                planTypeSelectBeans.add(new PlanTypeSelectBean(bean.getmItemId(), bean.getmItemText()));
            }
        }
        if (planTypeSelectBeans.size() > 0) {
            PlanTypeSelectBean bean = planTypeSelectBeans.get(0);
            bean.setSelect(true);
            view.onUpdateShowType(5, bean);
        }
        view.onShowLotteryCollectionPlan(planTypeSelectBeans);
    }
}
