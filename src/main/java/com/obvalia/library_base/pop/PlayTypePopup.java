/*
 * Shows a caller-supplied RecyclerView adapter as a vertical list inside a popup. The adapter's
 * own listeners handle item clicks. Everything is wired in the constructor.
 */
package com.obvalia.library_base.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obvalia.library_base.R;
import com.obvalia.library_base.base.BasePopupWindow;

/**
 * 下拉菜单：用 RecyclerView 列出适配器的条目，点击由适配器自己的监听处理
 */
public class PlayTypePopup extends BasePopupWindow {

    /**
     * @param type 调用方都传 1，目前不区分样式
     */
    public PlayTypePopup(Context context, int width, int height, RecyclerView.Adapter adapter, int type) {
        super(context, width, height);
        // Looks up the list in the content view, which must already hold the pop_play_type layout
        // returned by getLayoutRes.
        RecyclerView recyclerView = getContentView().findViewById(R.id.rv_play_type);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // 点外部或返回键关闭
        setFocusable(true);
        setOutsideTouchable(true);
        // The background is set together with outside touch: on older Android versions a
        // PopupWindow without a background ignores outside touches and the back key.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pop_play_type;
    }
}
