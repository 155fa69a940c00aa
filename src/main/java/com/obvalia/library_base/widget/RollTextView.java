/*
 * A single-line text view that scrolls text too long to fit as a marquee, without end.
 */
package com.obvalia.library_base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 单行跑马灯文字：过长时循环滚动
 */
public class RollTextView extends TextView {

    public RollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        // The marquee only runs on a selected view, so the view is selected from construction. The
        // -1 above repeats the scroll without limit.
        setSelected(true);
    }
}
