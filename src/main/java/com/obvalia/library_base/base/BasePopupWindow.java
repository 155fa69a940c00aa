/*
 * Builds a popup of the given size from a subclass's layout and binds its views. It is then
 * positioned with RelativePopupWindow's showOnAnchor.
 */
package com.obvalia.library_base.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BasePopupWindow extends RelativePopupWindow {

    protected Context mContext;

    /**
     * 返回前已加载 getLayoutRes() 并绑定控件，子类构造里可以直接用绑定的控件
     */
    public BasePopupWindow(Context context, int width, int height) {
        super();
        mContext = context;
        // getLayoutRes runs inside this constructor, before any subclass field initializers. It
        // must therefore return a constant rather than read subclass state.
        View contentView = LayoutInflater.from(context).inflate(getLayoutRes(), null);
        setContentView(contentView);
        setWidth(width);
        setHeight(height);
        ButterKnife.bind(this, contentView);
    }

    /**
     * 弹窗布局
     */
    protected abstract int getLayoutRes();
}
