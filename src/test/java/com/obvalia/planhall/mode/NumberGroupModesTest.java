package com.obvalia.planhall.mode;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obvalia.module_planhall.R;
import com.obvalia.module_planhall.activity.SettingPlanActivity;
import com.obvalia.module_planhall.fragment.GuDingHaoMaFragment;
import com.obvalia.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Map;

import static com.obvalia.planhall.mode.ModeScreens.dialogMessage;
import static com.obvalia.planhall.mode.ModeScreens.savedPlan;
import static com.obvalia.planhall.mode.ModeScreens.tap;
import static com.obvalia.planhall.mode.ModeScreens.type;
import static com.obvalia.testing.TestSupport.latestToast;
import static com.obvalia.testing.TestSupport.later;
import static com.obvalia.testing.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 2 固定号码 (GuDingHaoMaFragment) and 4 定码轮换 (DingMaLunHuanFragment): groups of typed bet numbers
 */
@RunWith(RobolectricTestRunner.class)
public class NumberGroupModesTest {

    @Test
    public void mode2SavesItsNumbersAndNoteCount() {
        SettingPlanActivity activity = ModeScreens.open(2, "1407");
        View group = ((LinearLayout) activity.findViewById(R.id.ll_content)).getChildAt(0);
        // "10,332" is expected to come back from the filter as "01,23".
        type(group, R.id.et_input, "10,332");
        tap(activity.findViewById(R.id.ll_tv_addplan));
        assertEquals("已过滤不符合规则的号码", dialogMessage());
        assertEquals("01,23", text(group, R.id.et_input));
        // The filter dialog stops the save, so nothing reaches the server.
        assertTrue(StandInServer.get().getPlans().isEmpty());

        type(group, R.id.et_input, "01,23");
        tap(activity.findViewById(R.id.ll_tv_addplan));
        // Once the numbers are valid the save goes through: on play 1407, "01,23" is counted as 4
        // notes and planningMode carries the mode.
        Map<String, String> plan = savedPlan(StandInServer.get());
        assertEquals("01,23", plan.get("betNumber"));
        assertEquals("4", plan.get("noteNumberStr"));
        assertEquals("2", plan.get("planningMode"));
    }

    /**
     * The screen gives GuDingHaoMaFragment one group; more come from its own addNewGroup. Deleting
     * a group must leave the runnables that recount the others when the positions change.
     */
    @Test
    public void mode2DeletingGroupsKeepsTheLastOnesRecount() throws Exception {
        SettingPlanActivity activity = ModeScreens.open(2, "1050");
        GuDingHaoMaFragment fragment = (GuDingHaoMaFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fl_container);
        // addNewGroup is private, so it is reached by reflection to build three groups: the
        // screen's own and those made from "12" and "34".
        Method addNewGroup = GuDingHaoMaFragment.class.getDeclaredMethod("addNewGroup", String.class);
        addNewGroup.setAccessible(true);
        addNewGroup.invoke(fragment, "12");
        addNewGroup.invoke(fragment, "34");
        LinearLayout groups = activity.findViewById(R.id.ll_content);
        // The group made from "34" is kept by reference because each deletion shifts the indexes.
        View last = groups.getChildAt(2);
        // Each delete removes whatever is first at that moment, so two taps leave only the kept
        // group, renumbered as group 1.
        tap(groups.getChildAt(0).findViewById(R.id.tv_delete));
        tap(groups.getChildAt(0).findViewById(R.id.tv_delete));
        assertEquals(1, groups.getChildCount());
        assertEquals("第1组", text(last, R.id.tv_group));

        tap(activity.findViewById(R.id.cb_b));
        // The kept group's count still changes after a position tap, which shows that its recount
        // runnable survived the deletions of the other groups.
        assertEquals("当前预览【3注|共300注】", text(last, R.id.tv_count));
        tap(activity.findViewById(R.id.cb_s));
        tap(activity.findViewById(R.id.cb_g));
        // After the two further position taps fewer than two positions remain, so the save is
        // refused with a toast.
        tap(activity.findViewById(R.id.ll_tv_addplan));
        assertEquals("请至少选择2个位置", latestToast());
        assertTrue(StandInServer.get().getPlans().isEmpty());
    }

    @Test
    public void mode4SavesEachGroupAsJsonList() {
        SettingPlanActivity activity = ModeScreens.open(4, "1407");
        LinearLayout groups = activity.findViewById(R.id.ll_content);
        // An empty group fails the filter too, so even this first save shows the dialog and sends
        // nothing.
        tap(activity.findViewById(R.id.bt_save));
        assertEquals("已过滤不符合规则的号码", dialogMessage());
        assertTrue(StandInServer.get().getPlans().isEmpty());

        type(groups.getChildAt(0), R.id.et_input, "01,23");
        tap(activity.findViewById(R.id.cl_add));
        type(groups.getChildAt(1), R.id.et_input, "5,6");
        tap(activity.findViewById(R.id.bt_save));
        Map<String, String> plan = savedPlan(StandInServer.get());
        // One JSON string per group, in group order.
        assertEquals("[\"01,23\",\"5,6\"]", plan.get("betNumber"));
        assertEquals("4", plan.get("planningMode"));
        assertEquals("1407", plan.get("lotteryPlayCode"));
    }

    /**
     * Filtered numbers, a group without valid numbers and an untouched group are dealt with and
     * shown before anything is saved
     */
    @Test
    public void mode4FiltersAndDropsGroupsBeforeSaving() {
        SettingPlanActivity activity = ModeScreens.open(4, "1407");
        LinearLayout groups = activity.findViewById(R.id.ll_content);
        type(groups.getChildAt(0), R.id.et_input, "10,332");
        tap(activity.findViewById(R.id.cl_add));
        type(groups.getChildAt(1), R.id.et_input, "1");
        tap(activity.findViewById(R.id.cl_add));
        // There are three groups: one that needs filtering, one whose only number "1" is invalid,
        // and one left untouched.
        tap(activity.findViewById(R.id.bt_save));
        assertEquals("已过滤不符合规则的号码", dialogMessage());
        // The save cleans the first group and drops the other two, so one group remains and still
        // nothing is sent.
        assertEquals(1, groups.getChildCount());
        assertEquals("01,23", text(groups.getChildAt(0), R.id.et_input));
        assertTrue(StandInServer.get().getPlans().isEmpty());

        // The second save sends only the cleaned group.
        tap(activity.findViewById(R.id.bt_save));
        assertEquals("[\"01,23\"]", savedPlan(StandInServer.get()).get("betNumber"));
    }

    @Test
    public void mode4StopsAtTheGroupLimit() {
        SettingPlanActivity activity = ModeScreens.open(4, "1601");
        LinearLayout groups = activity.findViewById(R.id.ll_content);
        // Starting from one group, four taps reach five groups; the fifth tap hits the limit, so
        // the count stays 5 and the limit toast is the last one.
        for (int i = 0; i < 5; i++) {
            tap(activity.findViewById(R.id.cl_add));
        }
        assertEquals(5, groups.getChildCount());
        assertEquals("最大支持5组", latestToast());
    }

    /**
     * A group dropped at save time takes its own recount with it, not another group's
     */
    @Test
    public void mode4PositionsRecountTheGroupsLeftAfterADrop() {
        SettingPlanActivity activity = ModeScreens.open(4, "1050");
        LinearLayout groups = activity.findViewById(R.id.ll_content);
        View first = groups.getChildAt(0);
        type(first, R.id.et_input, "12");
        tap(activity.findViewById(R.id.cl_add));
        // The save drops the empty second group and stops there, leaving the first group with
        // "12".
        tap(activity.findViewById(R.id.bt_save));
        assertEquals(1, groups.getChildCount());
        assertEquals("预览(共1注)", text(first, R.id.tv_count));

        tap(activity.findViewById(R.id.cb_b));
        // The remaining group is recounted from 1 to 3 after the position tap, so the drop removed
        // the empty group's recount and not this one's.
        assertEquals("预览(共3注)", text(first, R.id.tv_count));
        tap(activity.findViewById(R.id.cb_s));
        tap(activity.findViewById(R.id.cb_g));
        // Mode 4 applies the same two-position rule as mode 2.
        tap(activity.findViewById(R.id.bt_save));
        assertEquals("请至少选择2个位置", latestToast());
        assertTrue(StandInServer.get().getPlans().isEmpty());
    }

    /**
     * Numbers typed in parts past 4800 characters: the box shows the first part, the save sends all
     */
    @Test
    public void longNumbersTypedInPartsAreSavedWhole() {
        // Builds 1000 four-digit numbers, 0000 to 0999, joined by commas: 4 + 999 × 5 = 4999
        // characters.
        StringBuilder all = new StringBuilder("0000");
        for (int i = 1; i < 1000; i++) {
            all.append(String.format(",%04d", i));
        }
        // Index 4499 = 4 + 899 × 5 is the comma before 0900, so first ends with 0899, rest starts
        // with ",0900", and no number is cut in two.
        String first = all.substring(0, 4499);
        String rest = all.substring(4499);

        // Mode 2 sends the whole string unchanged, and mode 4 wraps it in a one-element JSON
        // array.
        assertEquals(all.toString(), savedInParts(2, R.id.ll_tv_addplan, first, rest));
        assertEquals("[\"" + all + "\"]", savedInParts(4, R.id.bt_save, first, rest));
    }

    /**
     * Mode mode on 1603: first typed, rest appended, then saveId tapped; the betNumber saved
     */
    private static String savedInParts(int mode, int saveId, String first, String rest) {
        SettingPlanActivity activity = ModeScreens.open(mode, "1603");
        View group = ((LinearLayout) activity.findViewById(R.id.ll_content)).getChildAt(0);
        type(group, R.id.et_input, first);
        ((EditText) group.findViewById(R.id.et_input)).append(rest);
        // This gives the directly appended part the same 600 ms wait that type takes after its
        // input.
        later(600);
        tap(activity.findViewById(saveId));
        // savedPlan waits until the server's list is not empty and returns its last entry.
        return savedPlan(StandInServer.get()).get("betNumber");
    }

    /**
     * PK10 (201): a number with a character that is not a digit is dropped where it stands
     */
    @Test
    public void mode4Pk10DropsNumbersWithOtherCharacters() {
        // 3001 一个位置: the full-width comma makes "01，02" one number
        assertEquals("03 预览(共1注)", pk10Filtered("3001", "01，02,03"));
        // 4000 前五, a letter O for a zero: the third place is left empty
        assertEquals("01,02,,04,05 预览(共4注)", pk10Filtered("4000", "01,02,O3,04,05"));
        // 3024 前二单式
        assertEquals("0102 预览(共1注)", pk10Filtered("3024", "0102,O103"));
    }

    private static String pk10Filtered(String playCode, String numbers) {
        // The mode 4 intent is reused with only the lottery id and name switched to 201; the other
        // extras are kept.
        Intent intent = ModeScreens.intent(4, playCode);
        intent.putExtra("lottery_id", "201");
        intent.putExtra("lottery_name", "北京PK10");
        SettingPlanActivity activity = ModeScreens.open(intent);
        View group = ((LinearLayout) activity.findViewById(R.id.ll_content)).getChildAt(0);
        type(group, R.id.et_input, numbers);
        tap(activity.findViewById(R.id.bt_save));
        assertEquals("已过滤不符合规则的号码", dialogMessage());
        // Returns the box text and the count text joined by a space, the form the expected strings
        // in the test above are written in.
        return text(group, R.id.et_input) + " " + text(group, R.id.tv_count);
    }
}
