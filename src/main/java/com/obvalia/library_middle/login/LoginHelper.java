/*
 * Drives the app's account flow against the backend through one shared instance: update checks and
 * APK download, line speed probes, fetching the platform config, switching the base URL, login,
 * and the password dialogs that can follow it. Login is a chain of callbacks: startLogin builds
 * the request, invokeLogin posts it and may loop back through a verification dialog,
 * getUserTeamData reads the profile and stores per-user flags through SPUtils, loginAC posts to a
 * separate collection endpoint, and onGetAppBaseInfo loads bonus and rule data before reporting
 * success. Results reach callers only through the listener passed in, while shared state lives in
 * BaseApplication (token, yunPassword), NetConstant.BASE_URL and LotteryBonusUtils. Flags stored
 * at login are read back later by checkModifyPwd, modifyLoginPwd and PayPwdModifyCallback under
 * keys built from the stored USER_ID.
 */
package com.obvalia.library_middle.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.Utils;
import com.obvalia.library_base.BaseApplication;
import com.obvalia.library_base.constant.NetConstant;
import com.obvalia.library_base.listener.login.OnChangeBaseUrlListener;
import com.obvalia.library_base.listener.login.OnCheckModifyPwdListener;
import com.obvalia.library_base.listener.login.OnCheckUpdateListener;
import com.obvalia.library_base.listener.login.OnDownloadAppListener;
import com.obvalia.library_base.listener.login.OnGetJsonListener;
import com.obvalia.library_base.listener.login.OnGetSecurityCodeListener;
import com.obvalia.library_base.listener.login.OnLoginACListener;
import com.obvalia.library_base.listener.login.OnModifyLoginPwdListener;
import com.obvalia.library_base.listener.login.OnShowSecurityCodeListener;
import com.obvalia.library_base.listener.login.OnSpeedTestListener;
import com.obvalia.library_base.listener.login.OnStartLoginListenter;
import com.obvalia.library_base.network.HttpUtils;
import com.obvalia.library_base.network.callback.MyFileCallBack;
import com.obvalia.library_base.network.callback.MyStringCallback;
import com.obvalia.library_base.util.DateUtil;
import com.obvalia.library_base.util.DrawableUtils;
import com.obvalia.library_base.util.LogUtil;
import com.obvalia.library_base.util.SPUtils;
import com.obvalia.library_base.util.ToastUtil;
import com.obvalia.library_base.widget.LoadingView;
import com.obvalia.library_middle.R;
import com.obvalia.library_middle.accountCenter.bean.UserInfoBean;
import com.obvalia.library_middle.bettinghall.BettingHallHelper;
import com.obvalia.library_middle.bettinghall.bean.LotteryGameInfoResultBean;
import com.obvalia.library_middle.dialog.BindQuestionDialog;
import com.obvalia.library_middle.dialog.GoogleVerificationDialog;
import com.obvalia.library_middle.dialog.SecurityVerificationDialog;
import com.obvalia.library_middle.game.bean.LotteryGameBonusResultBean;
import com.obvalia.library_middle.login.bean.LoginACSuccessBean;
import com.obvalia.library_middle.login.bean.LoginBean;
import com.obvalia.library_middle.login.bean.ModifyLoginPwdSuccessBean;
import com.obvalia.library_middle.login.bean.StartLoginBean;
import com.obvalia.library_middle.network.MiddleHttpUtils;
import com.obvalia.library_middle.utils.LotteryBonusUtils;
import com.obvalia.library_middle.utils.MD5Utils;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Response;

public class LoginHelper {

    /**
     * Holder for the singleton: the JVM creates the instance when this class is first initialised,
     * which happens on the first getInstance call, and class initialisation runs once even across
     * threads.
     */
    public static class InnerClass {
        public static final LoginHelper instance = new LoginHelper();
    }

    private LoginHelper() {
    }

    public static LoginHelper getInstance() {
        return InnerClass.instance;
    }

    /**
     * 是否有验证码
     */
    public void checkShowSecurityCode(OnShowSecurityCodeListener listener) {
        // Always reports that no security code is needed, without any network call.
        listener.isShow(false);
    }

    /**
     * 获取验证码
     */
    public void getSecurityCode(OnGetSecurityCodeListener listener) {
        // Rewrites the shared base URL in place, replacing every "www" with "api", and does not
        // call the listener.
        NetConstant.BASE_URL = NetConstant.BASE_URL.replace("www", "api");
    }

    public Drawable getAppShowDrawable(int id) {
        return DrawableUtils.getAppShowDrawable(id);
    }

    /**
     * 检查更新
     */
    public void checkUpdate(OnCheckUpdateListener listener) {
        String url = NetConstant.AO_CHEN_CHECK_UPDATE;
        LogUtil.d("wwl", "检查更新url = " + url);
        // On failure the toast is shown even when no listener was given; the listener only
        // receives the raw response body, with parsing left to it.
        HttpUtils.postOt(url, null, null, new MyStringCallback() {
            @Override
            public void onError(Exception e, int id) {
                LogUtil.d("wwl", "检查更新失败");
                ToastUtil.showMessage("检查更新失败, 重新检查中");
                if (listener == null) {
                    return;
                }
                listener.onCheckUpdateFail();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("wwl", "检查更新接口数据 =：" + response);
                if (listener == null) {
                    return;
                }
                listener.onCheckUpdateSuccess(response);
            }
        });
    }

    /**
     * 下载apk
     */
    public void downLoadApk(String url, String destFileDir, String destFileName, OnDownloadAppListener listener) {
        HttpUtils.downloadFile(url, new MyFileCallBack(destFileDir, destFileName) {
            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // Scales the fractional progress to a whole percentage; the cast truncates, so
                // 0.375 is reported as 37.
                int pro = (int) (progress * 100);
                LogUtil.d("wwl", "下载进度  =  " + pro);
                if (listener == null) {
                    return;
                }
                listener.inProgress(pro);
            }

            @Override
            public void onError(Exception e, int code) {
                if (listener == null) {
                    return;
                }
                listener.onError();
            }

            @Override
            public void onResponse(File response, int code) {
                // The absolute path of the saved file is what the listener receives, built from
                // destFileDir and destFileName handed to MyFileCallBack.
                String path = response.getAbsolutePath();
                if (listener == null) {
                    return;
                }
                listener.onResponse(path);
            }
        });
    }

    public List<String> getLocalHost() {
        // Line list taken from the platform data that BaseApplication holds; it is returned as is.
        return BaseApplication.getInstance().getPlatformDataBean().getXllb();
    }

    /**
     * 测试
     */
    public void ping(String ping, Object tag, OnSpeedTestListener listener) {
        // Without a listener no request is sent at all, since the result would have nowhere to go.
        if (listener == null) {
            return;
        }
        double random = Math.random();
        // A fresh random number ends the probe URL, so every probe to the same line uses a
        // different address; for example 0.42 gives ping + PING_PATH + "0.42".
        String url = ping + MiddleHttpUtils.PING_PATH + random;
        MiddleHttpUtils.ping(url, tag, new MyStringCallback() {
            @Override
            public void onCanceled(Exception e, int id) {
                // A cancelled probe, for instance one cancelled through its tag, is reported to
                // the listener the same way as a failed one.
                LogUtil.d("wwl", "线路11 url = " + ping + ", call.isCanceled() ");
                listener.onError();
            }

            @Override
            public void onError(Exception e, int id) {
                LogUtil.d("wwl", "线路11 url = " + ping + ", error = " + e.toString());
                listener.onError();
            }

            @Override
            public void onResponse(String response, int id) {
                listener.onResponse(response);
            }
        });
    }

    /**
     * 登录
     */
    public void startLogin(String username, String pwd, String device, String key, String source, String valid, boolean isSavePwd, OnStartLoginListenter listener) {
        // 登录
        StartLoginBean loginBean = new StartLoginBean();
        loginBean.setUsername(username);
        loginBean.setPassword(pwd);
        // Device, key, request id and valid are sent empty and source is fixed at 2, whatever the
        // caller passed in; valid is filled in later only by the verification dialogs in
        // invokeLogin.
        loginBean.setDevice("");
        loginBean.setKey("");
        loginBean.setRequest_id("");
        loginBean.setSource(2);
        loginBean.setValid("");
        String androidID = DeviceUtils.getAndroidID();
        // The visitor id source is username, an underscore, the Android ID (or the
        // DateUtil.getTimesmorning value when there is none) and the password, then MD5-digested;
        // username "u1", Android ID "abc" and password "pw" give the digest of "u1_abcpw".
        String visitorIdSource = username + "_" + (TextUtils.isEmpty(androidID) ? "" + DateUtil.getTimesmorning() : androidID) + pwd;
        String visitorId = MD5Utils.digest(visitorIdSource);
        LogUtil.d("wwl", "startLogin visitorId  = " + visitorId);
        loginBean.setVisitor_id(visitorId);
        getCookieRequest(loginBean, isSavePwd, listener);
    }

    /**
     * Only checks the listener and hands on to invokeLogin.
     */
    public void getCookieRequest(StartLoginBean loginBean, boolean isSavePwd, OnStartLoginListenter listener) {
        if (listener == null) {
            return;
        }
        invokeLogin(loginBean, isSavePwd, listener);
    }

    /**
     * 调用登录
     */
    public void invokeLogin(StartLoginBean loginBean, boolean isSavePwd, OnStartLoginListenter listener) {
        if (listener == null) {
            return;
        }
        // 登录，登录失败则 token 为空
        BaseApplication.getInstance().token = "";
        MiddleHttpUtils.invokeLogin(loginBean, new MyStringCallback() {
            @Override
            public boolean validateReponse(Response response, int id) {
                // Accepting every HTTP response sends error replies to onResponse as well, where
                // the code and msg fields of the body decide the outcome.
                return true;
            }

            @Override
            public void onError(Exception e, int id) {
                ToastUtil.showMessage("登录失败，请重试");
                listener.onError();
            }

            @Override
            public void onResponse(String response, int id) {
                // the response carries the session token, so its content is not logged
                LogUtil.d("wwl", "startLogin onResponse");
                try {
                    String username = loginBean.getUsername();
                    String password = loginBean.getPassword();
                    LoginBean bean = LoginBean.objectFromData(response);
                    int code = bean.getCode();
                    String data = bean.getData();
                    // With code 200 the data field holds either a prompt for further verification
                    // or the session token, and the return below keeps every 200 branch from
                    // reaching listener.onError.
                    if (code == 200) {
                        // 要弹框
                        if (data.contains("谷歌验证器")) {
                            GoogleVerificationDialog gvDialog = new GoogleVerificationDialog(ActivityUtils.getTopActivity());
                            gvDialog.setOnVerificationLisenter(valid -> {
                                // 重新隐式登录
                                loginBean.setValid(valid);
                                listener.showLoading();
                                invokeLogin(loginBean, isSavePwd, listener);
                            });
                            gvDialog.show();
                        } else if (data.contains("异地登陆") || data.contains("密保问题")) {
                            SecurityVerificationDialog svDialog = new SecurityVerificationDialog(ActivityUtils.getTopActivity());
                            svDialog.setOnSecurityVerificationLisenter(valid -> {
                                // 进行隐式登录
                                loginBean.setValid(valid);
                                listener.showLoading();
                                invokeLogin(loginBean, isSavePwd, listener);
                            });
                            svDialog.show();
                        } else {
                            // Any other 200 data is taken as the session token, which the profile
                            // request that follows depends on.
                            BaseApplication.getInstance().token = data;
                            // 获取用户信息
                            getUserTeamData(username, password, isSavePwd, listener);
                        }
                        return;
                    }
                    // Non-200 replies show the server message, or a generic one when it is empty,
                    // and then fall through to listener.onError.
                    String msg = bean.getMsg();
                    if (TextUtils.isEmpty(msg)) {
                        ToastUtil.showMessage("登录失败, 请重试");
                    } else {
                        ToastUtil.showMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.d("wwl", "登录异常  = " + e.toString());
                }
                // Reached after a non-200 reply and after any parsing exception, so each failed
                // attempt reports onError exactly once.
                listener.onError();
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserTeamData(String username, String password, boolean isSavePwd, OnStartLoginListenter listener) {
        if (listener == null) {
            return;
        }
        // Runs only after invokeLogin has stored the token, and decides whether login can finish
        // or must stop for a required account setup step.
        MiddleHttpUtils.getUserTeamData(new MyStringCallback() {

            @Override
            public void onError(Exception e, int id) {
                ToastUtil.showMessage("登录失败，请重试");
                listener.onError();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    UserInfoBean dataBean = UserInfoBean.objectFromData(response);
                    if (dataBean == null) {
                        listener.onError();
                        return;
                    }
                    // A missing data object throws a NullPointerException here, which the catch
                    // turns into a toast and onError.
                    UserInfoBean.DataBean userInfo = dataBean.getData();
                    int role_id = userInfo.getRole_id();
                    // Roles below 4 count as proxy accounts: role 3 gives true and role 4 gives
                    // false.
                    boolean isProxy = role_id < 4;
                    boolean is_init_password = userInfo.isIs_init_password();
                    boolean is_init_pay_password = userInfo.isIs_init_pay_password();
                    boolean is_bind_question = userInfo.isIs_bind_question();
                    int is_login_verify_google_code = userInfo.getIs_login_verify_google_code();

                    // Checked before anything is stored, so an account with this flag set leaves
                    // no preferences or caches changed.
                    if (is_login_verify_google_code != 0) {
                        ToastUtil.showMessage("App不支持谷歌验证登录，如需使用，请前往网页关闭谷歌验证！");
                        listener.onError();
                        return;
                    }

                    // USER_ID is the username, so the per-user flag keys below resolve to the same
                    // keys when checkModifyPwd and the password callbacks read them back.
                    SPUtils.put(Utils.getApp(), "USER_ID", username);
                    SPUtils.put(Utils.getApp(), "USER_ACCOUNT", username);
                    LotteryBonusUtils.mode = userInfo.getMode();

                    SPUtils.put(Utils.getApp(), "is_force_modify_login_pwd_" + username, is_init_password);
                    SPUtils.put(Utils.getApp(), "is_force_modify_pay_pwd_" + username, is_init_pay_password);
                    SPUtils.put(Utils.getApp(), "is_bind_question_" + username, is_bind_question);

                    // 发现登录密码未更改，就提示更改
                    if (is_init_password) {
                        listener.onLoginSuccess();
                        return;
                    }

                    // 发现资金密码未设置，就提示设置
                    if (is_init_pay_password) {
                        listener.onError();
                        showModifyPayPwdDiaog(password, password, false);
                        return;
                    }

                    // Checked only when both passwords are already set; login is reported as
                    // failed and the security question dialog opens.
                    if (is_bind_question) {
                        listener.onError();
                        startBindQuestion();
                        return;
                    }

                    SPUtils.put(Utils.getApp(), "IS_PROXY", isProxy);
                    // 缓存云登录密码
                    BaseApplication.getInstance().yunPassword = password;
                    SPUtils.put(Utils.getApp(), "SAVE_PASSWORD", isSavePwd);
                    if (isSavePwd) {
                        SPUtils.put(Utils.getApp(), "PASSWORD", password);
                    }
                    // 开始登录采集
                    loginAC(username, new OnLoginACListener() {
                        @Override
                        public void onACError() {
                            listener.onACError();
                        }

                        @Override
                        public void onLoginSuccess() {
                            onGetAppBaseInfo(listener);
                        }
                    });

                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.d("wwl", "登录异常  = " + e.toString());
                    ToastUtil.showMessage("登录失败,请重试");
                }
                listener.onError();
            }

        });
    }

    /**
     * 登录成功 后立即获取
     */
    private void onGetAppBaseInfo(OnStartLoginListenter listener) {
        // Two requests run one after the other, bonus data first and then game rules, and
        // listener.onLoginSuccess fires only when both succeed; any failure or non-200 code
        // reports onError.
        MiddleHttpUtils.getLotteryGameBonus(new MyStringCallback() {
            @Override
            public void onError(Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LotteryGameBonusResultBean lotteryGameBonusResultBean = LotteryGameBonusResultBean.objectFromData(response);
                    if (lotteryGameBonusResultBean == null || lotteryGameBonusResultBean.getCode() != 200) {
                        listener.onError();
                        return;
                    }
                    LotteryGameBonusResultBean.DataBean data = lotteryGameBonusResultBean.getData();
                    if (data == null) {
                        listener.onError();
                        return;
                    }
                    // The bonus data is stored before the rule request starts, so it stays stored
                    // even if that request then fails.
                    LotteryBonusUtils.saveLotteryLotteryBonusList(data);

                    // 获取大厅赔率
                    MiddleHttpUtils.getGameRules(new MyStringCallback() {
                        @Override
                        public void onError(Exception e, int id) {
                            listener.onError();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LotteryGameInfoResultBean lotteryGameInfoResultBean = LotteryGameInfoResultBean.objectFromData(response);
                            if (lotteryGameInfoResultBean == null || lotteryGameInfoResultBean.getCode() != 200) {
                                listener.onError();
                                return;
                            }
                            LinkedHashMap<Integer, LotteryGameInfoResultBean.Bean> gameInfoMap = lotteryGameInfoResultBean.getData();

                            // 解析数据，并分类存储
                            LinkedHashMap<Integer, LotteryGameInfoResultBean.Bean> ruleMap = new LinkedHashMap<>();
                            for (Integer type : gameInfoMap.keySet()) {
                                LotteryGameInfoResultBean.Bean bean = gameInfoMap.get(type);
                                String typeName = bean.getName();
                                if ("时时彩".equals(typeName)) {
                                    ruleMap.put(0, bean);
                                } else if ("PK10".equals(typeName)) {
                                    ruleMap.put(1, bean);
                                }
                            }

                            // 存储游戏玩法
                            BettingHallHelper.getInstance().setGameRuleMap(ruleMap);

                            // 存储赔率，结构：规则id : [赔率, 折扣]
                            saveLotteryLotteryPeilvList(ruleMap);

                            listener.onLoginSuccess();
                        }
                    });
                    // The return keeps the outer onError from firing once the rule request has
                    // been sent; from here the inner callback reports the result.
                    return;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onError();
            }
        });
    }

    /**
     * Flattens every rule of every team and group into a map from rule id to a two-element array
     * of odds and discount, for example id "101" mapped to {peilv, discount}; a repeated id keeps
     * the last values seen, in the position where it first appeared.
     */
    private void saveLotteryLotteryPeilvList(LinkedHashMap<Integer, LotteryGameInfoResultBean.Bean> ruleMap) {
        LinkedHashMap<String, String[]> peilvList = new LinkedHashMap<>();
        for (Integer type : ruleMap.keySet()) {
            LotteryGameInfoResultBean.Bean bean = ruleMap.get(type);
            if (bean == null) {
                continue;
            }
            List<LotteryGameInfoResultBean.Bean.GroupsBean> groups = bean.getGroups();
            for (LotteryGameInfoResultBean.Bean.GroupsBean groupsBean : groups) {
                List<LotteryGameInfoResultBean.Bean.GroupsBean.TeamsBean> teams = groupsBean.getTeams();
                for (LotteryGameInfoResultBean.Bean.GroupsBean.TeamsBean teamsBean : teams) {
                    List<LotteryGameInfoResultBean.Bean.GroupsBean.TeamsBean.RulesBean> rules = teamsBean.getRules();
                    for (LotteryGameInfoResultBean.Bean.GroupsBean.TeamsBean.RulesBean rulesBean : rules) {
                        peilvList.put(rulesBean.getId(), new String[]{rulesBean.getPeilv(), rulesBean.getDiscount()});
                    }
                }
            }
        }
        LotteryBonusUtils.saveLotteryLotteryPeilvList(peilvList);
    }


    /**
     * 开始登录采集
     */
    public void loginAC(String username, OnLoginACListener listener) {
        // Without a listener no request is sent.
        if (listener == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        MiddleHttpUtils.postAC("api/home/index/user_code", params, new MyStringCallback() {
            @Override
            public void onError(Exception e, int id) {
                LogUtil.d("wwl", "ac 登录失败");
                listener.onACError();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("wwl", "ac 登录成功");
                LoginACSuccessBean loginACSuccessBean = LoginACSuccessBean.objectFromData(response);
                if (loginACSuccessBean == null) {
                    listener.onACError();
                    return;
                }
                int code = loginACSuccessBean.getCode();
                // This endpoint signals success with code 1, unlike the code 200 the other replies
                // in this class use; any other code counts as failure.
                if (code == 1) {
                    listener.onLoginSuccess();
                } else {
                    listener.onACError();
                }
            }
        });
    }

    /**
     * 检查登录密码是否要修改
     */
    public void checkModifyPwd(OnCheckModifyPwdListener listener) {
        // Reads the flag getUserTeamData stored for the user saved under USER_ID.
        String userId = SPUtils.getString(Utils.getApp(), "USER_ID");
        boolean booleanVal = SPUtils.getBoolean(Utils.getApp(), "is_force_modify_login_pwd_" + userId);
        listener.onCheckModifyPwd(booleanVal);
    }

    /**
     * 重置登录密码
     */
    public void modifyLoginPwd(String oldPwd, String newPwd, OnModifyLoginPwdListener listener) {
        MiddleHttpUtils.onModifyLoginPwd(oldPwd, newPwd, new MyStringCallback() {

            @Override
            public void onError(Exception e, int id) {
                LogUtil.d("wwl", "modifyLoginPwd onError");
                listener.onError();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("wwl", "CHANGE_PASSWORD onResponse : " + response);
                ModifyLoginPwdSuccessBean loginBean = ModifyLoginPwdSuccessBean.objectFromData(response);
                if (loginBean == null) {
                    listener.onError();
                    return;
                }
                // 提示
                ToastUtil.showMessage(loginBean.getData());
                int code = loginBean.getCode();
                if (code == 200) {
                    listener.onModifyLoginPwdSuccess();
                    String userId = SPUtils.getString(Utils.getApp(), "USER_ID");
                    // After a successful change, a pending pay password setup opens the dialog
                    // with the old field hidden: oldPwd is sent as the old pay password, and the
                    // new login password is passed as the value the new pay password must not
                    // match.
                    boolean isForce = SPUtils.getBoolean(Utils.getApp(), "is_force_modify_pay_pwd_" + userId);
                    if (isForce) {
                        showModifyPayPwdDiaog(oldPwd, newPwd, true);
                    }
                    return;
                }
                listener.onError();
            }
        });
    }

    /**
     * 弹出是否修改资金密码的弹框
     */
    public void showModifyPayPwdDiaog(String oldPassword, String yunPassword, boolean payPwdHasChanged) {
        Activity activity = ActivityUtils.getTopActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("设置资金密码");
        // The dialog is created before its view is set; setView below attaches the inflated layout
        // before show.
        AlertDialog dialog = builder.create();
        View inflate = LayoutInflater.from(activity).inflate(R.layout.view_modify_pay_pwd, null);
        // 旧密码
        TextView oldPwdTitle = inflate.findViewById(R.id.tv_pwd_title_1);
        EditText et_pwd_1 = inflate.findViewById(R.id.et_pwd_1);
        // When the old value is already known, the old password row is hidden and oldPassword is
        // sent in its place when the user confirms.
        if (payPwdHasChanged) {
            oldPwdTitle.setVisibility(View.GONE);
            et_pwd_1.setVisibility(View.GONE);
        }
        // 新密码
        EditText et_pwd_2 = inflate.findViewById(R.id.et_pwd_2);
        // 确定新密码
        EditText et_pwd_3 = inflate.findViewById(R.id.et_pwd_3);
        // 确定
        TextView confirm_tv = inflate.findViewById(R.id.tv_confirm);
        LoadingView loading_view = inflate.findViewById(R.id.loading_view);
        confirm_tv.setOnClickListener(v -> {
            String oldPwd = et_pwd_1.getText().toString();
            String newPwd = et_pwd_2.getText().toString();
            String new_confirmPwd = et_pwd_3.getText().toString();
            // 检测
            if (TextUtils.isEmpty(newPwd)) {
                ToastUtil.showMessage("请输入新密码");
                return;
            }
            if (TextUtils.isEmpty(new_confirmPwd)) {
                ToastUtil.showMessage("请确认新密码");
                return;
            }
            if (yunPassword.equals(newPwd)) {
                ToastUtil.showMessage("新密码不可与登录密码相同，请重试");
                return;
            }
            if (oldPassword.equals(newPwd)) {
                ToastUtil.showMessage("新密码不可与旧密码相同，请重试");
                return;
            }
            if (!newPwd.equals(new_confirmPwd)) {
                ToastUtil.showMessage("您的新密码与确认密码不符，请重试");
                return;
            }
            if (payPwdHasChanged) {
                oldPwd = oldPassword;
            } else {
                if (TextUtils.isEmpty(oldPwd)) {
                    ToastUtil.showMessage("请输入旧密码");
                    return;
                }
            }
            if (loading_view != null) {
                loading_view.showLoading();
            }
            // The callback hides the loading view and closes the dialog only when the reply code
            // is 200, so after an error the dialog stays open for another try.
            MiddleHttpUtils.onModifyPayPwd(oldPwd, newPwd, new PayPwdModifyCallback(LoginHelper.this, loading_view, dialog));
        });
        dialog.setView(inflate);
        dialog.setCanceledOnTouchOutside(false);
        // Back press and outside taps are disabled, so only a successful change through
        // PayPwdModifyCallback closes the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 开始设置密保
     */
    final void startBindQuestion() {
        Activity activity = ActivityUtils.getTopActivity();
        BindQuestionDialog bindQuestionDialog = new BindQuestionDialog(activity);
        bindQuestionDialog.show();
    }

    /**
     * 获取平台
     */
    public void getJson(OnGetJsonListener listener) {
        String jsonUrl = BaseApplication.getInstance().getJsonUrl();
        // An empty config URL stops here with a toast, and the listener is not called.
        if (TextUtils.isEmpty(jsonUrl)) {
            ToastUtil.showMessage("平台ID错误");
            return;
        }
        LogUtil.d("wwl", "请求配置jsonURL = " + jsonUrl);
        HttpUtils.getOt(jsonUrl, new MyStringCallback() {
            @Override
            public void onError(Exception e, int id) {
                LogUtil.d("wwl", "请求配置json失败");
                ToastUtil.showMessage("请求配置文件失败, 重新请求中");
                if (listener == null) {
                    return;
                }
                listener.onGetJsonFail();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("wwl", "配置json数据 =：" + response);
                if (listener == null) {
                    return;
                }
                listener.onGetJsonSuccess(response);
            }
        });
    }

    /**
     * 修改服务器地址
     */
    public void onChangeBaseUrl(String baseUrl, OnChangeBaseUrlListener listener) {
        NetConstant.BASE_URL = baseUrl.replace("www", "api");
        listener.onChangeBaseUrlSuccess();
    }

}
