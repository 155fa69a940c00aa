/*
 * Wires PlanMultiSelectDialog's list view and its two buttons in ButterKnife's binder form. The
 * constructor finds rv_content and stores it in rvContent, then routes clicks on bt_confirm and
 * iv_close to onClick. unbind() clears the field and detaches both listeners, and it may run only
 * once.
 */
package com.obvalia.module_planhall.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvalia.library_base.widget.MaxHeightRecyclerView;
import com.obvalia.module_planhall.R;

public class PlanMultiSelectDialog_ViewBinding implements Unbinder {
    /**
     * A null value marks the bindings as already cleared.
     */
    private PlanMultiSelectDialog target;

    /**
     * The two button views are kept only so that unbind() can detach their listeners.
     */
    private View btConfirmView;
    private View ivCloseView;

    public PlanMultiSelectDialog_ViewBinding(PlanMultiSelectDialog target) {
        // The search root is the window's decor view, so this constructor must run after the
        // dialog's content is set.
        this(target, target.getWindow().getDecorView());
    }

    public PlanMultiSelectDialog_ViewBinding(final PlanMultiSelectDialog target, View source) {
        this.target = target;

        // If rv_content is missing, findRequiredViewAsType throws. The quoted text names the field
        // that needed it, for the error message.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", MaxHeightRecyclerView.class);

        View viewBtConfirm = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
        btConfirmView = viewBtConfirm;
        // Both buttons go through the same onClick. That method tells them apart by view id and
        // also applies its own fast-click check.
        viewBtConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View viewIvClose = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        ivCloseView = viewIvClose;
        viewIvClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PlanMultiSelectDialog target = this.target;
        // A second call to unbind() fails here, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvContent = null;

        // The listeners are removed before the view references are dropped, so the buttons no
        // longer hold a reference to the dialog.
        btConfirmView.setOnClickListener(null);
        btConfirmView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
