/*
 * Debounces clicks using one shared record of the last accepted click's view id and time.
 */
package com.obvalia.library_base.util;

import android.os.SystemClock;

public class OtherUtils {

    /**
     * 同一控件两次点击的最小间隔（毫秒）
     */
    private static final long MIN_CLICK_INTERVAL = 500;

    private static int lastClickResId;
    private static long lastClickTime;

    /**
     * 同一个 id 在 500ms 内再次点击时返回 true（调用方丢弃这次点击）；点别的 id 不受限
     */
    public static boolean isFastClickWithResId(int resId) {
        // elapsedRealtime ignores wall-clock changes. A rejected click leaves the record
        // unchanged, so the 500 ms window counts from the last accepted click.
        long now = SystemClock.elapsedRealtime();
        if (resId == lastClickResId && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickResId = resId;
        lastClickTime = now;
        return false;
    }
}
