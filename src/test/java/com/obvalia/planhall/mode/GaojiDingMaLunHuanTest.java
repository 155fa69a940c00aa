package com.obvalia.planhall.mode;

import android.widget.LinearLayout;

import com.obvalia.module_planhall.R;
import com.obvalia.module_planhall.activity.AddGameDetailActivity;
import com.obvalia.module_planhall.activity.SettingPlanActivity;
import com.obvalia.module_planhall.bean.GaojiItemDataBean;
import com.obvalia.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.obvalia.planhall.mode.ModeScreens.dialogMessage;
import static com.obvalia.planhall.mode.ModeScreens.savedPlan;
import static com.obvalia.planhall.mode.ModeScreens.tap;
import static com.obvalia.planhall.mode.ModeScreens.type;
import static com.obvalia.testing.TestSupport.latestToast;
import static com.obvalia.testing.TestSupport.returnResult;
import static com.obvalia.testing.TestSupport.startedForResult;
import static com.obvalia.testing.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 5 高级定码轮换 (GaojiDingMaLunHuanFragment) with its rounds edited in AddGameDetailActivity
 */
@RunWith(RobolectricTestRunner.class)
public class GaojiDingMaLunHuanTest {

    /**
     * tv_add opens the round editor; the numbers and jumps typed there come back as a row
     */
    private static AddGameDetailActivity openRound(SettingPlanActivity activity) throws ClassNotFoundException {
        tap(activity.findViewById(R.id.tv_add));
        // The cast only holds when tv_add really started the round editor; when too few positions
        // are chosen no activity starts, and the second test checks that case with a null instead.
        return (AddGameDetailActivity) startedForResult(activity);
    }

    private static void confirm(SettingPlanActivity activity, AddGameDetailActivity round, String number, String winTo, String loseTo) {
        type(round, R.id.et_input, number);
        type(round, R.id.et_win_to, winTo);
        type(round, R.id.et_lose_to, loseTo);
        tap(round.findViewById(R.id.bt_confirm));
        // The activity only sees the editor's result once returnResult delivers it, so without
        // this call no row would be added.
        returnResult(activity, round);
    }

    @Test
    public void mode5SavesItsRoundsWithTheirJumps() throws Exception {
        SettingPlanActivity activity = ModeScreens.open(5, "1407");
        // Saving before any round exists is refused with a toast, and nothing is sent.
        tap(activity.findViewById(R.id.bt_save));
        assertEquals("请添加局数", latestToast());

        AddGameDetailActivity first = openRound(activity);
        // The editor is titled with the number the new round will get, here the first.
        assertEquals("第1局", text(first, R.id.tv_title));
        confirm(activity, first, "01,23", "2", "1");
        confirm(activity, openRound(activity), "5,6", "1", "2");
        LinearLayout rows = activity.findViewById(R.id.ll_content);
        assertEquals("第2局", text(rows.getChildAt(1), R.id.tv_sort));
        // The first round, typed as "01,23" on play 1407, is counted as 4; the saved bean below
        // repeats that count.
        assertEquals("4", text(rows.getChildAt(0), R.id.tv_count));

        tap(activity.findViewById(R.id.bt_save));
        // betNumber carries a serialized list that arrayGaojiItemDataBeanFromData turns back into
        // beans; the typed win jump ends up in zhonghou and the lose jump in guahou, e.g. the
        // first round typed win 2 and has zhonghou 2.
        List<GaojiItemDataBean> saved = GaojiItemDataBean.arrayGaojiItemDataBeanFromData(
                savedPlan(StandInServer.get()).get("betNumber"));
        assertEquals(2, saved.size());
        assertEquals("01,23", saved.get(0).getHm());
        assertEquals(2, saved.get(0).getZhonghou());
        assertEquals(4, saved.get(0).getCount());
        assertEquals(2, saved.get(1).getJushu());
        assertEquals(2, saved.get(1).getGuahou());
    }

    @Test
    public void mode5ChecksTheRoundAndItsJumps() throws Exception {
        SettingPlanActivity activity = ModeScreens.open(5, "1050");
        AddGameDetailActivity round = openRound(activity);
        tap(round.findViewById(R.id.bt_confirm));
        assertEquals("请输入投注号码", latestToast());
        type(round, R.id.et_input, "21 12,3");
        tap(round.findViewById(R.id.bt_confirm));
        // The input "21 12,3" is expected to be rewritten in the box as "12,21", with a dialog
        // saying that numbers were filtered.
        assertEquals("已过滤不符合规则的号码", dialogMessage());
        assertEquals("12,21", text(round, R.id.et_input));
        tap(round.findViewById(R.id.bt_confirm));
        assertEquals("请输入中后跳转局数", latestToast());
        // With the win jump still empty the editor stays open and sets no result, so no row is
        // added.
        assertNull(shadowOf(round).getResultIntent());
        // a jump past the last row
        confirm(activity, round, "12,21", "2", "1");
        // With one round only, a win jump to round 2 points past the end, so the save is refused
        // with a toast naming round 1.
        tap(activity.findViewById(R.id.bt_save));
        assertEquals("第1局中后跳转失效", latestToast());

        // After this one position tap fewer than two positions remain, so tv_add shows a toast
        // instead of starting the editor, and no plan is saved.
        tap(activity.findViewById(R.id.cb_s));
        tap(activity.findViewById(R.id.tv_add));
        assertEquals("请至少选择2个位置", latestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(StandInServer.get().getPlans().isEmpty());
    }
}
