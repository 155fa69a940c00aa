package com.obvalia.planhall;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.obvalia.module_planhall.R;
import com.obvalia.module_planhall.activity.PlanHallMainActivity;
import com.obvalia.module_planhall.adapter.PlanTypeSelectAdapter;
import com.obvalia.module_planhall.bean.PlanTypeSelectBean;

import org.robolectric.Robolectric;

import java.util.List;

import static com.obvalia.testing.TestSupport.await;
import static org.junit.Assert.assertNotNull;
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

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Signs in through the form and waits for the plan choice
     */
    static PlanHallMainActivity signedIn(String user) {
        PlanHallMainActivity main = launcher();
        type(main, R.id.et_user_name, user);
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

    /**
     * The row view at position, the list laid out first as the screen would
     */
    static View itemAt(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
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
        PlanHallMainActivity main = signedIn("test01");
        pick(main, R.id.rv_plan_type, type);
        pick(main, R.id.rv_lottery, lottery);
        pick(main, R.id.rv_parent_play_code, group);
        pick(main, R.id.rv_play_code, playCode);
        type(main, R.id.et_plan_name, planName);
        main.findViewById(R.id.bt_next).performClick();
        return shadowOf(main).getNextStartedActivity();
    }
}
