/*
 * Bridges the betting screens and the network layer for a lottery app's plan-following feature
 * through one shared instance. Most methods send a request through MiddleHttpUtils, parse the JSON
 * reply into a result bean, and turn it into view beans passed to a listener; a bad code, null
 * data or a parse failure goes to the listener's onError. Some outcomes are also posted on the
 * default EventBus and shown as toasts. Shared state is the static
 * BetTradeSubmitHelper.BET_EXPECT, which the award-info call writes, and a lazily loaded static
 * Typeface.
 */
package com.obvalia.library_middle.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.obvalia.library_base.BaseApplication;
import com.obvalia.library_base.bean.PlayBean;
import com.obvalia.library_base.bean.announcement.ADEnity;
import com.obvalia.library_base.bean.announcement.LotteryPlanInfoBean;
import com.obvalia.library_base.bean.bettinghall.LotteryJsonDataBean;
import com.obvalia.library_base.bean.game.LotteryAwardHistoryBean;
import com.obvalia.library_base.bean.game.LotteryAwardInfoBean;
import com.obvalia.library_base.bean.game.LotteryBettingRecordBean;
import com.obvalia.library_base.bean.game.PlanDetailBean;
import com.obvalia.library_base.bean.game.TabBettingRecordNewBean;
import com.obvalia.library_base.eventBean.BoundEvent;
import com.obvalia.library_base.eventBean.CancelOrderEvent;
import com.obvalia.library_base.eventBean.LoginInValidEvent;
import com.obvalia.library_base.eventBean.YunEvent;
import com.obvalia.library_base.listener.game.OnAddPlanToYunListener;
import com.obvalia.library_base.listener.game.OnCancelOrderListener;
import com.obvalia.library_base.listener.game.OnGetBetOrderDetailNewListener;
import com.obvalia.library_base.listener.game.OnGetBettingRecordsListener;
import com.obvalia.library_base.listener.game.OnGetDocumentaryNoticeListener;
import com.obvalia.library_base.listener.game.OnGetLotteryAwardInfoListener;
import com.obvalia.library_base.listener.game.OnGetLotteryGameBonusListener;
import com.obvalia.library_base.listener.game.OnGetLotteryPlanDetailListener;
import com.obvalia.library_base.listener.game.OnGetPlanListListener;
import com.obvalia.library_base.network.callback.MyStringCallback;
import com.obvalia.library_base.util.DateUtil;
import com.obvalia.library_base.util.DecimalFormatUtils;
import com.obvalia.library_base.util.LogUtil;
import com.obvalia.library_base.util.SPUtils;
import com.obvalia.library_base.util.SharingUtil;
import com.obvalia.library_base.util.ToastUtil;
import com.obvalia.library_middle.R;
import com.obvalia.library_middle.bettinghall.BettingHallHelper;
import com.obvalia.library_middle.game.bean.CancelOrderBean;
import com.obvalia.library_middle.game.bean.LotteryGameAwardHistoryBean;
import com.obvalia.library_middle.game.bean.LotteryGameRecordResultBean;
import com.obvalia.library_middle.game.bean.LotteryOpenTimeResultBean;
import com.obvalia.library_middle.game.bean.LotteryOrderDetailResultBean;
import com.obvalia.library_middle.game.bean.ResultBean;
import com.obvalia.library_middle.network.MiddleHttpUtils;
import com.obvalia.library_middle.utils.CodeSwitchUtils;
import com.obvalia.library_middle.utils.LotteryBonusUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class DocumentaryHelper {

    /**
     * Cached font from getTypeface; stays null until the first call loads it and is then reused
     * for the life of the process.
     */
    private static Typeface typeface;

    /**
     * Private so the only instance is the one held by InnerClass.
     */
    private DocumentaryHelper() {
    }

    /**
     * The holder class is initialised on first access to InnerClass.instance, so the single
     * instance is created lazily and the JVM's class-init locking makes that creation happen once.
     */
    public static DocumentaryHelper getInstance() {
        return InnerClass.instance;
    }

    /**
     * Holder for the singleton; being public, callers can also read instance directly instead of
     * calling getInstance.
     */
    public static class InnerClass {
        public static final DocumentaryHelper instance = new DocumentaryHelper();
    }

    /**
     * Fetches the scrolling plan notices for one lottery and wraps each plan as an ADEnity with a
     * bracketed lottery name as title and the plan name plus its streak count as text. When the
     * listener is null, replies are only logged.
     */
    public void getNotice(final String lotteryId, final OnGetDocumentaryNoticeListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lotteryId", lotteryId);
        MiddleHttpUtils.postJH("GetGundongPlanName", params, new MyStringCallback() {
            @Override
            public void onError(Exception e, int i) {
                LogUtil.d("获取计划滚动字幕onError:" + e.getMessage());
                if (listener == null) {
                    return;
                }
                listener.onError();
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtil.d("获取计划滚动字幕成功");
                if (listener == null) {
                    return;
                }
                // A null result from parsing means the reply could not be read and is reported as
                // an error; an empty list still goes to the success callback as an empty notice
                // list.
                List<LotteryPlanInfoBean> lotteryPlanInfoBeanList = LotteryPlanInfoBean.arrayLotteryPlanInfoBeanFromData(s);
                if (lotteryPlanInfoBeanList == null) {
                    listener.onError();
                    return;
                }
                List<ADEnity> adEnityList = new ArrayList<>();
                for (LotteryPlanInfoBean lotteryPlanInfoBean : lotteryPlanInfoBeanList) {
                    // The original plan bean is kept inside each ADEnity so a tapped notice can
                    // lead back to its plan.
                    adEnityList.add(new ADEnity(String.format("【%s】", lotteryPlanInfoBean.getLotteryName()), String.format("  %s 当前连中%s期 神单来袭", lotteryPlanInfoBean.getPlanName(), lotteryPlanInfoBean.getNotice()), lotteryPlanInfoBean));

                }
                listener.onGetDocumentaryNoticeSuccess(adEnityList);
            }
        });
    }

    /**
     * getTopPlanList, getBadPlanList and getAllPlanList differ only in the endpoint name passed to
     * getPlanListData.
     */
    public void getTopPlanList(final String lottery, final OnGetPlanListListener listener) {
        getPlanListData("GetDashenPlanName", lottery, listener);
    }

    public void getBadPlanList(final String lottery, final OnGetPlanListListener listener) {
        getPlanListData("GetFanmaiPlanName", lottery, listener);
    }

    public void getAllPlanList(final String lottery, final OnGetPlanListListener listener) {
        getPlanListData("GetAllplanName", lottery, listener);
    }

    /**
     * Posts lotteryId to the given endpoint and hands the parsed plan list to the listener
     * unchanged; only a null parse result is an error, so an empty list counts as success.
     */
    private void getPlanListData(String url, String lottery, final OnGetPlanListListener listener) {

        HashMap<String, String> params = new HashMap<>();
        params.put("lotteryId", lottery);
        MiddleHttpUtils.postJH(url, params, new MyStringCallback() {
            @Override
            public void onError(Exception e, int i) {
                if (listener == null) {
                    return;
                }
                listener.onError();
            }

            @Override
            public void onResponse(String s, int i) {
                if (listener == null) {
                    return;
                }
                List<LotteryPlanInfoBean> lotteryPlanInfoBeanList = LotteryPlanInfoBean.arrayLotteryPlanInfoBeanFromData(s);
                if (lotteryPlanInfoBeanList != null) {
                    listener.onGetPlanListSuccess(lotteryPlanInfoBeanList);
                } else {
                    listener.onError();
                }
            }
        });
    }

    /**
     * Shortcut that passes fromService as true; the two-argument form gives the same result
     * because the flag is not read in the body.
     */
    public void getLotteryAwardInfo(final String lotteryId, final OnGetLotteryAwardInfoListener listener) {
        getLotteryAwardInfo(lotteryId, true, listener);
    }

    /**
     * Two chained requests. The first gets the current betting period and the countdown. Only
     * after it succeeds is the draw history requested, so both listener callbacks run inside the
     * second reply: award info first, then the full history list.
     */
    public void getLotteryAwardInfo(final String lotteryId, final boolean fromService, final OnGetLotteryAwardInfoListener listener) {
        MiddleHttpUtils.getLotteryCycle(lotteryId, new MyStringCallback() {
            @Override
            public void onError(Exception e, int i) {
                LogUtil.d("wwl", "请求开奖接口失败onError = " + e.toString());
                if (listener == null) {
                    return;
                }
                listener.onError();
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtil.d("wwl", "请求开奖接口1 success");

                if (listener == null) {
                    return;
                }

                try {
                    LotteryOpenTimeResultBean openTimeResultBean = LotteryOpenTimeResultBean.objectFromData(s);
                    // Code 200 is the only success code; a null bean, any other code or null data
                    // ends with onError before the history request is sent.
                    if (openTimeResultBean == null || openTimeResultBean.getCode() != 200) {
                        listener.onError();
                        return;
                    }

                    LotteryOpenTimeResultBean.DataBean data = openTimeResultBean.getData();
                    if (data == null) {
                        listener.onError();
                        return;
                    }

                    final String currentPeriod = data.getBet_no();
                    // Stored in a shared static field so the bet-submit code uses the period just
                    // fetched. It is written before the history request, so it is updated even if
                    // that second request fails.
                    BetTradeSubmitHelper.BET_EXPECT = currentPeriod;
                    // next_second is in seconds and is converted to milliseconds, e.g. 45 becomes
                    // 45000.
                    final long countdownTime = data.getNext_second() * 1000;

                    // 1. 显示当前开奖期数
                    // 2. 显示上一期开奖结果

                    MiddleHttpUtils.getLotteryAwardHistory(lotteryId, new MyStringCallback() {
                        @Override
                        public void onError(Exception e, int i) {
                            listener.onError();
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            // The listener was checked for null in the outer reply, so these inner
                            // callbacks call it directly.
                            LotteryGameAwardHistoryBean lotteryGameAwardHistoryBean = LotteryGameAwardHistoryBean.objectFromData(s);
                            if (lotteryGameAwardHistoryBean == null || lotteryGameAwardHistoryBean.getCode() != 200) {
                                listener.onError();
                                return;
                            }

                            List<LotteryGameAwardHistoryBean.DataBean> data = lotteryGameAwardHistoryBean.getData();
                            if (data == null || data.size() <= 0) {
                                listener.onError();
                                return;
                            }

                            // The first history entry supplies the previous period number and its
                            // open numbers shown with the current period.
                            LotteryGameAwardHistoryBean.DataBean dataBean = data.get(0);
                            String period = dataBean.getBet_no();
                            ArrayList<String> lastOpenNumbers = new ArrayList<>();
                            // Open numbers arrive as one comma-separated string, e.g. "3,7,1"
                            // becomes ["3","7","1"].
                            Collections.addAll(lastOpenNumbers, dataBean.getBet_open_number().split(","));

                            boolean isOneByOne;
                            try {
                                long lastIssue = Long.parseLong(period);
                                long currentIssue = Long.parseLong(currentPeriod);
                                // A period-number gap of exactly 2 counts as consecutive without
                                // further checks. Otherwise the numbers may have wrapped at a day
                                // boundary, so only their per-day suffixes are compared.
                                if (currentIssue - lastIssue != 2) {
                                    // dayIssue is the number of periods per day for this lottery;
                                    // it stays 0 when lotteryId is not in the list.
                                    List<LotteryJsonDataBean.LotteryDataBean> lotteryDataList = BettingHallHelper.getInstance().getLotteryDataList();
                                    int dayIssue = 0;
                                    for (int index = 0; index < lotteryDataList.size(); index++) {
                                        LotteryJsonDataBean.LotteryDataBean lotteryDataBean = lotteryDataList.get(index);
                                        if (lotteryId.equals(lotteryDataBean.getId())) {
                                            dayIssue = lotteryDataBean.getDayIssue();
                                            break;
                                        }
                                    }

                                    // Builds the smallest power of ten that is greater than
                                    // dayIssue, giving the width of the per-day suffix. For
                                    // dayIssue 120 the loop goes 10, 100, 1000; for 9 or 0 it
                                    // stays 10.
                                    int issueModulus = 10;
                                    int temp = dayIssue;
                                    while ((temp / 10) > 0) {
                                        // 得到期号长度
                                        issueModulus *= 10;
                                        temp /= 10;
                                    }
                                    lastIssue %= issueModulus;
                                    // With dayIssue 120, last 7119 becomes 119 and current 8001
                                    // becomes 1, which matches the first wrap case (dayIssue − 1
                                    // followed by 1). Last ending 120 and current ending 2 matches
                                    // the second case. Anything else is false.
                                    currentIssue %= issueModulus;

                                    // 跨天时期号从末期回到第1、2期也算连续
                                    isOneByOne = (lastIssue == dayIssue - 1 && currentIssue == 1) || (lastIssue == dayIssue && currentIssue == 2);
                                } else {
                                    isOneByOne = true;
                                }
                            } catch (Exception e) {
                                // Any exception in this block, such as a period that is not
                                // numeric or a null lottery list, makes the check false instead of
                                // failing the whole request.
                                e.printStackTrace();
                                isOneByOne = false;
                            }

                            // The final false argument is a fixed value for every award info built
                            // here.
                            LotteryAwardInfoBean lotteryAwardInfoBean = new LotteryAwardInfoBean(period, currentPeriod, countdownTime, lastOpenNumbers, isOneByOne, false);
                            listener.onGetLotteryAwardInfoSuccess(lotteryAwardInfoBean);

                            // 加载历史期号及开奖结果
                            List<LotteryAwardHistoryBean> lotteryAwardHistoryBeanList = new ArrayList<>();
                            // Converts every history entry, including the first one used above,
                            // into a history bean with its own split open numbers and open time.
                            for (LotteryGameAwardHistoryBean.DataBean bean : data) {
                                ArrayList<String> openNumbers = new ArrayList<>();
                                Collections.addAll(openNumbers, bean.getBet_open_number().split(","));
                                LotteryAwardHistoryBean lotteryAwardHistoryBean = new LotteryAwardHistoryBean(bean.getBet_no(), openNumbers, bean.getOpen_time());
                                lotteryAwardHistoryBeanList.add(lotteryAwardHistoryBean);
                            }

                            listener.onGetLotteryAwardHistoryListSuccess(lotteryAwardHistoryBeanList);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError();
                }
            }
        });
    }


    /**
     * Makes no request; it calls the listener's success method at once and then posts a
     * BoundEvent. The listener is called directly, so it must not be null.
     */
    public void getLotteryGameBonus(final String lotteryId, OnGetLotteryGameBonusListener listener) {
        listener.onGetLotteryGameBonusSuccess();

        EventBus.getDefault().post(new BoundEvent());
    }


    /**
     * Requests the detail of one plan using the plan item's lottery id and plan id. The item's
     * platform code is copied onto the parsed detail so the receiver knows which play it belongs
     * to.
     */
    public void getLotteryPlanDetail(final PlayBean.PlayListBean.ThereBean planItem, final OnGetLotteryPlanDetailListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lotteryId", planItem.getBLId());
        params.put("planId", planItem.getmItemId());
        MiddleHttpUtils.postJH("GetDetail", params, new MyStringCallback() {
            @Override
            public void onError(Exception e, int i) {
                if (listener == null) {
                    return;
                }

                listener.onError();
            }

            @Override
            public void onResponse(String s, int i) {
                if (listener == null) {
                    return;
                }

                // An empty reply body is treated as a missing plan and not parsed.
                if (s.isEmpty()) {
                    LogUtil.d("wwl", "计划详情为空");
                    listener.onError();
                    return;
                }

                try {
                    // A null parse result makes the next line throw, and the catch turns that into
                    // onError just like a malformed reply.
                    PlanDetailBean planDetailBean = PlanDetailBean.geyPlanDetailBeanFromData(s);
                    planDetailBean.setLotteryPlayCode(planItem.getPlatformCode());
                    listener.OnGetLotteryPlanDetailSuccess(planDetailBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError();
                }
            }
        });
    }

    /**
     * Adds a plan to the remote automatic-betting service. It reads the account, password and bank
     * details, may first ask for the bank account holder's name, then fills in the credential
     * fields and posts. The caller's params map is changed in place: keys are added and
     * platformcode and sometimes code are removed.
     */
    public void add_plans(HashMap<String, String> params, OnAddPlanToYunListener listener) {
        Context context = Utils.getApp();
        SPUtils.getBoolean(context, "IS_BETA", false);
        String loginId = SPUtils.getString(context, "USER_ACCOUNT", "");
        // The password comes from a field on the application object, not from preferences, so it
        // is empty until something sets it in this process.
        String password = BaseApplication.getInstance().yunPassword;
        // Bank name and bind flag are stored per account by suffixing the login id to the
        // preference key.
        String bankName = SPUtils.getString(context, "BIND_BANK_NAME_" + loginId, "");
        boolean bindBank = SPUtils.getBoolean(context, "BIND_BANK_CARD_" + loginId, false);
        int internalTest = SPUtils.getInt(context, "IS_INTERNAL_TEST", 0);

        String is_auto = params.get("status");

        // An empty stored name is replaced by a fixed default string, so the check below treats
        // "never entered" and "default stored" the same way.
        if (TextUtils.isEmpty(bankName)) {
            bankName = "安卓默认银行卡名";
        }

        // Only when status is "1", a bank card is bound and the name is still the default does the
        // dialog open; its confirm button stores the name and calls this method again, and that
        // second call gets past this check.
        if (!TextUtils.isEmpty(is_auto) && "1".equals(is_auto) && bindBank && "安卓默认银行卡名".equals(bankName)) {
            inputBankNameDialog(loginId, params, listener);
            return;
        }

        // Without both an account and a password nothing is sent. A LoginInValidEvent is posted
        // and the listener gets onError.
        if (TextUtils.isEmpty(loginId) || TextUtils.isEmpty(password)) {
            ToastUtil.showMessage("开启失败，缺少登录信息请尝试重新登陆.");
            EventBus.getDefault().post(new LoginInValidEvent());

            listener.onError();
        } else {
            params.put("phone", "1");
            String platformCode = params.get("platformcode");
            // The base bonus comes from the plan's platform code. When it is empty or "0" the code
            // key is removed again, so the server never receives an empty or zero code.
            String lotteryBaseBonus = LotteryBonusUtils.getLotteryLotteryBaseBonus(platformCode);
            params.put("code", lotteryBaseBonus);
            if (TextUtils.isEmpty(lotteryBaseBonus) || "0".equals(lotteryBaseBonus)) {
                params.remove("code");
            }
            // platformcode is only needed locally to find the bonus and is removed before the
            // request.
            params.remove("platformcode");
            params.put("LoginID", loginId);
            params.put("Password", password);
            params.put("bank_card_real_name", bankName);
            // The internal-test preference int is sent as text, e.g. 0 becomes "0".
            params.put("is_test", "" + internalTest);


            // Posted to the automatic-betting service host through postYun, not to the host used
            // by postJH.
            MiddleHttpUtils.postYun("api/home/Slides/add_plans", params, new MyStringCallback() {
                @Override
                public void onError(Exception e, int i) {
                    if (listener == null) {
                        return;
                    }
                    ToastUtil.showMessage("失败");
                    listener.onError();
                }

                @Override
                public void onResponse(String s, int i) {
                    if (listener == null) {
                        return;
                    }

                    try {
                        Gson gson = new Gson();
                        // Any reply that parses as a ResultBean counts as success: its message is
                        // shown and a YunEvent is posted whatever the message says. A reply that
                        // gives a null bean or fails to parse lands in the catch.
                        ResultBean resultBean = gson.fromJson(s, ResultBean.class);
                        ToastUtil.showMessage("" + resultBean.getMsg());
                        EventBus.getDefault().post(new YunEvent());

                        listener.onAddPlanToYunSuccess();
                    } catch (Exception e) {
                        ToastUtil.showMessage("数据错误");
                        listener.onError();
                    }

                }
            });
        }

    }


    /**
     * Asks for the bank account holder's name in a dialog on the current top activity, then goes
     * back into add_plans. The dialog can only be closed with its two buttons.
     */
    public void inputBankNameDialog(String loginId, HashMap<String, String> params, OnAddPlanToYunListener listener) {
        //创建对话框
        Activity activity = ActivityUtils.getTopActivity();
        // Inflated with a null parent, so the layout params of the root view are not applied; the
        // dialog gets the view through setView below.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_login_check_bank_name, null);
        EditText editText = view.findViewById(R.id.et_input);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("银行卡开户人姓名");
        // Empty input ends the attempt with onError; the dialog still closes, as AlertDialog
        // buttons dismiss it by default.
        builder.setPositiveButton("确定", (dialogInterface, i) -> {
            String input = editText.getText().toString();
            if (TextUtils.isEmpty(input)) {
                ToastUtil.showMessage("输入错误，请再确认");
                if (listener != null) {
                    listener.onError();
                }
            } else {
                ViewGroup parent = (ViewGroup) editText.getParent();
                parent.removeView(editText);
                // The name is saved under the same per-account key that add_plans reads, so the
                // retry sees it and does not prompt again.
                SPUtils.put(Utils.getApp(), "BIND_BANK_NAME_" + loginId, input);
                add_plans(params, listener);
            }
        });
        // Cancelling reports onError, so the listener always hears back from the dialog.
        builder.setNegativeButton("取消", (dialogInterface, i) -> {
            if (listener != null) {
                listener.onError();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.setView(view);
        // Neither an outside touch nor the back key closes the dialog, so one of the two buttons
        // always runs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Loads one page of the user's betting records for a date range and maps each to a
     * LotteryBettingRecordBean. lotteryId is not sent; it is only copied onto every returned
     * record.
     */
    public void getLotteryBettingRecords(final String lotteryId, final int page, OnGetBettingRecordsListener listener) {
        // Not sent with the request; it is passed to the listener next to the number of records
        // returned.
        int pageSize = 15;//每页显示的条数int型无默认
        // The start date is the calendar day twelve hours ago: at 08:00 it is the day before, at
        // 15:00 it is today. The end date is always today.
        String begin_time = DateUtil.stampToDate(DateUtil.getCurrentTimeMillis() - 1000 * 60 * 60 * 12, "yyyy-MM-dd");
        String end_time = DateUtil.stampToDate(DateUtil.getCurrentTimeMillis(), "yyyy-MM-dd");
        MiddleHttpUtils.getPersonalLotteryGameRecord(page, begin_time, end_time, new MyStringCallback() {
            @Override
            public void onError(Exception e, int i) {
                if (listener == null) {
                    return;
                }
                listener.onError();
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtil.d("wwl", "请求投注记录 成功");

                if (listener == null) {
                    return;
                }
                LotteryGameRecordResultBean lotteryGameRecordResultBean = LotteryGameRecordResultBean.objectFromData(s);
                if (lotteryGameRecordResultBean == null) {
                    listener.onError();
                    return;
                }

                LotteryGameRecordResultBean.DataBean data = lotteryGameRecordResultBean.getData();
                if (data == null) {
                    listener.onError();
                    return;
                }

                List<LotteryGameRecordResultBean.DataBean.ListBean> list = data.getList();
                // An empty page is reported as onError, not as an empty success, so reaching the
                // last page ends in the error callback.
                if (list == null || list.size() <= 0) {
                    listener.onError();
                    return;
                }

                List<LotteryBettingRecordBean> lotteryBettingRecordBeanList = new ArrayList<>();
                for (LotteryGameRecordResultBean.DataBean.ListBean listBean : list) {
                    LotteryBettingRecordBean lotteryBettingRecordBean = new LotteryBettingRecordBean();
                    lotteryBettingRecordBean.setId(listBean.getId());
                    lotteryBettingRecordBean.setIssue(listBean.getBet_no());
                    lotteryBettingRecordBean.setLotteryPlayCodeName(listBean.getRules_name());

                    // The amount is formatted when it parses as a float; otherwise the raw server
                    // string is kept as the cost.
                    String formatPayIn = listBean.getMoney();
                    try {
                        formatPayIn = DecimalFormatUtils.format(Float.parseFloat(formatPayIn));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    lotteryBettingRecordBean.setCost(formatPayIn);

                    int order_status = listBean.getStatus();

                    // Server status is mapped to four local values: 0 stays 0, 1 becomes 1 when
                    // win_num > 0 and 2 otherwise, and any other status becomes 3.
                    switch (order_status) {
                        case 0:
                            // 开奖中
                            order_status = 0;
                            break;
                        case 1:
                            // 已开奖
                            //获奖金额
                            if (listBean.getWin_num() > 0) {
                                // 有奖金
                                order_status = 1;
                            } else {
                                //无奖金
                                order_status = 2;
                            }
                            break;
                        default:
                            order_status = 3;
                            break;
                    }
                    // Profit is set only for records that are settled (1 or 2): win_money minus
                    // money, e.g. "19.6" − "2" gives 17.6 before formatting. These two parses are
                    // not guarded, so a non-numeric value throws here.
                    if (order_status == 1 || order_status == 2) {
                        String profit = DecimalFormatUtils.format(Double.parseDouble(listBean.getWin_money()) - Double.parseDouble(listBean.getMoney()));
                        lotteryBettingRecordBean.setProfit(profit);
                    }
                    lotteryBettingRecordBean.setOrder_status(order_status);

                    // The full server record is kept as JSON so later screens can read fields that
                    // are not copied onto the bean.
                    String json = new Gson().toJson(listBean);
                    lotteryBettingRecordBean.setExtralInfo(json);
                    lotteryBettingRecordBean.setLotteryId(lotteryId);

                    lotteryBettingRecordBeanList.add(lotteryBettingRecordBean);
                }

                listener.onGetBettingRecordsSuccess(lotteryBettingRecordBeanList, pageSize, lotteryBettingRecordBeanList.size());
            }
        });
    }

    /**
     * Fetches the full detail of one bet order by the record's id and turns it into a
     * TabBettingRecordNewBean. With a null listener it does nothing; a missing record or id
     * reports onError without sending a request.
     */
    public void getLotteryOrderDetail(final LotteryBettingRecordBean lotteryBettingRecordBean, final OnGetBetOrderDetailNewListener listener) {
        if (listener == null) {
            return;
        }

        if (lotteryBettingRecordBean == null || TextUtils.isEmpty(lotteryBettingRecordBean.getId())) {
            listener.onError();
            return;
        }

        MiddleHttpUtils.getLotteryOrderDetail(lotteryBettingRecordBean.getId(), new MyStringCallback() {
            @Override
            public void onError(Exception e, int i) {
                listener.onError();
            }

            @Override
            public void onResponse(String s, int i) {
                LotteryOrderDetailResultBean lotteryOrderDetailResultBean = LotteryOrderDetailResultBean.objectFromData(s);
                if (lotteryOrderDetailResultBean == null) {
                    listener.onError();
                    return;
                }

                if (lotteryOrderDetailResultBean.getCode() != 200) {
                    listener.onError();
                    return;
                }

                LotteryOrderDetailResultBean.DataBean data = lotteryOrderDetailResultBean.getData();
                if (data == null) {
                    listener.onError();
                    return;
                }

                TabBettingRecordNewBean tabBettingRecordNewBean = new TabBettingRecordNewBean();
                tabBettingRecordNewBean.setId(data.getId());
                tabBettingRecordNewBean.setLotteryId(data.getGame_id());
                tabBettingRecordNewBean.setLotteryPlayCodeName(data.getRules_name());
                // Order status comes from the list record passed in, not from the detail reply, so
                // it keeps the mapped 0–3 value built in getLotteryBettingRecords.
                tabBettingRecordNewBean.setOrder_status(lotteryBettingRecordBean.getOrder_status());
                String lotteryName = CodeSwitchUtils.getLotteryName(data.getGame_id());
                tabBettingRecordNewBean.setLotteryName(lotteryName);
                tabBettingRecordNewBean.setBetTime(data.getCreate_time());
                tabBettingRecordNewBean.setIssue(data.getBet_no());
                tabBettingRecordNewBean.setMultiple(data.getMultiple());
                tabBettingRecordNewBean.setMode(data.getMoney_unit());
                String unit = SharingUtil.getUnit(data.getMoney_unit());
                // Shows the multiple with the money unit, e.g. multiple 5 and unit text U gives
                // "5倍(U)".
                String modeText = String.format(Locale.CHINA, "%s倍(%s)", data.getMultiple(), unit);
                tabBettingRecordNewBean.setModeText(modeText);
                tabBettingRecordNewBean.setCount(data.getZhushu());
                // Same formatting as the list: formatted when numeric, raw string kept otherwise.
                String formatPayIn = data.getMoney();
                try {
                    formatPayIn = DecimalFormatUtils.format(Float.parseFloat(formatPayIn));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tabBettingRecordNewBean.setCost(formatPayIn);
                tabBettingRecordNewBean.setBet_percent_number(data.getMode());
                tabBettingRecordNewBean.setBet_percent("");
                tabBettingRecordNewBean.setBet_percent_text("");

                tabBettingRecordNewBean.setAwardNumber(data.getOpen_number());

                String bet_number = data.getBet_number();
                // Spaces are removed and '|' becomes ',' so every group separator is a comma, e.g.
                // "01|02, 03" becomes "01,02,03".
                bet_number = bet_number.replace(" ", "").replace("|", ",");
                ArrayList<String> stringList = new ArrayList<>();
                // The -1 limit keeps trailing empty parts, so "1,,2," gives ["1","","2",""] and
                // empty positions stay in place.
                Collections.addAll(stringList, bet_number.split(",", -1));
                tabBettingRecordNewBean.setBetNumber(stringList);


                listener.onGetBetOrderDetailInfo(tabBettingRecordNewBean);
            }
        });
    }


    /**
     * Asks the server to cancel one bet order. A missing record or id reports onError at once; the
     * listener may be null.
     */
    public void cancelOrder(final LotteryBettingRecordBean lotteryBettingRecordBean, OnCancelOrderListener listener) {
        if (lotteryBettingRecordBean == null || TextUtils.isEmpty(lotteryBettingRecordBean.getId())) {
            if (listener == null) {
                return;
            }

            listener.onError();
            return;
        }

        MiddleHttpUtils.cancelLotteryOrder(lotteryBettingRecordBean.getId(), new MyStringCallback() {
            @Override
            public void onError(Exception e, int i) {
                if (listener == null) {
                    return;
                }
                ToastUtil.showMessage("撤单失败");
                listener.onError();
            }

            @Override
            public void onResponse(String s, int i) {

                if (listener == null) {
                    return;
                }

                CancelOrderBean cancelOrderBean = CancelOrderBean.objectFromData(s);
                // Code 200 is the only success; a null bean or any other code shows the failure
                // toast and calls onError.
                if (cancelOrderBean == null || cancelOrderBean.getCode() != 200) {
                    ToastUtil.showMessage("撤单失败");
                    listener.onError();
                } else {
                    ToastUtil.showMessage("撤单成功");
                    // The event carries the cancelled record so other screens can update it; it is
                    // posted before the listener's success callback.
                    EventBus.getDefault().post(new CancelOrderEvent(lotteryBettingRecordBean));
                    listener.onCancelOrderSuccess();
                }
            }
        });
    }

    /**
     * Returns 0 when the bet count is 1 or less, otherwise twice the unit bonus, e.g. ("3","1.95")
     * gives 3.9. Non-numeric input throws NumberFormatException to the caller.
     */
    public float getMaxBonus(String bettingCount, String unitBonus) {
        if (Integer.parseInt(bettingCount) <= 1) {
            return 0;
        }

        return Float.parseFloat(unitBonus) * 2;
    }


    /**
     * Returns 0 when the bet count is 1 or less, otherwise unit bonus minus base profit, e.g.
     * ("2","1","1.95") gives about 0.95 as a float. Non-numeric input throws to the caller.
     */
    public float getMaxProfit(String bettingCount, String baseProfit, String unitBonus) {
        if (Integer.parseInt(bettingCount) <= 1) {
            return 0;
        }
        return Float.parseFloat(unitBonus) - Float.parseFloat(baseProfit);
    }

    /**
     * Turns a raw number string into display text based on the item's lottery type. Lottery types
     * other than 0 and 1 return chatNumber unchanged.
     */
    public String getShowNumber(PlayBean.PlayListBean.ThereBean ballBean, String chatNumber) {
        String ret = chatNumber;

        switch (ballBean.getLottery()) {
            case 0:
                // For plays whose name contains "龙", "0" and "1" become the two side names and any
                // other value is left as is.
                if (ballBean.getName().contains("龙")) {
                    if ("0".equals(chatNumber)) {
                        ret = "龙";
                    } else if ("1".equals(chatNumber)) {
                        ret = "虎";
                    }
                }
                break;
            case 1:
                // Type 1 shows comma-separated numbers with spaces, e.g. "1,2,3" becomes "1 2 3".
                // The check below tests the original string, so "0" or "1" still overrides this.
                ret = chatNumber.replace(",", " ");
                if (ballBean.getName().contains("龙")) {
                    if ("0".equals(chatNumber)) {
                        ret = "龙";
                    } else if ("1".equals(chatNumber)) {
                        ret = "虎";
                    }
                }
                break;
        }

        return ret;
    }


    /**
     * Loads the font from the app assets on the first call and returns the cached instance
     * afterwards. The field is static, so every caller shares one Typeface.
     */
    public Typeface getTypeface() {
        if (typeface != null) {
            return typeface;
        }
        typeface = Typeface.createFromAsset(Utils.getApp().getAssets(), "fonts/DroidSansFallback.ttf");
        return typeface;
    }
}
