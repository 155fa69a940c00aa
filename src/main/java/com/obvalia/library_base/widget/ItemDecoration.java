package com.obvalia.library_base.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * 行间分割线，颜色和高度都用资源 id 给出
 */
public class ItemDecoration extends DividerItemDecoration {

    /**
     * @param colorRes  颜色资源 id
     * @param heightRes 线高的尺寸资源 id
     */
    public ItemDecoration(Context context, int colorRes, int heightRes) {
        super(0, ContextCompat.getColor(context, colorRes), context.getResources().getDimensionPixelSize(heightRes));
    }
}
