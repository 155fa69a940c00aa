/*
 * Holds the betting-hall config and a per-series rule map, and builds from them what the
 * number-picking screens show and submit. loadConfigData fetches a JSON config into the shared
 * jsonDataBean, which getDefaultRecentGameList, getLotteryDayIssue, getLotteryDataList and the
 * play-code filter then read, so it must succeed before they return data. setGameRuleMap must
 * likewise supply rules before getShowLotteryPlayCodeData, which keeps only config play codes that
 * also appear as rule ids. requestBetTradeConfirm turns confirmed selections into bet entries for
 * BetTradeSubmitHelper, and the switch-based methods map method ids to number formats and picker
 * layout.
 */
package com.obvalia.library_middle.bettinghall;

import android.text.TextUtils;

import com.obvalia.library_base.bean.bettinghall.BetLotteryPlayCodeBean;
import com.obvalia.library_base.bean.bettinghall.BetSubmitConfirmBean;
import com.obvalia.library_base.bean.bettinghall.LotteryJsonDataBean;
import com.obvalia.library_base.bean.game.LotteryBettingRecordBean;
import com.obvalia.library_base.eventBean.LoginInValidEvent;
import com.obvalia.library_base.listener.bettinghall.OnGetShowLotteryPlayCodeListener;
import com.obvalia.library_base.listener.bettinghall.OnLoadConfigDataListener;
import com.obvalia.library_base.listener.game.OnGetBettingRecordsListener;
import com.obvalia.library_base.listener.game.OnSubmitBetTradeListener;
import com.obvalia.library_base.network.callback.MyStringCallback;
import com.obvalia.library_base.util.LogUtil;
import com.obvalia.library_base.util.SharingUtil;
import com.obvalia.library_base.util.ToastUtil;
import com.obvalia.library_middle.bettinghall.bean.LotteryGameInfoResultBean;
import com.obvalia.library_middle.bettinghall.bean.ModeDataBean;
import com.obvalia.library_middle.bettinghall.listener.OnGetLotteryBettingRecordsListener;
import com.obvalia.library_middle.constants.LotteryUtils;
import com.obvalia.library_middle.game.BetTradeSubmitHelper;
import com.obvalia.library_middle.game.DocumentaryHelper;
import com.obvalia.library_middle.game.bean.BettingConfirmInputBean;
import com.obvalia.library_middle.network.MiddleHttpUtils;
import com.obvalia.library_middle.utils.LotteryBonusUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BettingHallHelper {
    /**
     * Last config parsed by loadConfigData, null until one succeeds; every reader here turns null
     * into no data (an empty list, 0, or the re-login path).
     */
    public LotteryJsonDataBean jsonDataBean;
    /**
     * Rule data keyed by network type: 1 for PK10-series lotteries and 0 for all others, as chosen
     * in filterShowLotteryPlayCode; an empty or null map sends getShowLotteryPlayCodeData to the
     * re-login path.
     */
    private LinkedHashMap<Integer, LotteryGameInfoResultBean.Bean> gameRuleMap = new LinkedHashMap<>();

    private BettingHallHelper() {

    }

    public static BettingHallHelper getInstance() {
        return BettingHallHelper.InnerClass.instance;
    }

    public void setGameRuleMap(LinkedHashMap<Integer, LotteryGameInfoResultBean.Bean> map) {
        // Keeps a reference to the caller's map, so later changes the caller makes to that map are
        // seen here.
        gameRuleMap = map;
    }

    /**
     * 请求跟单大厅 配置数据文件
     *
     * @param listener
     */
    public void loadConfigData(OnLoadConfigDataListener listener) {
        // With no listener nothing is requested, since neither outcome could be reported.
        if (listener == null) {
            return;
        }
        MiddleHttpUtils.getAC("anzhuo/betConfig2.json", new MyStringCallback() {
            @Override
            public void onError(Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtil.d("wwl", "请求跟单大厅配置文件成功");
                    // A reply that does not parse keeps any config loaded earlier.
                    LotteryJsonDataBean bean = LotteryJsonDataBean.objectFromData(response);
                    if (bean != null) {
                        jsonDataBean = bean;
                        listener.onLoadConfigDataSuccess();
                    } else {
                        listener.onError();
                    }
                } catch (Exception e) {
                    // An exception from parsing, or from onLoadConfigDataSuccess itself, ends in
                    // onError instead of escaping the callback.
                    e.printStackTrace();
                    listener.onError();
                }
            }
        });
    }

    /**
     * 获取默认的最近玩法的彩种
     *
     * @return
     */
    public List<String> getDefaultRecentGameList() {
        List<String> list = new ArrayList<>();
        // A fresh empty list comes back when no config is loaded or it has no lotteries; otherwise
        // the ids of lotteries flagged defaultRecent, in config order.
        if (jsonDataBean == null) {
            return list;
        }
        List<LotteryJsonDataBean.LotteryDataBean> lotteryData = jsonDataBean.getLotteryData();
        if (lotteryData == null || lotteryData.size() <= 0) {
            return list;
        }
        for (LotteryJsonDataBean.LotteryDataBean dataBean : lotteryData) {
            if (dataBean.isDefaultRecent()) {
                list.add(dataBean.getId());
            }
        }
        return list;
    }

    /**
     * 获取每天的期数
     *
     * @param lotteryId
     * @return
     */
    public int getLotteryDayIssue(String lotteryId) {
        if (jsonDataBean == null) {
            return 0;
        }
        // Stays 0 when no lottery id matches; the first matching entry wins.
        int day = 0;
        List<LotteryJsonDataBean.LotteryDataBean> lotteryData = jsonDataBean.getLotteryData();
        for (LotteryJsonDataBean.LotteryDataBean dataBean : lotteryData) {
            if (lotteryId.equals(dataBean.getId())) {
                day = dataBean.getDayIssue();
                break;
            }
        }
        return day;
    }

    /**
     * 获取彩种列表
     *
     * @return
     */
    public List<LotteryJsonDataBean.LotteryDataBean> getLotteryDataList() {
        // Without config a new empty list is returned; otherwise whatever list the config holds.
        List<LotteryJsonDataBean.LotteryDataBean> list = new ArrayList<>();
        if (jsonDataBean != null) {
            list = jsonDataBean.getLotteryData();
        }
        return list;
    }

    /**
     * 获取显示的玩法data数据
     *
     * @param lotteryId
     * @param listener
     */
    public void getShowLotteryPlayCodeData(final String lotteryId, OnGetShowLotteryPlayCodeListener listener) {
        if (listener == null) {
            return;
        }
        // An empty rule map means no rule data has arrived; the listener is not called at all and
        // a LoginInValidEvent is posted in its place.
        if (gameRuleMap != null && !gameRuleMap.isEmpty()) {
            // 从玩法说明的数据过滤出配置文件中想要的那些玩法数据相交的
            filterShowLotteryPlayCode(lotteryId, gameRuleMap, listener);
        } else {
            // 重新登录
            EventBus.getDefault().post(new LoginInValidEvent());
        }
    }

    /**
     * 从玩法说明的数据过滤出配置文件中想要的那些玩法数据相交的
     *
     * @param lotteryId
     * @param map
     * @param listener
     */
    private void filterShowLotteryPlayCode(String lotteryId, LinkedHashMap<Integer, LotteryGameInfoResultBean.Bean> map, OnGetShowLotteryPlayCodeListener listener) {
        List<BetLotteryPlayCodeBean> datas = null;
        // bettingHall index 0 is read for SSC-series lotteries and index 1 for all others; a
        // missing config, a list that is too short or a null entry throws here, the catch leaves
        // datas null, and that leads to the re-login path below.
        try {
            if (LotteryUtils.isSscSeries(lotteryId)) {
                datas = jsonDataBean.getBettingHall().get(0).getData();
            } else {
                datas = jsonDataBean.getBettingHall().get(1).getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (datas == null) {
            EventBus.getDefault().post(new LoginInValidEvent());
            ToastUtil.showMessage("页面数据加载失败,请尝试重新登录");
            return;
        }
        // A lottery in neither the SSC nor the PK10 series reads bettingHall index 1 but rule key
        // 0, so those two choices are made separately.
        int netType = 0;
        if (LotteryUtils.isPK10Series(lotteryId)) {
            netType = 1;
        }
        LotteryGameInfoResultBean.Bean ruleBean = map.get(netType);
        // A missing rule bean, or one with no groups, reports onError rather than an empty result.
        if (ruleBean == null) {
            listener.onError();
            return;
        }
        List<LotteryGameInfoResultBean.Bean.GroupsBean> groups = ruleBean.getGroups();
        if (groups == null || groups.isEmpty()) {
            listener.onError();
            return;
        }

        boolean matched;
        BetLotteryPlayCodeBean entity;
        List<BetLotteryPlayCodeBean> data = new ArrayList<>();
        // Each config category is rebuilt as a new bean carrying only its name and its matching
        // children; categories left with no match are dropped and order follows the config. E.g.
        // children with method names A and B against rule ids B and C leave that category with
        // only B.
        for (BetLotteryPlayCodeBean resultBean : datas) {
            entity = new BetLotteryPlayCodeBean();
            List<BetLotteryPlayCodeBean.ChildListBean> listBean = new ArrayList<>();
            for (BetLotteryPlayCodeBean.ChildListBean childJsonBean : resultBean.getChildList()) {
                matched = false;
                // The labeled break stops scanning every group and team at the first rule whose id
                // equals the child's method name, so a child matched in several groups is still
                // added once.
                groupJumpOuter:
                for (LotteryGameInfoResultBean.Bean.GroupsBean groupsBean : groups) {
                    List<LotteryGameInfoResultBean.Bean.GroupsBean.TeamsBean> teams = groupsBean.getTeams();
                    for (LotteryGameInfoResultBean.Bean.GroupsBean.TeamsBean teamsBean : teams) {
                        List<LotteryGameInfoResultBean.Bean.GroupsBean.TeamsBean.RulesBean> rules = teamsBean.getRules();
                        for (LotteryGameInfoResultBean.Bean.GroupsBean.TeamsBean.RulesBean childNetBean : rules) {
                            if (childNetBean.getId().equals(childJsonBean.getMethodName())) {
                                matched = true;
                                break groupJumpOuter;
                            }
                        }
                    }
                }
                if (matched) {
                    listBean.add(childJsonBean);
                }
            }
            if (listBean.size() > 0) {
                entity.setChildList(listBean);
                entity.setName(resultBean.getName());
                data.add(entity);
            }
        }
        // The success callback can receive an empty list when no config play code matches any rule
        // id.
        listener.onGetLotteryPlayCodeSuccess(data);
    }

    /**
     * 拉取当局还未结算的记录
     *
     * @param lotteryId
     * @param listener
     */
    public void getLotteryBettingRecordsFilter(String lotteryId, OnGetLotteryBettingRecordsListener listener) {
        // On failure only a toast is shown and the caller's listener gets no callback, so callers
        // cannot rely on an error notice.
        DocumentaryHelper.getInstance().getLotteryBettingRecords(lotteryId, 1, new OnGetBettingRecordsListener() {
            @Override
            public void onError() {
                ToastUtil.showMessage("网络请求失败,请重试");
            }

            @Override
            public void onGetBettingRecordsSuccess(List<LotteryBettingRecordBean> list, int pageSize, int count) {
                List<LotteryBettingRecordBean> data = new ArrayList<>();
                for (LotteryBettingRecordBean ordersBean : list) {
                    // Keeps only records with order status 0, the ones this method treats as not
                    // yet settled.
                    if (ordersBean.getOrder_status() == 0) {
                        data.add(ordersBean);
                    }
                }
                if (listener != null) {
                    listener.onGetRecordListSuccess(data);
                }
            }
        });
    }

    public List<ModeDataBean> getModelListData() {
        // Blank entries and "-" placeholders from SharingUtil.getModels are skipped and each kept
        // entry is paired with its unit; e.g. {"a", "-", "", "b"} yields two beans, "a" first.
        String[] models = SharingUtil.getModels();
        List<ModeDataBean> modeData = new ArrayList<>();
        for (String s : models) {
            if (!TextUtils.isEmpty(s) && !"-".equals(s)) {
                String unit = SharingUtil.getUnit(s);
                modeData.add(new ModeDataBean(s, unit));
            }
        }
        if (modeData.size() > 0) {
            // The first kept mode starts selected; if none is kept the list is empty and nothing
            // is selected.
            modeData.get(0).setSelect(true);
        }
        return modeData;
    }

    /**
     * 获取玩法的赔率
     *
     * @param lotteryId
     * @param id
     * @return
     */
    public Double[] getLotteryPlayCodeExactBonusArray(String lotteryId, String id) {
        return LotteryBonusUtils.getExactBonusArray(lotteryId, id);
    }

    public void requestBetTradeConfirm(List<BetSubmitConfirmBean> list, OnSubmitBetTradeListener listener) {
        List<BettingConfirmInputBean.BetsBean> beansList = new ArrayList<>();
        BetSubmitConfirmBean betSubmitConfirmBean;
        // lotteryId is overwritten on each pass, so the whole batch is sent under the last item's
        // lottery; an empty list sends "" with no bets.
        String lotteryId = "";
        for (int i = 0; i < list.size(); i++) {
            betSubmitConfirmBean = list.get(i);
            lotteryId = betSubmitConfirmBean.getLotteryId();
            String lotteryPlayCode = betSubmitConfirmBean.getLotteryPlayCode();                // 玩法ID
            String cost = betSubmitConfirmBean.getCost();                                      // 每倍投注价格
            String winmoney = betSubmitConfirmBean.getWinmoney();                              // 每倍中奖价格
            int showType = betSubmitConfirmBean.getShowType();
            String unit = betSubmitConfirmBean.getUnit();                                      // 单位名称：元 角 分
            String multiple = betSubmitConfirmBean.getMultiple();                              // 倍数
            List<Integer> positionList = betSubmitConfirmBean.getPositionList();               // 定位投注的数字位置
            String number = betSubmitConfirmBean.getNumber();                                   // 统计模式使用
            List<String> numberList = betSubmitConfirmBean.getNumberList();                    // 单个标签组对应的数字集合
            // A number is built from numberList only when no statistics-mode number was supplied,
            // using showType to choose the format.
            if (TextUtils.isEmpty(number)) {
                number = getStatisticsNumber(showType, numberList);
            }
            // showType is used only to format number above and is not passed on to
            // BetTradeSubmitHelper.
            BettingConfirmInputBean.BetsBean bettingConfirmInput =
                    BetTradeSubmitHelper.getInstance().getBettingConfirmInput(lotteryId,
                            lotteryPlayCode, cost, winmoney, unit, multiple, number, positionList);

            beansList.add(bettingConfirmInput);
        }
        BetTradeSubmitHelper.getInstance().requestBetTradeConfirm(lotteryId, beansList, listener);
    }

    public String getStatisticsNumber(int methodId, List<String> numberList) {
        StringBuilder number = new StringBuilder();
        // methodId chooses the join style: listed ids concatenate with no separator, 3101 puts a
        // space after every entry, and all others join with commas. For ["1","2","3"] that gives
        // "123", "1 2 3 " and "1,2,3"; an empty list gives "" in every case.
        switch (methodId) {
            case 304:
            case 305:
            case 404:
            case 405:
            case 504:
            case 505:
            case 1103:
            case 1104:
            case 4:
            case 104:
            case 106:
            case 204:
            case 206:
            case 310:
            case 313:
            case 410:
            case 413:
            case 510:
            case 513:
            case 605:
            case 607:
            case 609:
            case 705:
            case 707:
            case 709:
            case 1003:
            case 1203:
            case 1205:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 802:
            case 803:
            case 804:
            case 805:
            case 806:
            case 901:
            case 902:
            case 903:
            case 904:
            case 905:
            case 906:
            case 907:
            case 908:
            case 909:
            case 910:
            case 1301:
            case 1302:
            case 1303:
            case 1304:
            case 1305:
                for (int i = 0; i < numberList.size(); i++) {
                    number.append(numberList.get(i));
                }
                break;
            case 3101:
                for (int i = 0; i < numberList.size(); i++) {
                    number.append(numberList.get(i));
                    number.append(" ");
                }
                break;
            default:
                for (int i = 0; i < numberList.size(); i++) {
                    number.append(numberList.get(i));
                    if (i < numberList.size() - 1) {
                        number.append(",");
                    }
                }
                break;
        }
        return number.toString();
    }

    /**
     * 判断单注是不是就选择一个
     *
     * @param methodId
     * @return
     */
    public boolean checkSingleSelect(boolean defaultValue, int methodId) {
        // Listed ids always return true; any other id returns defaultValue unchanged.
        switch (methodId) {
            case 316:
            case 516:
            case 604:
            case 704:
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
            case 1501:
            case 1502:
            case 1503:
            case 1504:
            case 1505:
            case 1506:
            case 1507:
            case 1508:
            case 1509:
            case 1510:
            case 3701:
            case 3702:
            case 3703:
            case 3801:
            case 3802:
            case 3803:
            case 3901:
            case 3902:
            case 3903:
            case 3904:
            case 3905:
            case 4103:
                defaultValue = true;
                break;
        }
        return defaultValue;
    }

    /**
     * 控制选号的展示几列数字
     *
     * @param methodId
     * @return
     */
    public int getPickNumberSpanCount(int methodId) {
        // Column count for the number picker: 3 or 2 for the listed ids, 5 for all others. The ids
        // returning 3 or 2 are exactly those for which isSpecialPickNumber returns true, so an id
        // added to one switch needs adding to the other.
        switch (methodId) {
            case 315:
            case 415:
            case 515:
            case 1601:
            case 1801:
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
                return 3;
            case 314:
            case 414:
            case 514:
            case 18:
            case 1602:
            case 4103:
            case 1501:
            case 1502:
            case 1503:
            case 1504:
            case 1505:
            case 1506:
            case 1507:
            case 1508:
            case 1509:
            case 1510:
            case 1701:
            case 1702:
            case 1703:
            case 1704:
            case 3701:
            case 3702:
            case 3703:
            case 3801:
            case 3802:
            case 3803:
            case 3901:
            case 3902:
            case 3903:
            case 3904:
            case 3905:
                return 2;
            default:
                return 5;
        }
    }

    /**
     * 是否是特殊显示的选号
     *
     * @param methodId
     * @return
     */
    public boolean isSpecialPickNumber(int methodId) {
        // True for the same id set that getPickNumberSpanCount narrows to 3 or 2 columns; any
        // other id is false.
        switch (methodId) {
            case 1801:
            case 18:
            case 314:
            case 315:
            case 414:
            case 415:
            case 514:
            case 515:
            case 1601:
            case 1602:
            case 4103:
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
            case 1501:
            case 1502:
            case 1503:
            case 1504:
            case 1505:
            case 1506:
            case 1507:
            case 1508:
            case 1509:
            case 1510:
            case 1701:
            case 1702:
            case 1703:
            case 1704:
            case 3701:
            case 3702:
            case 3703:
            case 3801:
            case 3802:
            case 3803:
            case 3901:
            case 3902:
            case 3903:
            case 3904:
            case 3905:
                return true;
            default:
                return false;
        }
    }

    /**
     * Holder for the single instance, built when this class is first initialized; jsonDataBean and
     * gameRuleMap therefore live as long as that instance and are shared by every caller.
     */
    public static class InnerClass {
        public static final BettingHallHelper instance = new BettingHallHelper();
    }
}
