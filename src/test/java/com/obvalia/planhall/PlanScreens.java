package com.obvalia.planhall;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvalia.module_planhall.R;
import com.obvalia.module_planhall.activity.PlanHallMainActivity;
import com.obvalia.module_planhall.adapter.PlanTypeSelectAdapter;
import com.obvalia.module_planhall.bean.PlanTypeSelectBean;

import org.robolectric.Robolectric;

import java.util.List;

import static com.obvalia.testing.TestSupport.await;
import static com.obvalia.testing.TestSupport.itemAt;
import static com.obvalia.testing.TestSupport.type;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start as a user goes through it: the launcher, its login form and its plan choice
 */
final class PlanScreens {

    private PlanScreens() {
    }

    /**
     * The launcher, once the platform config has arrived and the login form shows
     */
    static PlanHallMainActivity launcher() {
        PlanHallMainActivity main = Robolectric.buildActivity(PlanHallMainActivity.class).setup().get();
        await(() -> main.findViewById(R.id.ll_login).getVisibility() == View.VISIBLE);
        return main;
    }

    /**
     * Signs in as test01 through the form and waits for the plan choice
     */
    static PlanHallMainActivity signedIn() {
        PlanHallMainActivity main = launcher();
        type(main, R.id.et_user_name, "test01");
        type(main, R.id.et_password, "123456");
        main.findViewById(R.id.bt_login).performClick();
        await(() -> main.findViewById(R.id.sv_plan).getVisibility() == View.VISIBLE);
        return main;
    }

    /**
     * Taps the item named name in the list recyclerViewId (as the user does, through its holder)
     */
    static void pick(Activity activity, int recyclerViewId, String name) {
        RecyclerView list = activity.findViewById(recyclerViewId);
        await(() -> indexOf(list, name) >= 0);
        itemAt(list, indexOf(list, name)).findViewById(R.id.tv_plan_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int indexOf(RecyclerView list, String name) {
        List<PlanTypeSelectBean> data = ((PlanTypeSelectAdapter) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (name.equals(data.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Signed in as test01: picks the type, lottery, play group and play code, names the plan and
     * taps Next; returns the intent that starts SettingPlanActivity
     */
    static Intent choose(String type, String lottery, String group, String playCode, String planName) {
        PlanHallMainActivity main = signedIn();
        pick(main, R.id.rv_plan_type, type);
        pick(main, R.id.rv_lottery, lottery);
        pick(main, R.id.rv_parent_play_code, group);
        pick(main, R.id.rv_play_code, playCode);
        type(main, R.id.et_plan_name, planName);
        main.findViewById(R.id.bt_next).performClick();
        return shadowOf(main).getNextStartedActivity();
    }
}
