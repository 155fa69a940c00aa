/*
 * Connects a SetBalancePasswordDialog to its layout. It fills the two password fields from a root
 * view and sends clicks on the submit and cancel views to the dialog's onClick. unbind clears both
 * fields and both listeners, and a second unbind throws.
 */
package com.obvalia.library_middle.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvalia.library_middle.R;

public class SetBalancePasswordDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private SetBalancePasswordDialog target;

    private View view7f0b0154;
    private View view7f0b0125;

    public SetBalancePasswordDialog_ViewBinding(SetBalancePasswordDialog target) {
        // Looks up views under the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SetBalancePasswordDialog_ViewBinding(final SetBalancePasswordDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the quoted field if the id is absent or
        // the view is not an EditText.
        target.etNewPWd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPWd'", EditText.class);
        target.etNewPWdConfirm = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_confirm, "field 'etNewPWdConfirm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        view7f0b0154 = view;
        // Both listeners forward to the same onClick, which tells submit from cancel by view id.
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
        SetBalancePasswordDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNewPWd = null;
        target.etNewPWdConfirm = null;

        // Removing the listeners stops the views from calling back into the released dialog.
        view7f0b0154.setOnClickListener(null);
        view7f0b0154 = null;
        view7f0b0125.setOnClickListener(null);
        view7f0b0125 = null;
    }
}
