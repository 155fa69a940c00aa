/*
 * View binding for SearchHistoryPopup. The constructor finds rv_search_history in the given source
 * view and stores it in the target's mVbtn; unbind clears that field and drops the target.
 */
package com.obvalia.module_planhall.popup;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvalia.module_planhall.R;

public class SearchHistoryPopup_ViewBinding implements Unbinder {
    private SearchHistoryPopup target;

    public SearchHistoryPopup_ViewBinding(SearchHistoryPopup target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a RecyclerView, naming mVbtn in the
        // message.
        target.mVbtn = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'mVbtn'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchHistoryPopup target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mVbtn = null;
    }
}
