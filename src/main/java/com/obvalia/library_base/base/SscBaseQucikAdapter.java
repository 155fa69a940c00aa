/*
 * Binds a list of T into rows of one layout through BaseQuickAdapter and its stock view holder.
 * Subclasses write the binding of each row.
 */
package com.obvalia.library_base.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class SscBaseQucikAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public SscBaseQucikAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
