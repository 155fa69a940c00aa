/*
 * Robolectric tests of SettingPlanActivity, the plan setup screen. A plan reaches the screen in
 * one of two ways. PlanScreens.choose signs in and walks the launcher's choice; or an intent built
 * by extra carries a plan bean under plan_bean (a stored plan fetched again by uuid) or
 * plan_details (view only). The tests then pick entries in popup menus, run the multiples screen
 * for a result, type into fields and save. They check the plan map the server stores or the values
 * the screen shows. open and save idle the main looper, and save first lets 600 ms pass for the
 * mode fragment's delayed note count.
 */
package com.obvalia.planhall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.obvalia.library_base.bean.planHall.AddPlansUpBean;
import com.obvalia.library_base.bean.planHall.PlayTypeBean;
import com.obvalia.library_base.listener.planHall.AddPlansUpCallback;
import com.obvalia.library_base.listener.planHall.OnGetLotteryBonusListener;
import com.obvalia.library_common.helper.ExternalPlanHelper;
import com.obvalia.library_middle.planhall.PlanHallHelper;
import com.obvalia.library_middle.utils.LotteryBonusUtils;
import com.obvalia.module_planhall.R;
import com.obvalia.module_planhall.activity.PlanHallMainActivity;
import com.obvalia.module_planhall.activity.SettingPlanActivity;
import com.obvalia.stub.StandInServer;
import com.obvalia.testing.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static com.obvalia.testing.TestSupport.await;
import static com.obvalia.testing.TestSupport.itemAt;
import static com.obvalia.testing.TestSupport.latestToast;
import static com.obvalia.testing.TestSupport.later;
import static com.obvalia.testing.TestSupport.returnResult;
import static com.obvalia.testing.TestSupport.startedForResult;
import static com.obvalia.testing.TestSupport.text;
import static com.obvalia.testing.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The plan setup screen, reached from the launcher
 */
@RunWith(RobolectricTestRunner.class)
public class SettingPlanTest {

    @Test
    public void newPlanReachesTheServerAsTypedAndLandsBackOnTheMainPage() throws Exception {
        StandInServer server = TestSupport.server();
        SettingPlanActivity settings = open(PlanScreens.choose("固定号码", "重庆时时彩", "前二", "组选复式", "稳赢一号"));
        // 简单倍投 is picked before the multiples row is tapped, so the screen that opens belongs to
        // that mode.
        menu(settings, R.id.ll_lrms, "简单倍投");
        settings.findViewById(R.id.ll_btfa).performClick();
        // startedForResult gives the activity the row started; returnResult later hands its result
        // back to settings.
        Activity dialog = startedForResult(settings);
        type(dialog, R.id.et_multiple_list, "1,2,4");
        dialog.findViewById(R.id.tv_multiple_confirm).performClick();
        returnResult(settings, dialog);
        // 角 with the note amount 2 gives a unit of 2 x 0.1 = 0.2, as checked below.
        menu(settings, R.id.ll_lrms_2, "角模式");
        menu(settings, R.id.ll_lrms_3, "不分享");
        type(settings, R.id.et_fazj, "1000");
        type(settings, R.id.ev_xzmm, "8888");
        type(settings, R.id.et_input, "0123");
        save(settings);
        await(() -> server.getPlans().size() == 1);

        Map<String, String> plan = server.getPlans().get(0);
        assertEquals("稳赢一号", plan.get("planName"));
        // The plan goes out with lottery code cqssc, although the intent carried lottery id 101.
        assertEquals("cqssc", plan.get("lotteryId"));
        assertEquals("2401", plan.get("lotteryPlayCode"));
        assertEquals("2", plan.get("planningMode"));
        assertEquals("1000", plan.get("planMoney"));
        assertEquals("8888", plan.get("up_password"));
        assertEquals("0.2", plan.get("unit"));
        // 不分享 sends isFx 0, and 简单倍投 sends bettingModel 1 with its list as SimpleMultiple.
        assertEquals("0", plan.get("isFx"));
        assertEquals("1", plan.get("bettingModel"));
        assertEquals("1,2,4", plan.get("SimpleMultiple"));
        assertEquals("0123", plan.get("betNumber"));

        // toMainListPage: this page finishes and starts the main page, declared singleTask so the
        // signed-in instance below comes to the front instead of a second copy
        await(settings::isFinishing);
        // The main page is started by class; its launch mode is read from the package's activity
        // info, not from intent flags.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(PlanHallMainActivity.class.getName(), next.getComponent().getClassName());
        ActivityInfo info = settings.getPackageManager().getActivityInfo(next.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
    }

    @Test
    public void saveStopsWithoutFundsOrOdds() {
        StandInServer server = TestSupport.server();
        SettingPlanActivity settings = open(PlanScreens.choose("固定号码", "重庆时时彩", "前二", "组选复式", "稳赢二号"));
        menu(settings, R.id.ll_lrms, "简单倍投");
        type(settings, R.id.et_input, "0123");
        // Clearing et_fazj removes the fund, so save stops at the first check, before any odds are
        // needed.
        type(settings, R.id.et_fazj, "");
        save(settings);
        assertEquals("缺少方案资金", latestToast());

        // With the odds loaded, the bonus lookup for lottery 101 succeeds.
        assertEquals("success", lotteryBonus("101"));
        // the odds of the lottery not loaded: no bonus, nothing saved
        LotteryBonusUtils.saveLotteryLotteryPeilvList(new LinkedHashMap<>());
        // An empty odds map makes the same lookup fail.
        assertEquals("error", lotteryBonus("101"));
        type(settings, R.id.et_fazj, "1000");
        // The fund is set now, so save passes the fund check and stops at the bonus.
        save(settings);
        assertEquals("获取奖金失败", latestToast());
        // Gives any request a second to arrive; none may.
        later(1000);
        assertTrue(server.getPlans().isEmpty());
    }

    @Test
    public void reopenedPlanShowsItsSavedValues() {
        StandInServer server = TestSupport.server();
        TestSupport.signedInWithConfig();
        // The plan reaches the server directly through ExternalPlanHelper, not through the screen.
        PlayTypeBean.TwoBean.ThereBean saved = new PlayTypeBean.TwoBean.ThereBean();
        saved.setPlanName("旧方案");
        saved.setLotteryId("101");
        saved.setLotteryPlayCode("2401");
        saved.setPlanningMode(2);
        saved.setPlanMoney("500");
        saved.setUp_password("6666");
        // A unit of 0.02 is 2 x 0.01, which the screen shows as 分模式; isFx 1 shows as 分享.
        saved.setUnit("0.02");
        saved.setIsFx("1");
        // autoIsSimple 3 is expected to show as 高级倍投, with multipleName as the multiples row's
        // text.
        saved.setAutoIsSimple(3);
        saved.setSeniorMultiple("[\"1\",\"3\",\"9\"]");
        saved.setMultipleName("三连");
        saved.setBetNumber("4567");
        AtomicReference<AddPlansUpBean> answer = new AtomicReference<>();
        ExternalPlanHelper.getInstance().add_plans_up(saved, new AddPlansUpCallback() {
            @Override
            public void onResponse(AddPlansUpBean response, int id) {
                answer.set(response);
            }

            @Override
            public void onError(Exception e, int id) {
            }
        });
        // Only onResponse fills answer, so this waits until the server has answered the add.
        await(() -> answer.get() != null);

        // Only the uuid the server gave the stored plan is passed; the screen must fetch the rest.
        PlayTypeBean.TwoBean.ThereBean row = new PlayTypeBean.TwoBean.ThereBean();
        row.setUuid(server.getPlans().get(0).get("uuid"));
        SettingPlanActivity settings = open(extra("plan_bean", row));
        // Waits on the menu text, since the detail arrives after open returns.
        await(() -> "高级倍投".equals(text(settings, R.id.tv_lrms)));
        assertEquals("三连", text(settings, R.id.tv_btfa));
        assertEquals("分模式", text(settings, R.id.tv_lrms_2));
        assertEquals("分享", text(settings, R.id.tv_lrms_3));
        assertEquals("500", text(settings, R.id.et_fazj));
        assertEquals("6666", text(settings, R.id.ev_xzmm));
        assertEquals("4567", text(settings, R.id.et_input));
    }

    @Test
    public void failedPlanDetailIsFetchedAgain() {
        StandInServer server = TestSupport.server();
        // Loads the platform config but signs nobody in.
        TestSupport.loadPlatform();
        PlayTypeBean.TwoBean.ThereBean row = new PlayTypeBean.TwoBean.ThereBean();
        row.setUuid("no-such-plan");
        // not signed in: the detail cannot be asked for
        open(extra("plan_bean", row));
        // Without login data, the detail fetch stops at this toast.
        assertEquals("缺少登录信息请尝试重新登陆.", latestToast());
        // After signing in, the screen asks for the detail again within the second allowed, and
        // the unknown uuid draws 方案不存在.
        TestSupport.login("test01", "123456", false);
        later(1000);
        await(() -> "方案不存在".equals(latestToast()));
        // The request path proves the retry reached the server, rather than the toast coming from
        // the screen alone.
        assertTrue(server.getRequestPaths().contains("yun/api/home/Slides/get_plan_detail"));
    }

    @Test
    public void viewModeAnswersThatThePageIsOnlyForViewing() {
        TestSupport.server();
        TestSupport.signedInWithConfig();
        PlayTypeBean.TwoBean.ThereBean plan = new PlayTypeBean.TwoBean.ThereBean();
        plan.setLotteryId("101");
        plan.setLotteryPlayCode("2401");
        plan.setPlanningMode(2);
        plan.setPlanMoney("300");
        // plan_details opens the plan for viewing only, with its values filled in.
        SettingPlanActivity settings = open(extra("plan_details", plan));
        assertEquals("查看方案", text(settings, R.id.tv_title));
        assertEquals("300", text(settings, R.id.et_fazj));
        // A tap on v_zhedang answers with the view-only toast.
        settings.findViewById(R.id.v_zhedang).performClick();
        assertEquals("此页面仅供查看", latestToast());
    }

    @Test
    public void menusAndEachMultiplesScreenSetThePlan() throws Exception {
        StandInServer server = TestSupport.server();
        SettingPlanActivity settings = open(PlanScreens.choose("固定号码", "重庆时时彩", "前二", "组选复式", "倍投方案"));
        PlayTypeBean.TwoBean.ThereBean plan = settings.getPBean();
        // a new plan: 元 (the platform's note amount 2) and 分享; 厘 scales it by 0.001
        assertEquals("元模式", text(settings, R.id.tv_lrms_2));
        assertEquals("2", plan.getUnit());
        assertEquals("1", plan.getIsFx());
        menu(settings, R.id.ll_lrms_2, "厘模式");
        assertEquals("0.002", plan.getUnit());

        // 高级倍投: cancelled leaves 无, then a named table
        menu(settings, R.id.ll_lrms, "高级倍投");
        // Cancelling the multiples screen leaves 无 on the row.
        Activity times = multiples(settings);
        times.findViewById(R.id.tv_cancel).performClick();
        returnResult(settings, times);
        assertEquals("无", text(settings, R.id.tv_btfa));
        times = multiples(settings);
        type(times, R.id.et_name, "三连");
        type(times, R.id.et_multiple_list, "1,3,9");
        times.findViewById(R.id.tv_confirm).performClick();
        returnResult(settings, times);
        assertEquals("三连", text(settings, R.id.tv_btfa));
        // The typed list 1,3,9 is kept on the bean as a JSON array of strings.
        assertEquals("[\"1\",\"3\",\"9\"]", plan.getSeniorMultiple());

        // 小白倍投 and 一键倍投 need the note count that the mode fragment works out
        type(settings, R.id.et_input, "0123");
        // 600 ms lets the fragment's count, run 500 ms after typing, finish before the mode needs
        // it.
        later(600);
        menu(settings, R.id.ll_lrms, "小白倍投");
        // 小白 cancelled: 无, and the 高级 table is kept
        times = multiples(settings);
        times.findViewById(R.id.tv_cancel).performClick();
        returnResult(settings, times);
        assertEquals("无", text(settings, R.id.tv_btfa));
        // Cancelling 小白 leaves the 高级 table on the bean untouched.
        assertEquals("[\"1\",\"3\",\"9\"]", plan.getSeniorMultiple());
        times = multiples(settings);
        type(times, R.id.et_name, "小白一号");
        type(times, R.id.et_multiple_list, "1,2");
        times.findViewById(R.id.tv_confirm).performClick();
        returnResult(settings, times);
        assertEquals("小白一号", text(settings, R.id.tv_btfa));
        // 小白 keeps its own list in xiaoBaiMultiple, also as a JSON array.
        assertEquals("[\"1\",\"2\"]", plan.getXiaoBaiMultiple());

        menu(settings, R.id.ll_lrms, "一键倍投");
        times = multiples(settings);
        type(times, R.id.et_multiple_list, "1,2,3");
        times.findViewById(R.id.tv_confirm).performClick();
        returnResult(settings, times);
        // Without rb_wave, 一键 stays 直线 and keeps the list as typed, comma separated, in
        // simpleMultipleKeytimes.
        assertEquals("一键倍投(直线)模式", text(settings, R.id.tv_btfa));
        assertEquals("1,2,3", plan.getSimpleMultipleKeytimes());
        times = multiples(settings);
        // rb_wave switches 一键 to 推波, with its own name and list.
        times.findViewById(R.id.rb_wave).performClick();
        type(times, R.id.et_name, "推波");
        type(times, R.id.et_multiple_list, "2,4");
        times.findViewById(R.id.tv_confirm).performClick();
        returnResult(settings, times);
        assertEquals("一键倍投(推波)模式", text(settings, R.id.tv_btfa));
        // a new 高级 table, then 一键 again: what is saved is the 推波 chosen under 一键
        menu(settings, R.id.ll_lrms, "高级倍投");
        times = multiples(settings);
        type(times, R.id.et_name, "双倍");
        type(times, R.id.et_multiple_list, "1,2");
        times.findViewById(R.id.tv_confirm).performClick();
        returnResult(settings, times);
        // Picking 一键 again must restore its 推波 choice over the newer 高级 table.
        menu(settings, R.id.ll_lrms, "一键倍投");

        type(settings, R.id.et_fazj, "800");
        save(settings);
        await(() -> server.getPlans().size() == 1);
        // The saved plan has bettingModel 4 and SeniorMultiple holding the 推波 list 2,4, not 双倍's
        // 1,2; the 厘 unit still holds.
        assertEquals("4", server.getPlans().get(0).get("bettingModel"));
        assertEquals("[\"2\",\"4\"]", server.getPlans().get(0).get("SeniorMultiple"));
        assertEquals("0.002", server.getPlans().get(0).get("unit"));
    }

    @Test
    public void renXuanCountsPositionsAndSendsTheChosenPrizes() {
        StandInServer server = TestSupport.server();
        SettingPlanActivity settings = open(PlanScreens.choose("固定号码", "重庆时时彩", "任选二", "直选单式", "任选方案"));
        CheckBox hundreds = settings.findViewById(R.id.cb_b);
        CheckBox tens = settings.findViewById(R.id.cb_s);
        // 1050: 十 and 个 ticked, C(2, 2) = 1 prize; the count reaches the fragment: 1 x 100 notes
        assertTrue(tens.isChecked() && ((CheckBox) settings.findViewById(R.id.cb_g)).isChecked());
        assertEquals("中1", text(settings, R.id.tv_lrms_4));
        // Two groups of digits are typed; the count shows only after the fragment's delayed pass,
        // hence the wait of 1100 ms.
        type(settings, R.id.et_input, "01,23");
        later(1100);
        assertTrue(text(settings, R.id.tv_count).endsWith("共100注】"));

        // Unticking 十 leaves only 个, below the two positions 任选二 needs, so the screen toasts.
        tens.performClick();
        assertEquals("请至少选择2个位置", latestToast());
        later(1100);
        type(settings, R.id.et_fazj, "600");
        // With too few positions, save sends nothing.
        save(settings);
        later(1000);
        assertTrue(server.getPlans().isEmpty());

        // 百, 十, 个: C(3, 2) = 3 prizes, 3 x 100 notes; 中2 left out in the prize dialog
        tens.performClick();
        hundreds.performClick();
        // A third position raises the prizes to 中1, 中2 and 中3 at once.
        assertEquals("中1,中2,中3", text(settings, R.id.tv_lrms_4));
        later(1100);
        assertTrue(text(settings, R.id.tv_count).endsWith("共300注】"));
        settings.findViewById(R.id.ll_lrms_4).performClick();
        Dialog prizes = ShadowDialog.getLatestDialog();
        // Item 1 is 中2; tapping it unticks it before confirm.
        itemAt(prizes.findViewById(R.id.rv_content), 1).findViewById(R.id.tv_plan_type).performClick();
        prizes.findViewById(R.id.bt_confirm).performClick();
        assertEquals("中1,中3", text(settings, R.id.tv_lrms_4));

        save(settings);
        await(() -> server.getPlans().size() == 1);
        assertEquals("1050", server.getPlans().get(0).get("lotteryPlayCode"));
        // zjsz carries the kept prize numbers, and wzxx carries the ticked positions 百, 十 and 个 as
        // 2,3,4.
        assertEquals("1,3", server.getPlans().get(0).get("zjsz"));
        assertEquals("2,3,4", server.getPlans().get(0).get("wzxx"));
    }

    // ---------- the screens as a user drives them ----------

    static SettingPlanActivity open(Intent intent) {
        // setup takes the activity through create, start and resume; the idle then runs the work
        // the screen posted while starting.
        SettingPlanActivity settings = Robolectric.buildActivity(SettingPlanActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    static Intent extra(String key, PlayTypeBean.TwoBean.ThereBean bean) {
        // Targets SettingPlanActivity explicitly, with the bean under the given key as the only
        // extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingPlanActivity.class);
        intent.putExtra(key, bean);
        return intent;
    }

    /**
     * Lets the mode fragment count the numbers (it does so 500 ms after typing), then taps save
     */
    static void save(Activity settings) {
        // 600 ms is just past the fragment's 500 ms delay; the idle after the tap runs what the
        // click posted.
        later(600);
        settings.findViewById(R.id.ll_tv_addplan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the menu row rowId and taps the entry named name in its popup
     */
    static void menu(Activity activity, int rowId, String name) {
        activity.findViewById(rowId).performClick();
        // The row opens a PopupWindow, and the latest one the application has shown is taken as
        // this row's.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(com.obvalia.library_base.R.id.rv_play_type);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Entries are matched by their tv_model_name text; that id comes from library_middle's
            // R, while the list id comes from library_base's.
            if (name.equals(text(itemAt(list, i), com.obvalia.library_middle.R.id.tv_model_name))) {
                itemAt(list, i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A missing entry fails the test instead of silently tapping nothing.
        throw new AssertionError("no menu entry " + name);
    }

    /**
     * Taps the multiples row; returns the multiples screen it started
     */
    static Activity multiples(Activity settings) throws ClassNotFoundException {
        settings.findViewById(R.id.ll_btfa).performClick();
        // The multiples screen is the activity the row started for a result.
        return startedForResult(settings);
    }

    /**
     * What getLotteryPlayCodeBonusArray reports: "success" or "error"
     */
    private static String lotteryBonus(String lotteryId) {
        AtomicReference<String> result = new AtomicReference<>();
        PlanHallHelper.getInstance().getLotteryPlayCodeBonusArray(lotteryId, new OnGetLotteryBonusListener() {
            @Override
            public void onGetLotteryBonusSuccess() {
                result.set("success");
            }

            @Override
            public void onError() {
                result.set("error");
            }
        });
        // Reads the slot at once without waiting, so it holds a value only if the listener was
        // called before getLotteryPlayCodeBonusArray returned; otherwise this returns null.
        return result.get();
    }
}
