/*
 * Connects a SecurityVerificationDialog to its layout. It fills tvMbQuestion and etMbAnswer from a
 * root view and routes clicks on the question, submit and cancel views to the dialog's onClick.
 * unbind clears the two fields and the three listeners and may run only once. The binding must be
 * built after setContentView, since each lookup requires its view to be present.
 */
package com.obvalia.library_middle.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvalia.library_middle.R;

public class SecurityVerificationDialog_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind nulls it to mark the bindings as released.
     */
    private SecurityVerificationDialog target;

    /**
     * The three stored views let unbind remove exactly the listeners set here.
     */
    private View view7f0b013a;
    private View view7f0b0154;
    private View view7f0b0125;

    public SecurityVerificationDialog_ViewBinding(SecurityVerificationDialog target) {
        // The decor view is the search root, so ids anywhere in the dialog's content resolve.
        this(target, target.getWindow().getDecorView());
    }

    public SecurityVerificationDialog_ViewBinding(final SecurityVerificationDialog target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler. castView then checks that the
        // view is a TextView and throws IllegalStateException with the quoted description if it is
        // not.
        view = Utils.findRequiredView(source, R.id.tv_mb_question, "field 'tvMbQuestion' and method 'onClick'");
        target.tvMbQuestion = Utils.castView(view, R.id.tv_mb_question, "field 'tvMbQuestion'", TextView.class);
        view7f0b013a = view;
        // DebouncingOnClickListener state is shared across ButterKnife bindings: after one
        // accepted click, further clicks are dropped until the main thread re-enables them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etMbAnswer = Utils.findRequiredViewAsType(source, R.id.et_mb_answer, "field 'etMbAnswer'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        view7f0b0154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view7f0b0125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SecurityVerificationDialog target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields nulled, the null check in onItemChildClick skips updates after
        // unbinding.
        target.tvMbQuestion = null;
        target.etMbAnswer = null;

        view7f0b013a.setOnClickListener(null);
        view7f0b013a = null;
        view7f0b0154.setOnClickListener(null);
        view7f0b0154 = null;
        view7f0b0125.setOnClickListener(null);
        view7f0b0125 = null;
    }
}
