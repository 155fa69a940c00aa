/*
 * Covers the modes whose plan comes from a choice rather than typed numbers. Modes 1, 3 and 6 show
 * the lottery and play from the launch extras and save to the server's plan list. Mode 7 opens
 * with an ExternalPlanDialog, needs a multiple list before it can save, and sends its plan to the
 * cloud list, leaving the plan list empty. The last test builds the dialog by hand with type 6 and
 * records the events its guide button posts.
 */
package com.obvalia.planhall.mode;

import android.app.Dialog;
import android.content.Intent;

import com.obvalia.library_base.eventBean.ShowYunCenterEvent;
import com.obvalia.library_base.eventBean.YunEvent;
import com.obvalia.module_planhall.R;
import com.obvalia.module_planhall.activity.ExternalPlanGuideActivity;
import com.obvalia.module_planhall.activity.SettingPlanActivity;
import com.obvalia.module_planhall.widget.ExternalPlanDialog;
import com.obvalia.stub.StandInServer;
import com.obvalia.testing.Events;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

import static com.obvalia.planhall.mode.ModeScreens.savedPlan;
import static com.obvalia.planhall.mode.ModeScreens.tap;
import static com.obvalia.testing.TestSupport.await;
import static com.obvalia.testing.TestSupport.latestToast;
import static com.obvalia.testing.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The modes without number input: 1 冷热出号, 3 高级开某投某, 6 内置计划 (saved with addPlansUp) and
 * 7 外置计划 (added to the cloud with add_plans)
 */
@RunWith(RobolectricTestRunner.class)
public class PlanInfoModesTest {

    @Test
    public void modes1And3And6ShowTheirChoiceAndSaveIt() {
        for (int mode : new int[]{1, 3, 6}) {
            Intent intent = ModeScreens.intent(mode, "1005");
            // Only mode 6 gets a collection_plan_id, and planId is expected to echo it; the other
            // modes expect an empty planId.
            intent.putExtra("collection_plan_id", mode == 6 ? "jh-7" : "");
            SettingPlanActivity activity = ModeScreens.open(intent);
            // Both labels are built from the launch extras lottery_name and lottery_playcode_name.
            assertEquals("彩种：重庆时时彩", text(activity, R.id.tv_plan_lottery));
            assertEquals("玩法：玩法1005", text(activity, R.id.tv_plan_play));
            tap(activity.findViewById(R.id.bt_save));
            Map<String, String> plan = savedPlan(StandInServer.get());
            assertEquals(String.valueOf(mode), plan.get("planningMode"));
            assertEquals("1005", plan.get("lotteryPlayCode"));
            assertEquals(mode == 6 ? "jh-7" : "", plan.get("planId"));
        }
    }

    @Test
    public void mode7ShowsItsGuideAndAddsThePlanToTheCloud() {
        SettingPlanActivity activity = ModeScreens.open(7, "1407");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExternalPlanDialog);
        // The dialog shown on opening is expected to carry the text external_plan_text_1.
        assertEquals(activity.getString(R.string.external_plan_text_1), text(dialog.getWindow().getDecorView(), R.id.tv_text));
        tap(dialog.findViewById(R.id.tv_guide));
        // getNextStartedActivity takes each started intent off the queue, so the next check sees
        // only the start caused by tv_right.
        assertEquals(ExternalPlanGuideActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(activity.findViewById(R.id.tv_right));
        assertEquals(ExternalPlanGuideActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tap(activity.findViewById(R.id.bt_save));
        // The save is refused until a multiple list is set.
        assertEquals("请设置倍数", latestToast());
        tap(activity.findViewById(R.id.ll_btfa));
        Intent multiple = new Intent().putExtra("AutoMultipleList", "1,2,4");
        // The page that ll_btfa started is answered directly with AutoMultipleList "1,2,4", and
        // the cloud plan then carries that list as SimpleMultiple.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 9523, multiple);
        tap(activity.findViewById(R.id.bt_save));
        StandInServer server = StandInServer.get();
        // The cloud save is waited for rather than read at once.
        await(() -> !server.getCloudPlans().isEmpty());
        Map<String, String> plan = server.getCloudPlans().get(0);
        // The cloud plan's key is spelled planingMode, not planningMode as in the plan list.
        assertEquals("7", plan.get("planingMode"));
        assertEquals("1,2,4", plan.get("SimpleMultiple"));
        assertEquals("1407", plan.get("lotteryPlayCode"));
        // LoginID is the test account that ModeScreens.open signs in with.
        assertEquals("test01", plan.get("LoginID"));
        assertTrue(server.getPlans().isEmpty());
    }

    /**
     * Type 6 of the dialog closes the page and calls up the cloud centre instead of the guide
     */
    @Test
    public void externalDialogType6ClosesThePageWithItsEvents() {
        SettingPlanActivity activity = ModeScreens.open(7, "1407");
        // Events are recorded from this point until stop, so the list covers creating the dialog,
        // showing it and tapping its guide button.
        Events events = Events.listen();
        ExternalPlanDialog dialog = new ExternalPlanDialog(activity, 6);
        dialog.show();
        tap(dialog.findViewById(R.id.tv_guide));
        events.stop();
        assertTrue(activity.isFinishing());
        // Only the two event classes named are kept, and they are expected in this order.
        assertEquals(Arrays.asList("YunEvent", "ShowYunCenterEvent"), events.names(YunEvent.class, ShowYunCenterEvent.class));
    }
}
