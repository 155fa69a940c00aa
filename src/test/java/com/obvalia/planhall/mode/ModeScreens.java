package com.obvalia.planhall.mode;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obvalia.module_planhall.R;
import com.obvalia.module_planhall.activity.SettingPlanActivity;
import com.obvalia.stub.StandInServer;
import com.obvalia.testing.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static com.obvalia.testing.TestSupport.await;
import static com.obvalia.testing.TestSupport.later;

/**
 * SettingPlanActivity opened in one plan mode with the launch extras that the plan choice gives it
 */
final class ModeScreens {

    private ModeScreens() {
    }

    /**
     * The launch extras of a plan on lottery 101 (重庆时时彩)
     */
    static Intent intent(int mode, String playCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingPlanActivity.class);
        intent.putExtra("plan_name", "方案" + mode);
        intent.putExtra("plan_type", String.valueOf(mode));
        intent.putExtra("lottery_id", "101");
        intent.putExtra("lottery_name", "重庆时时彩");
        intent.putExtra("lottery_playcode", playCode);
        intent.putExtra("lottery_playcode_name", "玩法" + playCode);
        intent.putExtra("collection_plan_id", "");
        intent.putExtra("is_external_plan", false);
        return intent;
    }

    static SettingPlanActivity open(int mode, String playCode) {
        return open(intent(mode, playCode));
    }

    /**
     * Signed in as test01, the screen started with these extras and its first position count in
     */
    static SettingPlanActivity open(Intent intent) {
        TestSupport.server();
        TestSupport.signedInWithConfig();
        SettingPlanActivity activity = Robolectric.buildActivity(SettingPlanActivity.class, intent).setup().get();
        later(1100);
        return activity;
    }

    /**
     * A tap past the fast-click guard, then time for what it sets off (a position change reaches
     * the groups after 500 ms, their recount 500 ms later)
     */
    static void tap(View view) {
        TestSupport.tap(view);
        later(1100);
    }

    static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    static void type(View parent, int id, String text) {
        TestSupport.type(parent, id, text);
        later(600);
    }

    /**
     * The message of the SimpleMessageDialog shown last
     */
    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_simple_message))
                .getText().toString();
    }

    /**
     * The plan that the last save sent to the stand-in
     */
    static Map<String, String> savedPlan(StandInServer server) {
        await(() -> !server.getPlans().isEmpty());
        List<Map<String, String>> plans = server.getPlans();
        return plans.get(plans.size() - 1);
    }
}
