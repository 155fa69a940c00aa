/*
 * A RecyclerView capped at a maximum height. onMeasure replaces the height spec with an AT_MOST
 * limit, so content taller than the cap scrolls inside the view.
 */
package com.obvalia.library_base.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 高度不超过 mMaxHeight 的 RecyclerView，超出部分滚动；0 表示不限
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmMaxHeight(int mMaxHeight) {
        this.mMaxHeight = mMaxHeight;
        // Remeasures at once, so a new cap takes effect without waiting for another layout pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mMaxHeight > 0) {
            // The parent's height spec is replaced rather than combined. With a cap of 600, the
            // view may measure up to 600 px whatever the parent offered.
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
