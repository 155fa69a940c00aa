/*
 * Shows a non-focusable popup whose RecyclerView lists rows from a caller-supplied adapter, in a
 * vertical layout with a thin divider between items.
 */
package com.obvalia.module_planhall.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvalia.library_base.base.RelativePopupWindow;
import com.obvalia.library_base.widget.ItemDecoration;
import com.obvalia.module_planhall.R;
import com.obvalia.module_planhall.R2;

public class SearchHistoryPopup extends RelativePopupWindow {

    @BindView(R2.id.rv_search_history)
    RecyclerView mVbtn;

    public SearchHistoryPopup(Context context, int width, int height, RecyclerView.Adapter adapter) {
        setWidth(width);
        setHeight(height);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_betting_model_menu2, null);
        setContentView(view);
        // Because the popup is not focusable and outside touches are off, it does not take input
        // focus from the rest of the screen, and a tap outside it does not dismiss it.
        setFocusable(false);
        setOutsideTouchable(false);
        // Binding must come before mVbtn is used, since mVbtn stays null until ButterKnife fills
        // it from the inflated view.
        ButterKnife.bind(this, view);
        mVbtn.setLayoutManager(new LinearLayoutManager(context));
        mVbtn.addItemDecoration(new ItemDecoration(context, R.color.grayF4, R.dimen.px_1));

        mVbtn.setAdapter(adapter);
    }


}
