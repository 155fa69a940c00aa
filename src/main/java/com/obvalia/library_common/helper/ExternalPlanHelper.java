/*
 * Saves plans to the cloud-plan service and reads them back. add_plans_up and getPlanDetail both
 * start with putLoginInfo, which fills in the shared account fields and stops the call when the
 * stored account or the application's cloud password is missing. add_plans_up maps the bean's auto
 * mode onto a bettingModel code and its multiple fields, posts the plan, and parses the reply into
 * AddPlansUpBean. getPlanDetail hands the raw reply to its listener.
 */
package com.obvalia.library_common.helper;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.obvalia.library_base.BaseApplication;
import com.obvalia.library_base.bean.planHall.AddPlansUpBean;
import com.obvalia.library_base.bean.planHall.PlayTypeBean;
import com.obvalia.library_base.eventBean.LoginInValidEvent;
import com.obvalia.library_base.listener.game.OnAddPlanToYunListener;
import com.obvalia.library_base.listener.planHall.AddPlansUpCallback;
import com.obvalia.library_base.listener.planHall.OnGetPlanDetailListener;
import com.obvalia.library_base.network.callback.MyStringCallback;
import com.obvalia.library_base.util.SPUtils;
import com.obvalia.library_base.util.ToastUtil;
import com.obvalia.library_middle.game.DocumentaryHelper;
import com.obvalia.library_middle.network.MiddleHttpUtils;
import com.obvalia.library_middle.utils.CodeSwitchUtils;
import com.obvalia.library_middle.utils.LotteryBonusUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 方案保存到云计划服务，以及读取已保存的方案（云计划服务 code 为 1 表示成功）
 */
public class ExternalPlanHelper {

    /**
     * A holder class, so the single instance is created once, on the first getInstance call, by
     * the class-loading rules.
     */
    public static class InnerClass {
        public static final ExternalPlanHelper instance = new ExternalPlanHelper();
    }

    private ExternalPlanHelper() {
    }

    public static ExternalPlanHelper getInstance() {
        return InnerClass.instance;
    }

    /**
     * 加入方案（云计划 api/home/Slides/add_plans）
     */
    public void add_plans(HashMap<String, String> plans, OnAddPlanToYunListener listener) {
        // Passes the caller's map and listener through unchanged.
        DocumentaryHelper.getInstance().add_plans(plans, listener);
    }

    /**
     * 添加方案（新建或按 uuid 更新）。参数名与 PlayTypeBean.TwoBean.ThereBean 的字段名相同，
     * 方案详情按同样的名字返回；lotteryId 发官方简称 blId。
     * 倍投与 add_plans 一样放进 bettingModel / SimpleMultiple / SeniorMultiple / MultipleName：
     * 1 简单 SimpleMultiple，2 高级 SeniorMultiple，3 一键直线 SimpleMultiple，4 一键推波 SeniorMultiple，
     * 5 小白 SeniorMultiple 与 MultipleName。
     */
    public void add_plans_up(PlayTypeBean.TwoBean.ThereBean bean, AddPlansUpCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // With login data missing, the callback gets an error with id 0 and no request is sent.
        // putLoginInfo has already shown a toast and posted the re-login event by then.
        if (!putLoginInfo(params, bean.getLotteryId())) {
            callback.onError(new IllegalStateException("缺少登录信息"), 0);
            return;
        }
        // Starts from the bean's stored values, so a case that overrides nothing, or an
        // autoIsSimple outside 0 to 3, sends them unchanged.
        String bettingModel = bean.getBettingModel();
        String simpleMultiple = bean.getSimpleMultiple();
        String seniorMultiple = bean.getSeniorMultiple();
        String multipleName = bean.getMultipleName();
        switch (bean.getAutoIsSimple()) {
            case 0://小白
                // Novice mode always sends model 5, with the novice multiple in SeniorMultiple and
                // its name in MultipleName. SimpleMultiple keeps the bean's value.
                bettingModel = "5";
                seniorMultiple = bean.getXiaoBaiMultiple();
                multipleName = bean.getXiaoBaiMultipleName();
                break;
            case 1://一键：bettingModelKeytimes 2 为直线，3 为推波；读出的方案没有它，沿用其 bettingModel
                // For example, keytimes 2 sets model 3 and copies the key-times simple multiple. A
                // bean with keytimes 0 but bettingModel "4" keeps 4 and still takes the key-times
                // senior multiple.
                if (bean.getBettingModelKeytimes() == 2) {
                    bettingModel = "3";
                } else if (bean.getBettingModelKeytimes() == 3) {
                    bettingModel = "4";
                }
                if ("3".equals(bettingModel)) {
                    simpleMultiple = bean.getSimpleMultipleKeytimes();
                } else if ("4".equals(bettingModel)) {
                    seniorMultiple = bean.getSeniorMultipleKeytimes();
                }
                break;
            case 2://简单
                // Simple and senior modes only set the code; both multiples keep the bean's stored
                // values.
                bettingModel = "1";
                break;
            case 3://高级
                bettingModel = "2";
                break;
        }
        params.put("planName", bean.getPlanName());
        params.put("lotteryId", CodeSwitchUtils.conversionBlId(bean.getLotteryId()));
        params.put("lotteryName", bean.getLotteryName());
        params.put("lotteryPlayCode", bean.getLotteryPlayCode());
        params.put("lotteryPlayName", bean.getLotteryPlayName());
        params.put("planningMode", bean.getPlanningMode() + "");
        params.put("planMoney", bean.getPlanMoney());
        params.put("up_password", bean.getUp_password());
        params.put("unit", bean.getUnit());
        params.put("isFx", bean.getIsFx());
        params.put("buyBonusStr", bean.getBuyBonusStr());
        params.put("bettingModel", bettingModel);
        params.put("SimpleMultiple", simpleMultiple);
        params.put("SeniorMultiple", seniorMultiple);
        params.put("MultipleName", multipleName);
        params.put("betNumber", bean.getBetNumber());
        params.put("noteNumberStr", bean.getNoteNumberStr());
        params.put("zjsz", bean.getZjsz());
        params.put("wzxx", bean.getWzxx());
        params.put("planId", bean.getPlanId());
        params.put("uuid", bean.getUuid());
        MiddleHttpUtils.postYun("api/home/Slides/add_plans_up", params, new MyStringCallback() {
            @Override
            public void onError(Exception e, int id) {
                callback.onError(e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                // A reply that parses to null goes to onError with the request id. The code field
                // is not checked here, so callers judge success from the parsed bean themselves.
                AddPlansUpBean addPlansUpBean = AddPlansUpBean.objectFromData(response);
                if (addPlansUpBean == null) {
                    callback.onError(new IllegalStateException("数据错误"), id);
                    return;
                }
                callback.onResponse(addPlansUpBean, id);
            }
        });
    }

    /**
     * 获取方案信息（按 uuid、planId），返回原始 json：{"code":1,"msg":"","data":{方案}}
     */
    public void getPlanDetail(PlayTypeBean.TwoBean.ThereBean bean, OnGetPlanDetailListener listener) {
        HashMap<String, String> params = new HashMap<>();
        if (!putLoginInfo(params, bean.getLotteryId())) {
            // The listener's onError takes no arguments, so the caller cannot tell missing login
            // data from a network failure.
            listener.onError();
            return;
        }
        params.put("uuid", bean.getUuid());
        params.put("planId", bean.getPlanId());
        MiddleHttpUtils.postYun("api/home/Slides/get_plan_detail", params, new MyStringCallback() {
            @Override
            public void onError(Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(String response, int id) {
                // The raw string is passed on without parsing or checking code, so the listener
                // must handle failure replies itself.
                listener.OnGetPlanDetailSuccess(response);
            }
        });
    }

    /**
     * 与 DocumentaryHelper.add_plans 一样带上登录信息（LoginID、Password、水位 code、is_test）；
     * 缺少登录信息时提示并发重新登录事件，返回 false
     */
    private boolean putLoginInfo(HashMap<String, String> params, String lotteryId) {
        Context context = Utils.getApp();
        String loginId = SPUtils.getString(context, "USER_ACCOUNT", "");
        String password = BaseApplication.getInstance().yunPassword;
        if (TextUtils.isEmpty(loginId) || TextUtils.isEmpty(password)) {
            ToastUtil.showMessage("缺少登录信息请尝试重新登陆.");
            EventBus.getDefault().post(new LoginInValidEvent());
            return false;
        }
        // Fields are added only after the check passes, so a failed check leaves params untouched.
        params.put("phone", "1");
        String lotteryBaseBonus = LotteryBonusUtils.getLotteryLotteryBaseBonus(lotteryId);
        // The waterline code is left out when the lottery has no base bonus or the bonus is "0".
        // For example, "1956" is sent and "0" is not.
        if (!TextUtils.isEmpty(lotteryBaseBonus) && !"0".equals(lotteryBaseBonus)) {
            params.put("code", lotteryBaseBonus);
        }
        params.put("LoginID", loginId);
        params.put("Password", password);
        // The internal-test flag defaults to 0 when nothing has been stored, so is_test is "0" or
        // the stored number as text.
        params.put("is_test", "" + SPUtils.getInt(context, "IS_INTERNAL_TEST", 0));
        return true;
    }
}
