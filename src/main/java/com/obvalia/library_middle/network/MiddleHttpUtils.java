/*
 * Builds and sends the app's HTTP requests. The endpoint constants are relative paths. postJson
 * prefixes them with NetConstant.BASE_URL, sends a JSON body and adds the current token as an
 * Authorization header when one is set. Each named request method from invokeLogin to
 * addLotteryOrders just assembles a body and delegates to postJson. The other helpers post or get
 * through OkHttpUtils directly, or through HttpUtils against other bases: NetConstant.AO_CHEN or
 * URLs from the platform data. Results reach the caller only through the callback passed in.
 */
package com.obvalia.library_middle.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obvalia.library_base.BaseApplication;
import com.obvalia.library_base.constant.NetConstant;
import com.obvalia.library_base.network.HttpUtils;
import com.obvalia.library_base.network.callback.MyStringCallback;
import com.obvalia.library_base.util.DateUtil;
import com.obvalia.library_base.util.LogUtil;
import com.obvalia.library_middle.accountCenter.bean.LotteryBetQueryInputBean;
import com.obvalia.library_middle.accountCenter.bean.PersonalProductReportQueryBean;
import com.obvalia.library_middle.login.bean.ModifyLoginPwdInputBean;
import com.obvalia.library_middle.login.bean.StartLoginBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * @Description: 网络请求管理类
 */
public class MiddleHttpUtils {
    public static final String PING_PATH = "/favicon.ico?d=";
    /**1.登录页*/
    //获取验证码
    public static final String ACCOUNT_CAPTCHA=  "Account/Captcha";
    public static final String CAPTCHA_GENERATE=  "DefaultCaptcha/Generate";
    public static final String CAPTCHA_REFRESH=  "DefaultCaptcha/Refresh";
    //PC登录验证
    public static final String PC_LOGINVERIFY=  "Account/LoginVerify";
    //登录验证
    public static final String ACCOUNT_LOGIN=  "Account/Login";
    //异地登录验证
    public static final String YIDILOGIN=  "Account/GetDifferenceIPInfo";



    /**2.主页*/
    //获取用户权限
    public static final String GET_USER_PERMISSION=  "Home/GetUserPermission";
    //获取用户协议
    public static final String Trade_Agreements=  "Home/TradeAgreements";


    /**3.公告*/
    //获取公告列表
    public static final String POP_ANNOUNCEMENT =  "news/list";
    //读取公告列表
    public static final String POP_ANNOUNCEMENT_READ =  "popupAnnouncement/UpdateAnnouncementReadState";

    /**4.游戏*/

    public static final String LOTTERY_TIME =  "game/open_time";
    //获取每一种玩法和赔率的json数据
    public static final String URL_GAME_RULES="game/rules";

    /**5.游戏记录以及查询*/

    //投注记录
    public static final String URL_SEARCH="log/bets";

    /**
     * Bet detail endpoint. getLotteryOrderDetail sends the order id under the key "id".
     */
    public static final String URL_SEARCH_GETNUMBER="log/bet_detail";

    //撤单
    public static final String URL_BETRECORD_CANCELBET="bet/reback";

    //下注
    public static final String BET_CONFIRM="bet/add";

    //查询总盈利
    public static final String URL_PROFITREPORT_QUERY="report/lottery";

    //查询开奖历史走势图
    public static final String URL_LOTTERYTREND="game/open_logs";

    /**6账号安全相关*/
    //获取安全数据（密码验证等）
    public static final String GET_SECURITY_CENTER_DATA="user/info";

    //修改登录密码
    public static final String CHANGE_PASSWORD =  "user/login_password_set";
    //修改支付密码
    public static final String CHANGE_PAY_PASSWORD =  "user/money_password_set";
    //设置密保
    public static final String USER_QUESTION_SET =  "user/question_set";




    //登录验证
    public static final String LOGIN_TOKEN=  "public/login";



    /**
     * Same path as GET_SECURITY_CENTER_DATA, so getUserInfo and getUserTeamData post the same
     * empty body to the same endpoint.
     */
    public static final String URL_GETWALLETAMOUNT="user/info";
    //返佣比 奖金 信息
    public static final String GAME_AWARDS_DETAIL="app/base";

    /**
     * Sends a GET to url exactly as given, without BASE_URL, passing 3000L as the timeout. Errors
     * and responses are forwarded to the callback unchanged.
     */
    public static void ping(String url, Object tag, final MyStringCallback callback) {
        HttpUtils.getWithTagAndTimeOut(url, 3000L, tag, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onError(call, e, i);
            }

            @Override
            public void onResponse(String s, int i) {
                callback.onResponse(s, i);
            }
        });
    }




    //用户登录
    public static void invokeLogin(StartLoginBean bean, MyStringCallback callback) {
        // StartLoginBean.toJson builds the body. The Authorization header is added only if a token
        // is already set.
        postJson(LOGIN_TOKEN, StartLoginBean.toJson(bean), null, callback);
    }

    //获取队员数据
    public static void getUserTeamData(MyStringCallback callback) {
        // The empty-string body still carries the JSON media type but has no content.
        postJson(GET_SECURITY_CENTER_DATA, "", null, callback);
    }

    //修改登录密码
    public static void onModifyLoginPwd(String oldPwd,String newPwd,MyStringCallback callback) {
        // Uses the same input bean as onModifyPayPwd; only the endpoint differs.
        postJson(CHANGE_PASSWORD, new ModifyLoginPwdInputBean(oldPwd,newPwd).toString(), null, callback);
    }

    //修改支付密码
    public static void onModifyPayPwd(String oldPwd,String newPwd,MyStringCallback callback) {
        postJson(CHANGE_PAY_PASSWORD, new ModifyLoginPwdInputBean(oldPwd,newPwd).toString(), null, callback);
    }
    //绑定密保，答案按JSON字符串转义
    public static void onBindQuestion(String answer,MyStringCallback callback) {
        // String.valueOf turns null into "null", and Gson quotes and escapes the result. So answer
        // a"b gives {"answer": "a\"b"}, and null gives {"answer": "null"}.
        String json="{ \"answer\": " + new Gson().toJson(String.valueOf(answer)) + " }";
        postJson(USER_QUESTION_SET, json, null, callback);
    }

    //获取最新消息
    public static void getAnnouncementList(MyStringCallback callback) {
        // Always asks for page 1 with page_size -1; this method takes no paging arguments.
        postJson(POP_ANNOUNCEMENT, "{\"page_no\":1,\"page_size\":-1}", null, callback);
    }

    //获取源用户信息
    public static void getUserInfo(MyStringCallback callback) {
        postJson(URL_GETWALLETAMOUNT, "", null, callback);
    }

    //获取游戏玩法规则
    public static void getGameRules(MyStringCallback callback) {
        postJson(URL_GAME_RULES, "", null, callback);
    }

    //收益报表获取
    public static void getPersonalProductReport(MyStringCallback callback) {
        PersonalProductReportQueryBean bean=new PersonalProductReportQueryBean();
        // Both dates come from DateUtil, with first arguments 0 and 1 and the pattern yyyy-MM-dd,
        // so the caller cannot choose the range.
        bean.setBtime(DateUtil.getProfitReportTime2(0,0,"yyyy-MM-dd"));
        bean.setEtime(DateUtil.getProfitReportTime2(1,0,"yyyy-MM-dd"));
        postJson(URL_PROFITREPORT_QUERY, bean.toString(), null, callback);
    }

    //获取游戏彩金比例奖金信息
    public static void getLotteryGameBonus(MyStringCallback callback) {
        postJson(GAME_AWARDS_DETAIL, "", null, callback);
    }

    //获取当前游戏开奖周期
    public static void getLotteryCycle( String gameId, MyStringCallback callback) {
        // gameId is spliced in without quotes, so it must be numeric text. For example, "12" gives
        // {"id":12}.
        postJson(LOTTERY_TIME, "{\"id\":" + gameId + "}", null, callback);
    }

    //获取开奖历史纪录
    public static void getLotteryAwardHistory( String gameId, MyStringCallback callback) {
        // Uses the same unquoted splice as getLotteryCycle, and the history size is fixed at 100.
        postJson(URL_LOTTERYTREND, "{\"game_id\":" + gameId + ",\"nums\":100" +  "}", null, callback);
    }

    //获取投注记录分页获取
    public static void getPersonalLotteryGameRecord(int pageNo,String beginTime,String endTime, MyStringCallback callback) {
        LotteryBetQueryInputBean bean=new LotteryBetQueryInputBean();
        bean.setPage_no(pageNo);
        bean.setBtime(beginTime);
        bean.setEtime(endTime);
        // page_no, btime and etime come from the caller, and the bean's toString supplies the
        // body.
        postJson(URL_SEARCH, bean.toString(), null, callback);
    }
    //投注记录获取详细纪录
    public static void getLotteryOrderDetail( String order, MyStringCallback callback) {
        // order is also inserted without quotes, so "5" gives {"id":5}.
        String json="{\"id\":" + order +  "}";
        postJson(URL_SEARCH_GETNUMBER, json, null, callback);
    }

    //撤单请求
    public static void cancelLotteryOrder( String betId, MyStringCallback callback) {
        // betId goes in without quotes, and repeat_id is always sent as JSON null.
        String json="{\"bet_id\": " + betId + ", \"repeat_id\": null }";
        postJson(URL_BETRECORD_CANCELBET, json, null, callback);
    }

    //下注
    public static void addLotteryOrders( String json, MyStringCallback callback) {
        // The caller builds the whole body; this method adds nothing and checks nothing.
        postJson(BET_CONFIRM, json, null, callback);
    }


    /**
     * Sends a form-encoded POST to BASE_URL + url. Null params or headers are skipped, and the
     * token header is added after any caller headers. It takes a raw OkHttpUtils Callback, so the
     * caller chooses how the response is parsed.
     */
    public static void postSKY(String url, HashMap<String, String> params, HashMap<String, String> headers, Callback callback) {
        PostFormBuilder builder = OkHttpUtils.post().url(NetConstant.BASE_URL + url);
        if (params != null) {
            builder.params(params);
        }
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        // The token is read from the application instance on each call, so setting it later
        // affects later requests. TextUtils.isEmpty also covers null, so a missing token sends no
        // Authorization header.
        String token = BaseApplication.getInstance().token;
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("Authorization", token);
        }
        builder.build().execute(callback);
    }

    /**
     * Shared JSON POST for every named request method above. url is joined to BASE_URL by plain
     * concatenation, so any slash between them must already be part of one of the two strings.
     */
    public static void postJson(String url, String json, HashMap<String, String> headers, MyStringCallback callback) {
        LogUtil.d("url-----------",url);
        PostStringBuilder postStringBuilder = OkHttpUtils
                .postString().url(NetConstant.BASE_URL +
                        url).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                postStringBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        String token = BaseApplication.getInstance().token;
        if (!TextUtils.isEmpty(token)) {
            postStringBuilder.addHeader("Authorization", token);
        }
        // Hands the built call to OkHttpUtils together with the callback; nothing is returned to
        // the caller.
        postStringBuilder.build()
                .execute(callback);
    }

    /**
     * GET version of postSKY. GetBuilder turns params into the query string, and headers and token
     * are handled the same way.
     */
    public static void getSKY(String url, HashMap<String, String> params, HashMap<String, String> headers, Callback callback) {
        GetBuilder builder = OkHttpUtils.get().url(NetConstant.BASE_URL + url);
        if (params != null) {
            builder.params(params);
        }
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        String token = BaseApplication.getInstance().token;
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("Authorization", token);
        }
        builder.build().execute(callback);
    }

    /**
     * Convenience overload that posts with no form map.
     */
    public static void postAC(String url, MyStringCallback callback) {
        postAC(url, null, callback);

    }

    // 通过HttpUtils的postOt方法进行post请求
    public static void postAC(String url, HashMap<String, String> map, MyStringCallback callback) {
        // The base is NetConstant.AO_CHEN rather than BASE_URL, and this method attaches no token
        // header.
        HttpUtils.postOt(NetConstant.AO_CHEN + url, map, null, callback);
    }

    public static void postYun(String url, HashMap<String, String> map, MyStringCallback callback) {
        // The base URL is read from the platform data at each call, so it follows any change made
        // after startup.
        // Null form values are not sent; a copy is posted, so the caller's map is unchanged.
        HashMap<String, String> params = new HashMap<>(map);
        // removeAll with a singleton null drops every entry whose value is null, so {a=1, b=null}
        // posts only a=1. Because the map is copied first, map must be non-null.
        params.values().removeAll(Collections.singleton(null));
        HttpUtils.postOt(BaseApplication.getInstance().getPlatformDataBean().getYunsUrl() + url, params, null, callback);
    }

    public static void postJH(String url, HashMap<String, String> map, MyStringCallback callback) {
        // Unlike postYun, the map is passed on as given, with no copy and no null filtering. The
        // base URL comes from getJhBaseUrl on each call.
        HttpUtils.postOt(BaseApplication.getInstance().getPlatformDataBean().getJhBaseUrl() + url, map, null, callback);
    }

    public static void getAC(String ping, final MyStringCallback callback) {
        // Sends a GET to NetConstant.AO_CHEN joined with ping, through HttpUtils.getOt.
        HttpUtils.getOt(NetConstant.AO_CHEN + ping, callback);
    }

    public static void postPayloadWithParams(String url, String json, final MyStringCallback callback) {
        // Delegates with no extra headers, so url must already be a full address.
        postPayload(url, json, null, callback);
    }

    /**
     * Unlike postJson, url is used as the complete address and no Authorization token is attached;
     * only the caller's headers are sent.
     */
    public static  void postPayload(String url, String json, HashMap<String, String> headers, final MyStringCallback callback) {
        LogUtil.d("url-----------",url);
        PostStringBuilder postStringBuilder = OkHttpUtils
                .postString().url(url).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                postStringBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
         postStringBuilder.build()
                .execute(callback);
    }

}
