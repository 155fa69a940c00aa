/*
 * Base for fixed-width dialogs. On first show it builds a titleless, transparent window five
 * sixths of the screen wide, binds views with ButterKnife, then calls the subclass hook init().
 */
package com.obvalia.library_base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;

import butterknife.ButterKnife;

/**
 * 对话框基类：onCreate（第一次 show）时设置布局、绑定控件，再调用 init()
 */
public abstract class MyBaseDialog extends Dialog {

    public MyBaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window features requested after content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getDailogLayout());
        ButterKnife.bind(this);

        Window window = getWindow();
        if (window != null) {
            // 透明背景，宽度为屏幕的5/6
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            // Multiplying first matters: 5 / 6 alone is 0 in int arithmetic. A 1080-pixel-wide
            // screen gives 900.
            params.width = (ScreenUtils.getScreenWidth() * 5 / 6);
            window.setAttributes(params);
        }
        init();
    }

    /**
     * 布局已设置、控件已绑定后调用
     */
    protected void init() {
    }

    /**
     * 对话框布局
     */
    protected abstract int getDailogLayout();
}
