/*
 * Adds nothing to LoadingView; its two-argument constructor lets layouts inflate it from XML.
 */
package com.obvalia.library_middle.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.obvalia.library_base.widget.LoadingView;

/**
 * 网页加载中的遮罩，网页加载完成后隐藏
 */
public class WebLoadingView extends LoadingView {

    public WebLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
