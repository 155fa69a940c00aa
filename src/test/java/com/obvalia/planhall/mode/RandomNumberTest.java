/*
 * Drives planning mode 0 of SettingPlanActivity under Robolectric, opened by ModeScreens.open with
 * a mode and a code string. Each test types counts into the rows of ll_random_position and taps
 * generate. It then reads what the screen gives back: toasts, the number and note count, the
 * started intent, EventBus events or the plan StandInServer.get() recorded. The taps must run in
 * order, since each check depends on the state the earlier taps left.
 */
package com.obvalia.planhall.mode;

import android.content.Intent;
import android.widget.LinearLayout;

import com.obvalia.module_planhall.R;
import com.obvalia.module_planhall.activity.SettingPlanActivity;
import com.obvalia.module_planhall.event.RXSelectPlanCountEvent;
import com.obvalia.stub.StandInServer;
import com.obvalia.testing.Events;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.obvalia.planhall.mode.ModeScreens.savedPlan;
import static com.obvalia.planhall.mode.ModeScreens.tap;
import static com.obvalia.planhall.mode.ModeScreens.type;
import static com.obvalia.testing.TestSupport.latestToast;
import static com.obvalia.testing.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 0 随机号码 (RandomNumberFragment over RandomNumberPresenter)
 */
@RunWith(RobolectricTestRunner.class)
public class RandomNumberTest {

    @Test
    public void mode0GeneratesCountsAndSavesItsNumbers() {
        // With code 1407 the screen builds two position rows, the first labelled 万位.
        SettingPlanActivity activity = ModeScreens.open(0, "1407");
        LinearLayout rows = activity.findViewById(R.id.ll_random_position);
        assertEquals(2, rows.getChildCount());
        assertEquals("万位", text(rows.getChildAt(0), R.id.tv_position));
        // Save and the ll_btfa button are both refused while no number has been generated.
        tap(activity.findViewById(R.id.bt_save));
        assertEquals("请先生成号码", latestToast());
        tap(activity.findViewById(R.id.ll_btfa));
        assertEquals("请设置注数", latestToast());

        // Eleven is one more than the per-position cap that the toast names, so generation is
        // refused.
        type(rows.getChildAt(0), R.id.et_count, "11");
        tap(activity.findViewById(R.id.bt_generate));
        assertEquals("每个位置最多10个", latestToast());

        type(rows.getChildAt(0), R.id.et_count, "2");
        type(rows.getChildAt(1), R.id.et_count, "3");
        // Counts 2 and 3 give a two-digit group and a three-digit group, which makes 2 × 3 = 6
        // notes.
        tap(activity.findViewById(R.id.bt_generate));
        String number = text(activity, R.id.tv_random_number);
        assertTrue(number, number.matches("\\d\\d,\\d\\d\\d"));
        assertEquals("共6注", text(activity, R.id.tv_count));
        // 小白倍投 opens with the note count
        tap(activity.findViewById(R.id.ll_btfa));
        // getNextStartedActivity takes the intent off Robolectric's queue, so it can be read only
        // once.
        Intent xiaoBai = shadowOf(activity).getNextStartedActivity();
        assertEquals(6, xiaoBai.getIntExtra("note_num", 0));

        tap(activity.findViewById(R.id.bt_save));
        // The saved fields must match what the screen showed: the same number, 6 notes and mode 0.
        Map<String, String> plan = savedPlan(StandInServer.get());
        assertEquals(number, plan.get("betNumber"));
        assertEquals("6", plan.get("noteNumberStr"));
        assertEquals("0", plan.get("planningMode"));
    }

    /**
     * 任选直选复式: the rows with numbers become the screen's positions
     */
    @Test
    public void mode0PassesItsPositionsToTheScreen() {
        SettingPlanActivity activity = ModeScreens.open(0, "1049");
        // Listening starts after the screen has opened, so only the events from the typing and the
        // generate tap are kept.
        Events events = Events.listen();
        LinearLayout rows = activity.findViewById(R.id.ll_random_position);
        type(rows.getChildAt(1), R.id.et_count, "2");
        type(rows.getChildAt(3), R.id.et_count, "3");
        tap(activity.findViewById(R.id.bt_generate));
        events.stop();
        List<RXSelectPlanCountEvent> counts = events.of(RXSelectPlanCountEvent.class);
        // Only the last event is checked; with rows 1 and 3 filled out of five, just those indexes
        // are true.
        assertEquals(Arrays.asList(false, true, false, true, false), counts.get(counts.size() - 1).getSelectPositionList());
    }

    @Test
    public void mode0AsksForPositions() {
        SettingPlanActivity activity = ModeScreens.open(0, "1050");
        LinearLayout rows = activity.findViewById(R.id.ll_random_position);
        type(rows.getChildAt(0), R.id.et_count, "4");
        tap(activity.findViewById(R.id.bt_generate));
        assertEquals("共4注", text(activity, R.id.tv_count));
        tap(activity.findViewById(R.id.cb_s));
        // After the cb_s tap the count reads 0 although row 0 still holds 4, and save is then
        // refused.
        assertEquals("共0注", text(activity, R.id.tv_count));
        tap(activity.findViewById(R.id.bt_save));
        assertEquals("请至少选择2个位置", latestToast());
        // The refusal comes before any request, so the server holds no plan.
        assertTrue(StandInServer.get().getPlans().isEmpty());
    }
}
