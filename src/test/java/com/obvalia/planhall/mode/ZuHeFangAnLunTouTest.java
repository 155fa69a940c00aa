/*
 * Exercises planning mode 8 of SettingPlanActivity. Numbers typed into et_input and added with
 * tv_add become rows of the recyclerview, and save sends them to StandInServer as a JSON array in
 * betNumber. The tests check the refusals for empty input, filtered digits and too many groups,
 * the note count of each row, and delete. They also check how codes 1050, 1701 and 1601 change the
 * screen.
 */
package com.obvalia.planhall.mode;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvalia.module_planhall.R;
import com.obvalia.module_planhall.activity.SettingPlanActivity;
import com.obvalia.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.obvalia.planhall.mode.ModeScreens.dialogMessage;
import static com.obvalia.planhall.mode.ModeScreens.savedPlan;
import static com.obvalia.planhall.mode.ModeScreens.tap;
import static com.obvalia.planhall.mode.ModeScreens.type;
import static com.obvalia.testing.TestSupport.itemAt;
import static com.obvalia.testing.TestSupport.latestToast;
import static com.obvalia.testing.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 8 组合方案轮投 (ZuHeFangAnLunTouFragment)
 */
@RunWith(RobolectricTestRunner.class)
public class ZuHeFangAnLunTouTest {

    /**
     * Types into et_input and then taps tv_add, so the add reads exactly this text.
     */
    private static void add(SettingPlanActivity activity, String number) {
        type(activity, R.id.et_input, number);
        tap(activity.findViewById(R.id.tv_add));
    }

    @Test
    public void mode8SavesItsGroupsAsJsonListWithTheFixedBonus() {
        SettingPlanActivity activity = ModeScreens.open(8, "1407");
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // tv_zwjh shows while the list is empty and is gone once groups exist.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_zwjh).getVisibility());
        tap(activity.findViewById(R.id.bt_save));
        assertEquals("请添加投注号码", latestToast());
        add(activity, "");
        assertEquals("请输入投注号码", latestToast());
        // The dialog reports the filtered numbers and the input is rewritten instead of being
        // added: 10 comes back as 01 and 332 as 23.
        add(activity, "10,332");
        assertEquals("已过滤不符合规则的号码", dialogMessage());
        assertEquals("01,23", text(activity, R.id.et_input));
        assertEquals(0, list.getAdapter().getItemCount());

        // This tap adds the rewritten 01,23 left in the input, the first of three groups.
        tap(activity.findViewById(R.id.tv_add));
        add(activity, "0,1");
        add(activity, "5,6");
        assertEquals(View.GONE, activity.findViewById(R.id.tv_zwjh).getVisibility());
        // Row 1 is 0,1, one digit at each of two positions, so 1 × 1 = 1 note.
        View second = itemAt(list, 1);
        assertEquals("共1注", text(second, R.id.tv_count));
        tap(second.findViewById(R.id.tv_delete));
        assertEquals(2, list.getAdapter().getItemCount());

        tap(activity.findViewById(R.id.bt_save));
        Map<String, String> plan = savedPlan(StandInServer.get());
        // The JSON keeps the order of adding, with 0,1 removed and 5,6 left as typed.
        assertEquals("[\"01,23\",\"5,6\"]", plan.get("betNumber"));
        // The bonus is saved as 19.56 although the test never enters one.
        assertEquals("19.56", plan.get("buyBonusStr"));
        assertEquals("8", plan.get("planningMode"));
    }

    @Test
    public void mode8RenXuanAddsAndSavesItsGroupsWithoutPositions() {
        SettingPlanActivity activity = ModeScreens.open(8, "1050");
        // Code 1050 hides ll_view_4, and its group is saved as typed, with no positions.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_view_4).getVisibility());
        add(activity, "01,23");
        assertEquals("共2注", text(itemAt(activity.findViewById(R.id.recyclerview), 0), R.id.tv_count));
        tap(activity.findViewById(R.id.bt_save));
        assertEquals("[\"01,23\"]", savedPlan(StandInServer.get()).get("betNumber"));
    }

    @Test
    public void mode8SavesDragonTigerAsDigits() {
        SettingPlanActivity activity = ModeScreens.open(8, "1701");
        // Dragon and tiger are saved as digits: 虎 becomes 1 and 龙 becomes 0.
        add(activity, "虎,龙");
        tap(activity.findViewById(R.id.bt_save));
        assertEquals("[\"1,0\"]", savedPlan(StandInServer.get()).get("betNumber"));
    }

    @Test
    public void mode8StopsAtTheGroupLimit() {
        SettingPlanActivity activity = ModeScreens.open(8, "1601");
        // Six adds, of 12340 to 12345; the sixth is refused with the five-group toast.
        for (int i = 0; i < 6; i++) {
            add(activity, "1234" + i);
        }
        assertEquals("最大支持5组", latestToast());
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // Adding never saves a plan; only bt_save sends one, and it is not tapped here.
        assertTrue(StandInServer.get().getPlans().isEmpty());
    }
}
