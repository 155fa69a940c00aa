/*
 * Shows a popup window with a vertical list driven by a caller-supplied RecyclerView adapter,
 * drawn with gray dividers on a white background. The layout comes from getLayoutRes, and mVbtn is
 * used right after super returns, so the base class must already have bound it by then.
 */
package com.obvalia.library_middle.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.obvalia.library_base.base.BasePopupWindow;
import com.obvalia.library_base.widget.DividerItemDecoration;
import com.obvalia.library_middle.R;
import com.obvalia.library_middle.R2;

public class BankListPopup extends BasePopupWindow {

    @BindView(R2.id.vbtn)
    RecyclerView mVbtn;

    public BankListPopup(Context context,  RecyclerView.Adapter adapter) {
        // Both dimensions default to WRAP_CONTENT, so the popup sizes itself to the list.
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, adapter);
    }

    public BankListPopup(Context context, int width, int height, RecyclerView.Adapter adapter) {
        super(context, width, height);

        // LinearLayoutManager built from a context alone stacks items vertically.
        mVbtn.setLayoutManager(new LinearLayoutManager(context));
        mVbtn.addItemDecoration(new DividerItemDecoration(mContext, 0, mContext.getResources().getColor(R.color.grayF3)));
        mVbtn.setAdapter(adapter);
        mVbtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pop_drop_down_menu_new;
    }


}
