/*
 * Fetches a drawable resource through the application context from Utils.getApp, so callers need
 * no Context of their own.
 */
package com.obvalia.library_base.util;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

public class DrawableUtils {

    /**
     * 按资源 id 取应用内的图片
     */
    public static Drawable getAppShowDrawable(int id) {
        return ContextCompat.getDrawable(Utils.getApp(), id);
    }
}
