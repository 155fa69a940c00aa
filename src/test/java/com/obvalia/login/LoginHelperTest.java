/*
 * Tests LoginHelper's calls, and the dialogs they open, against the server from
 * TestSupport.server(), which answers per account: test01 logs in plainly, while other accounts
 * lead to the Google code, security question, pay password, bind question and forced password
 * change dialogs, or are refused. Login results come back through a proxy listener that records
 * which listener method ended the login. The other calls are wrapped in helpers that await their
 * callbacks. Later sections cover the update check and download, the line pings and base url
 * rewrite, and the YiDiialog. The server also records request paths and bodies, which the asserts
 * read.
 */
package com.obvalia.login;

import android.app.Dialog;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvalia.library_base.BaseApplication;
import com.obvalia.library_base.bean.bettinghall.BetLotteryPlayCodeBean;
import com.obvalia.library_base.constant.NetConstant;
import com.obvalia.library_base.listener.bettinghall.OnGetShowLotteryPlayCodeListener;
import com.obvalia.library_base.listener.login.OnCheckUpdateListener;
import com.obvalia.library_base.listener.login.OnDownloadAppListener;
import com.obvalia.library_base.listener.login.OnModifyLoginPwdListener;
import com.obvalia.library_base.listener.login.OnSpeedTestListener;
import com.obvalia.library_base.listener.login.OnStartLoginListenter;
import com.obvalia.library_middle.R;
import com.obvalia.library_middle.bettinghall.BettingHallHelper;
import com.obvalia.library_middle.dialog.BindQuestionDialog;
import com.obvalia.library_middle.dialog.GoogleVerificationDialog;
import com.obvalia.library_middle.dialog.SecurityVerificationDialog;
import com.obvalia.library_middle.dialog.YiDiialog;
import com.obvalia.library_middle.login.LoginHelper;
import com.obvalia.library_middle.login.bean.YiDiBean;
import com.obvalia.library_middle.utils.LotteryBonusUtils;
import com.obvalia.stub.StandInServer;
import com.obvalia.testing.TestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.obvalia.testing.TestSupport.await;
import static com.obvalia.testing.TestSupport.latestToast;
import static com.obvalia.testing.TestSupport.tap;
import static com.obvalia.testing.TestSupport.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * LoginHelper's jobs against the stand-in, with its dialogs on a plain activity.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {
    /**
     * Temporary directory for the downloaded apk, removed after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // A plain FragmentActivity to host the dialogs that are built directly in the tests.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // loadPlatform needs the server started just above, since it reads the platform config
        // from it.
        TestSupport.loadPlatform();
    }

    // ---------- 1. 登录 ----------

    @Test
    public void loginStoresTokenOddsAndRuleMapWithAnMd5VisitorId() {
        // A fixed ANDROID_ID makes the visitor_id hash known in advance.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5e7a9c0d1b2f3a4c");
        assertEquals("success", TestSupport.login("test01", "123456", false));
        // The hall config supplies the rule table that playCodes reads below.
        TestSupport.loadHallConfig();

        assertEquals(server.getToken("test01"), BaseApplication.getInstance().token);
        // Entries 1 to 5 of the recorded paths, so the request recorded at index 0 before the
        // login is left out; their order is the order login makes its requests.
        assertEquals(Arrays.asList("api/public/login", "api/user/info", "ac/api/home/index/user_code",
                "api/app/base", "api/game/rules"), server.getRequestPaths().subList(1, 6));
        // md5("test01_5e7a9c0d1b2f3a4c123456")
        assertEquals("fa5e90fcab73249130c0b4b126465a27", lastJson("api/public/login").get("visitor_id").getAsString());
        // 水位 1956：app/base 的自定义赔率 7.5 与 game/rules 的默认赔率 200000，各乘 1956/2000
        assertArrayEquals(new Double[]{7.335}, LotteryBonusUtils.getExactBonusArray("101", "1039"));
        // 200000 × 1956 / 2000 = 195600, the same scaling as 7.5 to 7.335.
        assertArrayEquals(new Double[]{195600.0}, LotteryBonusUtils.getExactBonusArray("101", "1010"));
        // 规则表：0 为时时彩、1 为 PK10
        assertTrue(playCodes("101").contains("1010"));
        // 2004 belongs only to lottery 201 in the rule table, so it is missing for 101.
        assertFalse(playCodes("101").contains("2004"));
        assertTrue(playCodes("201").contains("2004"));
        AtomicReference<Boolean> mustModify = new AtomicReference<>();
        LoginHelper.getInstance().checkModifyPwd(mustModify::set);
        // test01 is not forced to change its password, unlike test06 below.
        assertFalse(mustModify.get());
        // 不保存密码：密码不写进偏好设置
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("library_base_sp", 0)
                .getAll().containsValue("123456"));

        // 龙虎万千只有一个自定义赔率：一个奖金，不出错
        server.answerNext("api/app/base", "{\"code\":200,\"data\":{\"game_special_rules\":{\"101\":{\"1062\":\"4.4\"}}}}");
        // This second login takes the single custom odd answered above for app/base.
        assertEquals("success", TestSupport.login("test01", "123456", false));
        // 4.4 × 1956 / 2000 is 4.3032, and the expected array holds 4.303.
        assertArrayEquals(new Double[]{4.303}, LotteryBonusUtils.getExactBonusArray("101", "1062"));
    }

    @Test
    public void googleVerifierCodeLogsInAgain() {
        AtomicReference<String> result = startLogin("test02");
        Dialog dialog = awaitDialog(GoogleVerificationDialog.class);
        // Nothing has ended the login while the dialog waits for the code.
        assertNull(result.get());

        type(dialog, R.id.et_google_verif_code, "246810");
        assertTrue(tap(dialog.findViewById(R.id.tv_submit)));
        await(() -> result.get() != null);

        assertEquals("onLoginSuccess", result.get());
        // The typed code is sent in the valid field of a second login request.
        assertEquals("246810", lastJson("api/public/login").get("valid").getAsString());
        assertEquals(server.getToken("test02"), BaseApplication.getInstance().token);
    }

    @Test
    public void securityQuestionRefusesAnEmptyAnswerThenLogsInWithTheChosenOne() {
        AtomicReference<String> result = startLogin("test03");
        Dialog dialog = awaitDialog(SecurityVerificationDialog.class);

        // Submitting with an empty answer only shows a toast: the dialog stays and only the first
        // login request was made.
        assertTrue(tap(dialog.findViewById(R.id.tv_submit)));
        assertEquals("请输入答案", latestToast());
        assertTrue(dialog.isShowing());
        assertEquals(1, Collections.frequency(server.getRequestPaths(), "api/public/login"));

        // 从问题列表（SecurityQuestionAdapter）选第三个问题
        assertTrue(tap(dialog.findViewById(R.id.tv_mb_question)));
        // The question list opens in a popup; it is measured and laid out by hand so its children
        // exist to tap.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.vbtn);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, 1200);
        // The child at index 2 is the third question.
        assertTrue(tap(list.getChildAt(2).findViewById(R.id.tv_bank_name)));
        assertEquals("我的出生地是？", ((TextView) dialog.findViewById(R.id.tv_mb_question)).getText().toString());

        type(dialog, R.id.et_mb_answer, "重庆");
        assertTrue(tap(dialog.findViewById(R.id.tv_submit)));
        await(() -> result.get() != null);

        assertEquals("onLoginSuccess", result.get());
        // The valid field holds the chosen question's number and the answer joined by "##", here
        // question 3.
        assertEquals("3##重庆", lastJson("api/public/login").get("valid").getAsString());
    }

    @Test
    public void initialPayPasswordDialogRefusesAMismatchThenSetsIt() {
        // test04 does not finish logging in; it is left with the initial pay password dialog open.
        assertEquals("error", TestSupport.login("test04", "123456", false));
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.et_pwd_1, "123456");
        type(dialog, R.id.et_pwd_2, "654321");
        type(dialog, R.id.et_pwd_3, "654320");
        // The new and confirm fields differ, so the dialog refuses locally and nothing reaches
        // money_password_set.
        assertTrue(tap(dialog.findViewById(R.id.tv_confirm)));
        assertEquals("您的新密码与确认密码不符，请重试", latestToast());
        assertNull(server.getLastBody("api/user/money_password_set"));

        type(dialog, R.id.et_pwd_3, "654321");
        assertTrue(tap(dialog.findViewById(R.id.tv_confirm)));
        // The dialog closes itself once the server accepts the new pay password.
        await(() -> !dialog.isShowing());

        assertEquals("资金密码设置成功", latestToast());
        assertEquals("654321", server.getAccount("test04").getPayPassword());
    }

    @Test
    public void bindQuestionDialogSendsTheThreeAnswers() {
        assertEquals("error", TestSupport.login("test05", "123456", false));
        // As with test04, login ends in error and leaves a dialog, here the bind question one.
        Dialog dialog = awaitDialog(BindQuestionDialog.class);
        type(dialog, R.id.et_answer_1, "李老师");
        type(dialog, R.id.et_answer_2, "小红");
        type(dialog, R.id.et_answer_3, "成都");
        assertTrue(tap(dialog.findViewById(R.id.tv_submit)));
        await(() -> !dialog.isShowing());

        assertEquals("密保问题设置成功", latestToast());
        assertEquals(Arrays.asList("李老师", "小红", "成都"), server.getAccount("test05").getSecurityAnswers());
    }

    @Test
    public void wrongPasswordAndGoogleVerifiedAccountAreRefused() {
        assertEquals("error", TestSupport.login("test01", "654321", false));
        assertEquals("用户名或密码错误", latestToast());
        // A refused login leaves the token empty.
        assertEquals("", BaseApplication.getInstance().token);

        assertEquals("error", TestSupport.login("test07", "123456", false));
        assertEquals("App不支持谷歌验证登录，如需使用，请前往网页关闭谷歌验证！", latestToast());
        // test07 is refused before the user_code request is made.
        assertFalse(server.getRequestPaths().contains("ac/api/home/index/user_code"));

        server.answerNext("ac/api/home/index/user_code", "{\"code\":0,\"msg\":\"\"}");
        // A code 0 answer to user_code ends the login through the AC error path.
        assertEquals("acError", TestSupport.login("test01", "123456", false));
    }

    // ---------- 2. 修改登录密码，再强制设置资金密码 ----------

    @Test
    public void modifyLoginPasswordThenTheForcedPayPasswordDialog() {
        assertEquals("success", TestSupport.login("test06", "123456", false));
        AtomicReference<Boolean> mustModify = new AtomicReference<>();
        LoginHelper.getInstance().checkModifyPwd(mustModify::set);
        // test06 must change its password, which the next steps do.
        assertTrue(mustModify.get());

        // A wrong old password is rejected with a toast and the server's password stays unchanged.
        assertEquals("error", modifyLoginPwd("654321", "abc123"));
        assertEquals("原密码错误", latestToast());
        assertEquals("success", modifyLoginPwd("123456", "abc123"));
        assertEquals("abc123", server.getAccount("test06").getPassword());

        // 旧资金密码不用再填；空的新密码不提交
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The forced pay password dialog hides the old password field; an empty new password is
        // refused with a toast.
        assertEquals(View.GONE, dialog.findViewById(R.id.et_pwd_1).getVisibility());
        assertTrue(tap(dialog.findViewById(R.id.tv_confirm)));
        assertEquals("请输入新密码", latestToast());
        type(dialog, R.id.et_pwd_2, "888888");
        type(dialog, R.id.et_pwd_3, "888888");
        assertTrue(tap(dialog.findViewById(R.id.tv_confirm)));
        // After the confirm tap, the test waits until the dialog has closed and then checks the
        // pay password stored on the server.
        await(() -> !dialog.isShowing());

        assertEquals("888888", server.getAccount("test06").getPayPassword());
    }

    // ---------- 3. 检查更新、下载安装包 ----------

    @Test
    public void checkUpdateThenDownloadTheApkWithProgress() throws Exception {
        AtomicReference<String> json = new AtomicReference<>();
        LoginHelper.getInstance().checkUpdate(new OnCheckUpdateListener() {
            @Override
            public void onCheckUpdateFail() {
                json.set("");
            }

            @Override
            public void onCheckUpdateSuccess(String response) {
                json.set(response);
            }
        });
        // A failed check is recorded as "", which then fails the JSON parse instead of hanging the
        // await.
        await(() -> json.get() != null);
        JsonObject data = JsonParser.parseString(json.get()).getAsJsonObject().getAsJsonObject("data");
        assertEquals(2, data.get("versionCode").getAsInt());

        // The download is given a folder that does not exist yet.
        String dir = new File(folder.getRoot(), "apk").getPath();
        List<Integer> progress = new ArrayList<>();
        AtomicReference<String> path = new AtomicReference<>();
        LoginHelper.getInstance().downLoadApk(data.get("url").getAsString(), dir, "plan.apk", new OnDownloadAppListener() {
            @Override
            public void inProgress(int percent) {
                progress.add(percent);
            }

            @Override
            public void onError() {
                path.set("");
            }

            @Override
            public void onResponse(String absolutePath) {
                path.set(absolutePath);
            }
        });
        await(() -> path.get() != null);

        File apk = new File(dir, "plan.apk");
        assertEquals(apk.getAbsolutePath(), path.get());
        // The file saved from the download url is 256 KiB.
        assertEquals(256 * 1024, apk.length());
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(apk)) {
            assertEquals(2, in.read(head));
        }
        // The first two bytes are the zip signature "PK", as an apk file is a zip archive.
        assertEquals("PK", new String(head, "US-ASCII"));
        // More than one progress report arrived, the first below 100 and the last exactly 100.
        assertTrue(progress.size() > 1 && progress.get(0) < 100);
        assertEquals(100, (int) progress.get(progress.size() - 1));
    }

    // ---------- 4. 平台配置与线路 ----------

    @Test
    public void linesAnswerThePingOrNotAndBaseUrlIsRewritten() {
        // The two lines from getLocalHost: the first answers the ping and the second fails it.
        List<String> lines = LoginHelper.getInstance().getLocalHost();
        assertEquals(2, lines.size());
        assertEquals("ok", ping(lines.get(0)));
        assertEquals("error", ping(lines.get(1)));

        AtomicReference<Boolean> shown = new AtomicReference<>();
        // The answer is delivered before the next line, which needs no await.
        LoginHelper.getInstance().checkShowSecurityCode(shown::set);
        assertFalse(shown.get());

        AtomicReference<Boolean> changed = new AtomicReference<>(false);
        LoginHelper.getInstance().onChangeBaseUrl("https://www.example.com/api/", () -> changed.set(true));
        assertTrue(changed.get());
        // The www host of the given url is turned into the api host.
        assertEquals("https://api.example.com/api/", NetConstant.BASE_URL);
        // BASE_URL is reset by hand, and getSecurityCode(null) sets the rewritten url again.
        NetConstant.BASE_URL = "https://www.example.com/api/";
        LoginHelper.getInstance().getSecurityCode(null);
        assertEquals("https://api.example.com/api/", NetConstant.BASE_URL);
    }

    // ---------- 5. 异地登录验证框 ----------

    @Test
    public void yiDiDialogShowsTheAskedFieldsAndHandsBackTheFilledBean() {
        // The dialog shows only the fields named in authParameter, here the answer and the draw
        // password rows.
        YiDiBean bean = YiDiBean.objectFromData(
                "{\"authParameter\":[\"authAnswer\",\"drawPassword\"],\"authQuestionStr\":\"我的出生地是？\"}");
        YiDiialog dialog = new YiDiialog(activity, bean);
        AtomicReference<YiDiBean> back = new AtomicReference<>();
        dialog.setOnBackListener(back::set);
        dialog.show();

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_0).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_1).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_2).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_3).getVisibility());
        assertEquals("我的出生地是？", ((TextView) dialog.findViewById(R.id.tv_mibaowenti)).getText().toString());

        // Padding spaces are typed so the check below shows the answer is trimmed.
        type(dialog, R.id.et_0, " 重庆 ");
        type(dialog, R.id.et_2, "888888");
        assertTrue(tap(dialog.findViewById(R.id.btn_3)));

        // The same bean comes back filled in; the field that was not asked for is "", and the
        // dialog has closed.
        assertSame(bean, back.get());
        assertEquals("重庆", bean.getAuthAnswer());
        assertEquals("888888", bean.getDrawPassword());
        assertEquals("", bean.getGoogleAuthPassword());
        assertFalse(dialog.isShowing());
    }

    // ---------- helpers ----------

    /**
     * startLogin as the login screen calls it; holds the name of the listener method that ended it
     * (onLoginSuccess, onError, onACError), null while a dialog waits
     */
    private static AtomicReference<String> startLogin(String user) {
        AtomicReference<String> result = new AtomicReference<>();
        // A proxy for the listener that records the name of each method called except showLoading.
        // Returning null fits listener methods that return nothing.
        Object listener = Proxy.newProxyInstance(OnStartLoginListenter.class.getClassLoader(),
                new Class<?>[]{OnStartLoginListenter.class}, (proxy, method, args) -> {
                    if (!"showLoading".equals(method.getName())) {
                        result.set(method.getName());
                    }
                    return null;
                });
        // Uses the fixed password "123456" for every account; the other arguments stay the same in
        // every test.
        LoginHelper.getInstance().startLogin(user, "123456", "", "", "2", "", false, (OnStartLoginListenter) listener);
        return result;
    }

    private static String modifyLoginPwd(String oldPwd, String newPwd) {
        AtomicReference<String> result = new AtomicReference<>();
        LoginHelper.getInstance().modifyLoginPwd(oldPwd, newPwd, new OnModifyLoginPwdListener() {
            @Override
            public void onError() {
                result.set("error");
            }

            @Override
            public void onModifyLoginPwdSuccess() {
                result.set("success");
            }
        });
        await(() -> result.get() != null);
        return result.get();
    }

    private static String ping(String line) {
        AtomicReference<String> result = new AtomicReference<>();
        LoginHelper.getInstance().ping(line, "speed", new OnSpeedTestListener() {
            @Override
            public void onError() {
                result.set("error");
            }

            @Override
            public void onResponse(String body) {
                result.set("ok");
            }
        });
        await(() -> result.get() != null);
        return result.get();
    }

    private static List<String> playCodes(String lotteryId) {
        List<String> codes = new ArrayList<>();
        // Returns without waiting, so it relies on the callback having run before
        // getShowLotteryPlayCodeData returns; if onError is called instead, the list stays empty.
        BettingHallHelper.getInstance().getShowLotteryPlayCodeData(lotteryId, new OnGetShowLotteryPlayCodeListener() {
            @Override
            public void onError() {
            }

            @Override
            public void onGetLotteryPlayCodeSuccess(List<BetLotteryPlayCodeBean> data) {
                for (BetLotteryPlayCodeBean bean : data) {
                    for (BetLotteryPlayCodeBean.ChildListBean child : bean.getChildList()) {
                        codes.add(child.getMethodName());
                    }
                }
            }
        });
        return codes;
    }

    private static Dialog awaitDialog(Class<? extends Dialog> type) {
        // Waits until the latest dialog is of the wanted type and is showing, since the dialogs
        // open after the asynchronous login answer.
        await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private JsonObject lastJson(String path) {
        // Parses the last body the server got on that path; it fails if that path had no request.
        return JsonParser.parseString(server.getLastBody(path)).getAsJsonObject();
    }
}
