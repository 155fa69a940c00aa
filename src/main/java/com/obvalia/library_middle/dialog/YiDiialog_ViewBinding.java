/*
 * Connects a YiDiialog to its layout. From a root view it fills the question text, the close icon,
 * four input fields, four row containers and two buttons, and it routes clicks on the close icon
 * and both buttons to onViewClicked. unbind nulls all twelve fields, removes the three listeners,
 * and may run only once. Every lookup requires its view to exist, so the binding must be built
 * after the content is set.
 */
package com.obvalia.library_middle.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvalia.library_middle.R;

public class YiDiialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private YiDiialog target;

    /**
     * The three stored views are exactly the clickable ones, kept so unbind can detach their
     * listeners.
     */
    private View view7f0b007c;
    private View view7f0b0023;
    private View view7f0b0024;

    public YiDiialog_ViewBinding(YiDiialog target) {
        // Searches from the window's decor view, covering the dialog's whole content.
        this(target, target.getWindow().getDecorView());
    }

    public YiDiialog_ViewBinding(final YiDiialog target, View source) {
        this.target = target;

        View view;
        target.tvMibaowenti = Utils.findRequiredViewAsType(source, R.id.tv_mibaowenti, "field 'tvMibaowenti'", TextView.class);
        // A single lookup feeds both the ivAddplanErr field and its click listener. castView
        // throws IllegalStateException with the quoted description if the view is not an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.iv_addplan_err, "field 'ivAddplanErr' and method 'onViewClicked'");
        target.ivAddplanErr = Utils.castView(view, R.id.iv_addplan_err, "field 'ivAddplanErr'", ImageView.class);
        view7f0b007c = view;
        // DebouncingOnClickListener drops further clicks on bound views until the main thread
        // re-enables them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler use findRequiredViewAsType, which finds and type-checks in
        // one step.
        target.et0 = Utils.findRequiredViewAsType(source, R.id.et_0, "field 'et0'", EditText.class);
        target.ll0 = Utils.findRequiredViewAsType(source, R.id.ll_0, "field 'll0'", LinearLayout.class);
        target.et1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et1'", EditText.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
        target.et2 = Utils.findRequiredViewAsType(source, R.id.et_2, "field 'et2'", EditText.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
        target.et3 = Utils.findRequiredViewAsType(source, R.id.et_3, "field 'et3'", EditText.class);
        target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
        // Like the close icon, btn_2 and btn_3 are bound both as fields and as click sources.
        view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onViewClicked'");
        target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", Button.class);
        view7f0b0023 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'onViewClicked'");
        target.btn3 = Utils.castView(view, R.id.btn_3, "field 'btn3'", Button.class);
        view7f0b0024 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        YiDiialog target = this.target;
        // A second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling all twelve view fields releases the dialog's references to its layout views.
        target.tvMibaowenti = null;
        target.ivAddplanErr = null;
        target.et0 = null;
        target.ll0 = null;
        target.et1 = null;
        target.ll1 = null;
        target.et2 = null;
        target.ll2 = null;
        target.et3 = null;
        target.ll3 = null;
        target.btn2 = null;
        target.btn3 = null;

        // Detaching the listeners stops the views from calling onViewClicked on the released
        // dialog.
        view7f0b007c.setOnClickListener(null);
        view7f0b007c = null;
        view7f0b0023.setOnClickListener(null);
        view7f0b0023 = null;
        view7f0b0024.setOnClickListener(null);
        view7f0b0024 = null;
    }
}
