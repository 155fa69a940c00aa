/*
 * Builds bet orders and submits them to the server. A ThereBean, or a ready list of BetsBean, goes
 * through the bank-card check in CheckBindBankHelper. It is then wrapped in a
 * BettingConfirmInputBean together with the game id and the shared BET_EXPECT issue number. Its
 * toString() form is posted by addLotteryOrders. Results come back through the
 * OnSubmitBetTradeListener, which is told to hide its loading view on every path except a null
 * listener.
 */
package com.obvalia.library_middle.game;

import com.obvalia.library_base.bean.PlayBean;
import com.obvalia.library_base.eventBean.BuyEvent;
import com.obvalia.library_base.helper.LotteryLocalZhushuHelper;
import com.obvalia.library_base.listener.game.OnBindBankCardListener;
import com.obvalia.library_base.listener.game.OnSubmitBetTradeListener;
import com.obvalia.library_base.network.callback.MyStringCallback;
import com.obvalia.library_base.util.LogUtil;
import com.obvalia.library_base.util.ToastUtil;
import com.obvalia.library_middle.constants.LotteryUtils;
import com.obvalia.library_middle.game.bean.BetSuccessBean;
import com.obvalia.library_middle.game.bean.BettingConfirmInputBean;
import com.obvalia.library_middle.network.MiddleHttpUtils;
import com.obvalia.library_middle.statistics.BettingStatisticsHelper;
import com.obvalia.library_middle.utils.BetNumberSwitchUtils;
import com.obvalia.library_middle.utils.CodeSwitchUtils;
import com.obvalia.library_middle.utils.LotteryBonusUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BetTradeSubmitHelper {

    /**
     * Mutable static issue number. It is read twice: when each BetsBean is built, and again inside
     * the bank-card callback for the outer bean. If it changes between those two moments, the bets
     * and the order carry different numbers.
     */
    public static String BET_EXPECT = "";

    public static class InnerClass {
        public static final BetTradeSubmitHelper instance = new BetTradeSubmitHelper();
    }

    private BetTradeSubmitHelper() {
    }

    public static BetTradeSubmitHelper getInstance() {
        return BetTradeSubmitHelper.InnerClass.instance;
    }

    //提交投注订单
    public void requestBetTradeConfirm(PlayBean.PlayListBean.ThereBean mThereBean, String checkedText, String caiziCount, String isChaseedNumberStatus, final OnSubmitBetTradeListener listener) {
        // Wraps one bet into a one-element list. The money unit comes from checkedText and the
        // multiple from caiziCount.
        String lotteryId = mThereBean.getLotteryId();
        List<BettingConfirmInputBean.BetsBean> dataList = new ArrayList<>();
        BettingConfirmInputBean.BetsBean bettingConfirmInput = getBettingConfirmInput(mThereBean, checkedText, caiziCount);
        dataList.add(bettingConfirmInput);
        requestBetTradeConfirm(lotteryId, dataList, listener);
    }

    public void requestBetTradeConfirm(String lotteryId, List<BettingConfirmInputBean.BetsBean> dataList, final OnSubmitBetTradeListener listener) {
        // A null listener makes the whole call a silent no-op, so no request is sent.
        if (listener == null) {
            return;
        }
        CheckBindBankHelper.getInstance().checkWhetherBindBankCard(new OnBindBankCardListener() {
            @Override
            public void isBindBankCardSuccess() {
                //绑定成功
                BettingConfirmInputBean dataBean = new BettingConfirmInputBean();
                // The parse runs inside the callback, so a non-numeric lotteryId throws there
                // rather than at the call site.
                dataBean.setGame_id(Integer.parseInt(lotteryId));
                dataBean.setBet_no(BET_EXPECT);
                dataBean.setBet_numbers(dataList);
                String content = dataBean.toString();
                LogUtil.d("wwl", "content 内容 =" + content);
                addLotteryOrders(content, dataBean, listener);
            }

            @Override
            public void onCancel() {
                // A declined check counts as an error for the caller, who still gets the loading
                // view hidden.
                listener.onError();
                listener.hideLoadingView();
            }
        });
    }

    /**
     * 注单的投注对象封装
     *
     * @param mThereBean
     * @return
     */
    public BettingConfirmInputBean.BetsBean getBettingConfirmInput(PlayBean.PlayListBean.ThereBean mThereBean, String checkedText, String caiziCount) {
        String lotteryId = mThereBean.getLotteryId();
        String platformCode = mThereBean.getPlatformCode();
        String betCode;
        // 6501-6505 统一按规则 21 下注
        switch (platformCode) {
            case "6501":
            case "6502":
            case "6503":
            case "6504":
            case "6505":
                betCode = "21";
                break;
            default:
                betCode = platformCode;
                break;
        }
        String numberTJ = mThereBean.getNumberTJ();// 获取参数
        // The formatted number feeds the bet-number text and the bet-count calculation in the next
        // overload.
        String formateNumber = BettingStatisticsHelper.getForamteNumber(lotteryId, betCode, numberTJ, null);// 格式化 投注参数

        String betMoney = mThereBean.getAmount();//投注金额
        String betOdds = mThereBean.getBonusAll();
        String moneyUnit = checkedText;
        // The list is always empty here, so no position prefix is added for bets built from a
        // ThereBean.
        List<Integer> positionList = new ArrayList<>();
        return getBettingConfirmInput(lotteryId, betCode, betMoney, betOdds, moneyUnit, caiziCount, formateNumber, positionList);
    }

    /**
     * 注单的投注对象封装
     *
     * @param lotteryId
     * @param betCode
     * @param betMoney
     * @param betOdds
     * @param moneyUnit
     * @param multiple
     * @param formateNumber
     * @param positionList
     * @return
     */
    public BettingConfirmInputBean.BetsBean getBettingConfirmInput(String lotteryId, String betCode, String betMoney, String betOdds, String moneyUnit, String multiple, String formateNumber, List<Integer> positionList) {

        BettingConfirmInputBean.BetsBean bettingConfirmInput = new BettingConfirmInputBean.BetsBean();
        bettingConfirmInput.setBet_no(BET_EXPECT);
        // Each string here must parse, or the whole submission throws.
        bettingConfirmInput.setRule_id(Integer.parseInt(betCode));
        // Mode is taken from a static in LotteryBonusUtils at build time, not passed in by the
        // caller.
        bettingConfirmInput.setMode(LotteryBonusUtils.mode);
        bettingConfirmInput.setMoney_unit(Double.parseDouble(moneyUnit));
        bettingConfirmInput.setMultiple(Integer.parseInt(multiple));
        // The show-type code derived from game and rule drives both the number formatting and the
        // bet-count calculation below.
        int codePlayCode = CodeSwitchUtils.getShowTypeCodeFromBetCode(lotteryId, betCode);
        String betNumber = BetNumberSwitchUtils.getBetInfoFormateNumber(codePlayCode, formateNumber);
        if (positionList != null && positionList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int position : positionList) {
                // Positions 1 to 5 map to the ten-thousands, thousands, hundreds, tens and units
                // place names, and any other value is skipped. For example, [1,3] with betNumber
                // "5,6" gives "万百|5,6".
                switch (position) {
                    case 1:
                        builder.append("万");
                        break;
                    case 2:
                        builder.append("千");
                        break;
                    case 3:
                        builder.append("百");
                        break;
                    case 4:
                        builder.append("十");
                        break;
                    case 5:
                        builder.append("个");
                        break;
                }
            }
            betNumber = builder.append("|").append(betNumber).toString().trim();
        }
        bettingConfirmInput.setBet_number(betNumber);

        bettingConfirmInput.setMoney(Double.parseDouble(betMoney));

        int zhushu;
        // The position list only affects the count for the SSC series.
        if (LotteryUtils.isSscSeries(lotteryId)) {
            zhushu = LotteryLocalZhushuHelper.getBetInfoFormateNumberZhushuForSsc(codePlayCode, formateNumber, positionList);
        } else {
            // 非 ssc 的玩法按 pk10 计算注数
            zhushu = LotteryLocalZhushuHelper.getBetInfoFormateNumberZhushuForPk10(codePlayCode, formateNumber);
        }

        bettingConfirmInput.setZhushu(zhushu);
        return bettingConfirmInput;
    }

    /**
     * 提交注单到服务器
     *
     * @param content
     * @param dataBean
     * @param listener
     */
    private void addLotteryOrders(String content, BettingConfirmInputBean dataBean, final OnSubmitBetTradeListener listener) {
        // The callback decides what the listener hears.
        MiddleHttpUtils.addLotteryOrders(content, new MyStringCallback() {
            @Override
            public void onError(Exception e, int id) {
                listener.onError();
                listener.hideLoadingView();
            }

            @Override
            public void onResponse(String res, int id) {
                // The loading view is hidden before parsing, so it closes even if parsing throws.
                listener.hideLoadingView();
                try {
                    LogUtil.d("wwl", "onResponse2 = " + res);
                    BetSuccessBean betSuccessBean = BetSuccessBean.objectFromData(res);// 解析 投注结果
                    // A null parse result or any code other than 200 is a failure. The server
                    // message is shown when available, and control then falls through to onError.
                    if (betSuccessBean == null || betSuccessBean.getCode() != 200) {
                        if (betSuccessBean != null) {
                            ToastUtil.showMessage(betSuccessBean.getMsg());
                        }
                    } else {
                        ToastUtil.showMessage("投注成功");
                        // A sticky post also reaches subscribers that register after this moment.
                        EventBus.getDefault().postSticky(new BuyEvent());// 通知更新
                        listener.onSuccess();

                        BettingStatisticsHelper.getInstance().uploadBettingInfoFromPlatform(dataBean);//统计数据
                        // Returning here is what keeps the success path from reaching the onError
                        // call below.
                        return;
                    }
                } catch (Exception e) {
                    LogUtil.d("wwl", "Exception = " + e.toString());
                }
                // Reached on a rejected response and on any exception thrown while handling the
                // response.
                listener.onError();
            }
        });
    }
}
