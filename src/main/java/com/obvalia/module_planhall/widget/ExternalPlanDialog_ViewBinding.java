/*
 * Wires ExternalPlanDialog's fields and clicks in ButterKnife's binder form. The constructor finds
 * tv_text and tv_guide, stores them in the dialog's fields, and routes clicks on tv_guide and
 * tv_ok to onViewClicked. unbind() clears the fields and detaches both listeners, and it may run
 * only once.
 */
package com.obvalia.module_planhall.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvalia.module_planhall.R;

public class ExternalPlanDialog_ViewBinding implements Unbinder {
    /**
     * A null value marks the bindings as already cleared.
     */
    private ExternalPlanDialog target;

    /**
     * The two clickable views are kept only so that unbind() can detach their listeners.
     */
    private View tvGuideView;
    private View tvOkView;

    public ExternalPlanDialog_ViewBinding(ExternalPlanDialog target) {
        // The search root is the window's decor view, so this constructor must run after the
        // dialog's content is set.
        this(target, target.getWindow().getDecorView());
    }

    public ExternalPlanDialog_ViewBinding(final ExternalPlanDialog target, View source) {
        this.target = target;

        // If tv_text is missing, findRequiredViewAsType throws. The quoted text names the field
        // that needed it, for the error message.
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);

        View viewTvGuide = Utils.findRequiredView(source, R.id.tv_guide, "field 'tvGuide' and method 'onViewClicked'");
        target.tvGuide = Utils.castView(viewTvGuide, R.id.tv_guide, "field 'tvGuide'", TextView.class);
        tvGuideView = viewTvGuide;
        // The debouncing listener drops a click that arrives before an earlier debounced click has
        // been handled. Both buttons share that guard.
        viewTvGuide.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View viewTvOk = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
        tvOkView = viewTvOk;
        viewTvOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ExternalPlanDialog target = this.target;
        // A second call to unbind() fails here, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvText = null;
        target.tvGuide = null;

        tvGuideView.setOnClickListener(null);
        tvGuideView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
