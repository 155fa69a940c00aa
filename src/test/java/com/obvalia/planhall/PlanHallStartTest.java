/*
 * Robolectric tests of the plan hall launcher: signing in through its form, refused and empty
 * logins, forced changes of an initial login or pay password, and the plan choice that ends in an
 * intent for SettingPlanActivity. Each test first calls TestSupport.server(), and its checks then
 * read what that server recorded. Each test drives the screen through PlanScreens or through taps
 * and typing from TestSupport, then checks toasts, view visibility, intent extras and the server's
 * state. The private helpers wrap the password prompts and turn the callback of
 * getShowPlayCodeList into a list or null.
 */
package com.obvalia.planhall;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.obvalia.library_base.listener.planHall.OnShowLotteryPlayCodeListener;
import com.obvalia.library_middle.bettinghall.BettingHallHelper;
import com.obvalia.library_middle.planhall.PlanHallHelper;
import com.obvalia.module_planhall.R;
import com.obvalia.module_planhall.activity.PlanHallMainActivity;
import com.obvalia.module_planhall.activity.SettingPlanActivity;
import com.obvalia.stub.StandInServer;
import com.obvalia.testing.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static com.obvalia.testing.TestSupport.await;
import static com.obvalia.testing.TestSupport.latestToast;
import static com.obvalia.testing.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issues 4 and 12: the launcher signs in and lets the user choose a plan
 */
@RunWith(RobolectricTestRunner.class)
public class PlanHallStartTest {

    @Test
    public void signInAndChoiceReachSettingPlanWithTheirExtras() {
        TestSupport.server();
        // Signs in as test01, picks 固定号码, the lottery, the 前二 group and its 组选复式 code, names the
        // plan and taps Next; the extras below are what the next screen reads.
        Intent intent = PlanScreens.choose("固定号码", "重庆时时彩", "前二", "组选复式", "我的方案");
        assertEquals(SettingPlanActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("我的方案", intent.getStringExtra("plan_name"));
        // The test expects 固定号码 to travel as plan type "2" and 重庆时时彩 as lottery id "101"; 内置计划
        // travels as "6" further down.
        assertEquals("2", intent.getStringExtra("plan_type"));
        assertEquals("101", intent.getStringExtra("lottery_id"));
        assertEquals("重庆时时彩", intent.getStringExtra("lottery_name"));
        // The play code comes from the picked name: 组选复式 under 前二 is expected to map to 2401.
        assertEquals("2401", intent.getStringExtra("lottery_playcode"));
        assertEquals("组选复式", intent.getStringExtra("lottery_playcode_name"));
        assertEquals("", intent.getStringExtra("collection_plan_id"));
        // The default passed is true, so this passes only if the extra is present and false.
        assertFalse(intent.getBooleanExtra("is_external_plan", true));
    }

    @Test
    public void refusedPasswordShowsTheServerMessageAndStaysOnTheForm() {
        TestSupport.server();
        PlanHallMainActivity main = PlanScreens.launcher();
        TestSupport.type(main, R.id.et_user_name, "test01");
        // 654321 is not the password the other tests use for test01 (123456), so the server
        // refuses the login.
        TestSupport.type(main, R.id.et_password, "654321");
        main.findViewById(R.id.bt_login).performClick();
        // The toast carries the server's own message; await is needed because the reply has not
        // arrived when the click returns.
        await(() -> "用户名或密码错误".equals(latestToast()));
        // A refused login keeps the form up and the plan choice hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.sv_plan).getVisibility());
    }

    @Test
    public void emptyFieldGetsAToastAndSendsNothing() {
        StandInServer server = TestSupport.server();
        PlanHallMainActivity main = PlanScreens.launcher();
        // With both fields empty, the user name is checked first.
        main.findViewById(R.id.bt_login).performClick();
        assertEquals("请输入用户名", latestToast());
        TestSupport.type(main, R.id.et_user_name, "test01");
        main.findViewById(R.id.bt_login).performClick();
        // With only the name filled, the password check fires instead.
        assertEquals("请输入密码", latestToast());
        // the login that follows is the only one the server sees
        TestSupport.type(main, R.id.et_password, "123456");
        main.findViewById(R.id.bt_login).performClick();
        await(() -> main.findViewById(R.id.sv_plan).getVisibility() == View.VISIBLE);
        // Counts the login path among all request paths: exactly one means the two refused clicks
        // never reached the server.
        assertEquals(1, Collections.frequency(server.getRequestPaths(), "api/public/login"));
    }

    @Test
    public void showPlayCodesAreThePlanHallCodesOfTheLotterysShownPlays() {
        TestSupport.server();
        // Signs in and loads the hall config that getShowPlayCodeList reads through
        // BettingHallHelper.
        TestSupport.signedInWithConfig();
        // PK10: every code the platform shows, 3001-3010 as well as the 4000/6000 they convert to
        assertEquals(new HashSet<>(Arrays.asList("3000", "3001", "3002", "3003", "3004", "3005", "3006",
                        "3007", "3008", "3009", "3010", "4000", "6000", "3011", "3012", "3013", "3014", "3015",
                        "3016", "3017", "3018", "3019", "3020", "3023", "3024")),
                new HashSet<>(showPlayCodes("201")));
        // PK10 is compared as a set, so order and repeats don't matter; for 重庆时时彩 only a sample
        // must be present, and 3000, a PK10 code, must not appear.
        List<String> ssc = showPlayCodes("101");
        assertTrue(ssc.containsAll(Arrays.asList("1000", "1005", "1049", "1075", "1701", "2904")));
        assertFalse(ssc.contains("3000"));

        // the hall config missing, then the play rules missing: onError
        BettingHallHelper.getInstance().jsonDataBean = null;
        // showPlayCodes maps onError to null, so this means the listener reported an error, not an
        // empty list.
        assertEquals(null, showPlayCodes("101"));
        BettingHallHelper.getInstance().setGameRuleMap(new LinkedHashMap<>());
        // An empty rule map must also end in onError.
        assertEquals(null, showPlayCodes("101"));
    }

    @Test
    public void playsThatCannotBeFetchedGiveAToastAndHideTheLoading() {
        TestSupport.server();
        PlanHallMainActivity main = PlanScreens.signedIn();
        // The type is picked while the config is still there, so only the lottery tap below meets
        // the lost config.
        PlanScreens.pick(main, R.id.rv_plan_type, "固定号码");
        // the hall config lost: the lottery's plays cannot be listed
        BettingHallHelper.getInstance().jsonDataBean = null;
        PlanScreens.pick(main, R.id.rv_lottery, "北京PK10");
        assertEquals("获取玩法失败，请重试", latestToast());
        // Besides the toast, the loading view must be hidden again after the failure.
        assertEquals(View.GONE, main.findViewById(R.id.loadingView).getVisibility());
    }

    @Test
    public void aPlanServerPlanIsCollectedChosenAsBuiltInPlanAndSaved() {
        StandInServer server = TestSupport.server();
        PlanHallMainActivity main = PlanScreens.signedIn();
        // 内置计划 replaces the play choice with a list of server plans and a list of collected ones.
        PlanScreens.pick(main, R.id.rv_plan_type, "内置计划");
        PlanScreens.pick(main, R.id.rv_lottery, "重庆时时彩");
        RecyclerView collected = main.findViewById(R.id.rv_collection_plan);
        // Nothing is collected yet for this lottery.
        assertEquals(0, collected.getAdapter().getItemCount());
        // tapped twice, collected once
        PlanScreens.pick(main, R.id.rv_server_plan, "后二直选精选");
        // A second tap on the same server plan must not add a duplicate to the collected list.
        PlanScreens.pick(main, R.id.rv_server_plan, "后二直选精选");
        assertEquals(1, collected.getAdapter().getItemCount());

        type(main, R.id.et_plan_name, "内置一号");
        main.findViewById(R.id.bt_next).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The server plan's id 12 travels as collection_plan_id, and that plan fixes the play code
        // (1408, 后二直选复式) although it was listed as 后二直选精选.
        assertEquals("6", intent.getStringExtra("plan_type"));
        assertEquals("12", intent.getStringExtra("collection_plan_id"));
        assertEquals("1408", intent.getStringExtra("lottery_playcode"));
        assertEquals("后二直选复式", intent.getStringExtra("lottery_playcode_name"));

        // Saving from the settings screen must carry the collected plan's id and play code to the
        // server, along with a non-empty buyBonusStr.
        SettingPlanActivity settings = SettingPlanTest.open(intent);
        TestSupport.tap(settings.findViewById(R.id.bt_save));
        await(() -> server.getPlans().size() == 1);
        Map<String, String> plan = server.getPlans().get(0);
        assertEquals("12", plan.get("planId"));
        assertEquals("1408", plan.get("lotteryPlayCode"));
        assertFalse(plan.get("buyBonusStr").isEmpty());
    }

    @Test
    public void theExternalPlanOpensFromThePlanChoiceWithTheTypedName() {
        TestSupport.server();
        PlanHallMainActivity main = PlanScreens.signedIn();
        // Without a plan name, the external plan button only toasts and starts nothing.
        main.findViewById(R.id.bt_external_plan).performClick();
        assertEquals("请输入方案名称", latestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        type(main, R.id.et_plan_name, "外接一号");
        main.findViewById(R.id.bt_external_plan).performClick();
        // With a name, it starts SettingPlanActivity directly, with no lottery or play choice.
        SettingPlanActivity settings = SettingPlanTest.open(shadowOf(main).getNextStartedActivity());
        // Planning mode 7 comes with the external plan, along with its title and a visible
        // multiples row.
        assertEquals(7, settings.getPBean().getPlanningMode());
        assertEquals("外接一号", settings.getPBean().getPlanName());
        assertEquals("外接计划", TestSupport.text(settings, R.id.tv_title));
        assertTrue(settings.findViewById(R.id.ll_btfa).isShown());
    }

    @Test
    public void anInitialPasswordIsChangedThenTheLauncherSignsInWithTheNewOne() {
        StandInServer server = TestSupport.server();
        // test08 signs in with the initial password 123456, which makes the launcher ask for a new
        // one instead of showing the plan choice.
        PlanHallMainActivity main = signInWithInitialPassword("test08");
        AlertDialog empty = newPasswordPrompt(null);
        // Confirming an empty prompt only toasts; the stored password stays 123456.
        TestSupport.tap(empty.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("请输入新密码", latestToast());
        assertEquals("123456", server.getAccount("test08").getPassword());

        // Tapping login again shows a fresh prompt, told apart from the first by passing that one
        // as before.
        main.findViewById(R.id.bt_login).performClick();
        changePassword(newPasswordPrompt(empty), "abc123");
        // The new password is stored, and the sign-in then reaches the plan choice.
        await(() -> main.findViewById(R.id.sv_plan).getVisibility() == View.VISIBLE);
        assertEquals("abc123", server.getAccount("test08").getPassword());
    }

    @Test
    public void anInitialPayPasswordIsSetBeforeTheNewLoginPasswordSignsIn() {
        StandInServer server = TestSupport.server();
        // For test06, the login-password change is followed by a second dialog for the pay
        // password.
        PlanHallMainActivity main = signInWithInitialPassword("test06");
        AlertDialog prompt = newPasswordPrompt(null);
        changePassword(prompt, "abc123");
        // LoginHelper then asks for the pay password that is still the initial one
        await(() -> ShadowDialog.getLatestDialog() != prompt);
        Dialog payPassword = ShadowDialog.getLatestDialog();
        // The login password is already stored before the pay password is set.
        assertEquals("abc123", server.getAccount("test06").getPassword());
        // The pay password is typed twice, into et_pwd_2 and et_pwd_3; the wait below ends when
        // the dialog is dismissed.
        type(payPassword, R.id.et_pwd_2, "888888");
        type(payPassword, R.id.et_pwd_3, "888888");
        TestSupport.tap(payPassword.findViewById(R.id.tv_confirm));
        await(() -> !payPassword.isShowing());

        // The launcher has put the new password into the form, so tapping login signs in with it.
        assertEquals("abc123", TestSupport.text(main, R.id.et_password));
        main.findViewById(R.id.bt_login).performClick();
        await(() -> main.findViewById(R.id.sv_plan).getVisibility() == View.VISIBLE);
        RecyclerView groups = main.findViewById(R.id.rv_parent_play_code);
        // The play groups load after sign-in, and at least one must arrive.
        await(() -> groups.getAdapter().getItemCount() > 0);
    }

    /**
     * Types the user and 123456 and taps login without waiting, leaving the caller to wait for the
     * prompt that follows.
     */
    private static PlanHallMainActivity signInWithInitialPassword(String user) {
        PlanHallMainActivity main = PlanScreens.launcher();
        type(main, R.id.et_user_name, user);
        type(main, R.id.et_password, "123456");
        main.findViewById(R.id.bt_login).performClick();
        return main;
    }

    /**
     * Treats the prompt's custom view as the EditText itself, sets the text and confirms with the
     * positive button.
     */
    private static void changePassword(AlertDialog prompt, String newPassword) {
        ((EditText) shadowOf(prompt).getView()).setText(newPassword);
        TestSupport.tap(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * The launcher's new-password prompt, once it shows (a newer one than before)
     */
    private static AlertDialog newPasswordPrompt(AlertDialog before) {
        // Both checks are needed: on the first call there may be no dialog yet, and on later calls
        // the previous prompt may still be the latest one.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The title check makes sure the dialog found is the new-password prompt and not some
        // other alert.
        assertEquals("请修改登录密码", shadowOf(prompt).getTitle().toString());
        return prompt;
    }

    /**
     * The list getShowPlayCodeList reports, or null on onError
     */
    private static List<String> showPlayCodes(String lotteryId) {
        // The slot holds Object rather than List so the error path can store a non-null marker;
        // null means no callback has come yet.
        AtomicReference<Object> result = new AtomicReference<>();
        PlanHallHelper.getInstance().getShowPlayCodeList(lotteryId, new OnShowLotteryPlayCodeListener() {
            @Override
            public void onShowLotteryPlayCodeSuccess(List<String> playCodes) {
                result.set(playCodes);
            }

            @Override
            public void onError() {
                result.set("error");
            }
        });
        // Waits for either callback.
        await(() -> result.get() != null);
        // Anything that is not a List, that is the "error" marker, becomes null.
        return result.get() instanceof List ? (List<String>) result.get() : null;
    }
}
