/*
 * Connects a GoogleVerificationDialog to its layout. The constructor finds the code field and the
 * submit and cancel views under a root view and routes both clicks to the dialog's onClick; unbind
 * reverses this. The binding must be built after the dialog's content view is set, and unbind may
 * run only once.
 */
package com.obvalia.library_middle.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvalia.library_middle.R;

public class GoogleVerificationDialog_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as released.
     */
    private GoogleVerificationDialog target;

    private View view7f0b0154;
    private View view7f0b0125;

    public GoogleVerificationDialog_ViewBinding(GoogleVerificationDialog target) {
        // Uses the window's decor view as the search root, so every id in the dialog's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public GoogleVerificationDialog_ViewBinding(final GoogleVerificationDialog target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException, citing the quoted field name, when the id is missing or
        // the view is not an EditText.
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_google_verif_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        view7f0b0154 = view;
        // ButterKnife's DebouncingOnClickListener drops further clicks on bound views until the
        // main thread re-enables them.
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
        GoogleVerificationDialog target = this.target;
        // A second unbind fails here instead of dereferencing the already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCode = null;

        view7f0b0154.setOnClickListener(null);
        view7f0b0154 = null;
        view7f0b0125.setOnClickListener(null);
        view7f0b0125 = null;
    }
}
