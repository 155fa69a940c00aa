/*
 * Starts the high-times activity by class name, passing a set_m mode, the lottery id, the plan
 * play code and the note count. The activity is started for a result under the caller's request
 * code. The two public methods differ only in the mode string they pass.
 */
package com.obvalia.library_base.util;

import android.app.Activity;
import android.content.Intent;

import com.obvalia.library_base.bean.PlayBean;

/**
 * 打开倍投设置页（module_planhall 的 HighTimesActivity，按类名启动，library_base 不依赖 module_planhall）。
 * "set_m" 告诉它要哪种结果，与 AutoIsSimple 的编号一致：
 * "0" 小白倍投（结果码 1027），"1" 一键倍投（9523 直线 / 1025 推波），"3" 高级倍投（1025，由 SettingPlanActivity 直接打开）。
 */
public class RouterUtil {

    /**
     * This must match the target's fully qualified class name exactly; a rename of that class is
     * not caught at compile time.
     */
    private static final String HIGH_TIMES_ACTIVITY = "com.obvalia.module_planhall.activity.HighTimesActivity";

    private static final String SET_M_XIAOBAI = "0";
    private static final String SET_M_KEY_TIMES = "1";

    /**
     * 一键倍投
     */
    public static void launchKeyTimes(Activity activity, PlayBean.PlayListBean.ThereBean bean, int noteNum, int requestCode) {
        launchHighTimes(activity, bean, noteNum, SET_M_KEY_TIMES, requestCode);
    }

    /**
     * 小白倍投
     */
    public static void launchXIAOBAI(Activity activity, PlayBean.PlayListBean.ThereBean bean, int noteNum, int requestCode) {
        launchHighTimes(activity, bean, noteNum, SET_M_XIAOBAI, requestCode);
    }

    private static void launchHighTimes(Activity activity, PlayBean.PlayListBean.ThereBean bean, int noteNum, String setM, int requestCode) {
        Intent intent = new Intent();
        // The target is resolved at run time, so a missing class surfaces as
        // ActivityNotFoundException when startActivityForResult runs.
        intent.setClassName(activity, HIGH_TIMES_ACTIVITY);
        intent.putExtra("set_m", setM);
        intent.putExtra("lottery_id", bean.getLotteryId());
        intent.putExtra("lottery_playcode", bean.getJhPlayCode());
        intent.putExtra("note_num", noteNum);
        activity.startActivityForResult(intent, requestCode);
    }
}
