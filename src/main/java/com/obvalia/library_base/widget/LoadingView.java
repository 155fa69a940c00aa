/*
 * A full overlay that shows an indeterminate spinner in its centre. Because it is clickable, it
 * takes the touches while visible, so the views beneath get no clicks.
 */
package com.obvalia.library_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 加载遮罩：居中转圈，显示时挡住下面的点击
 */
public class LoadingView extends FrameLayout {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
    }

    public void hideLoading() {
        // GONE hides the overlay and also takes it out of layout.
        setVisibility(GONE);
    }
}
