/*
 * Links BindQuestionDialog's three answer fields and its submit click to views under the dialog
 * window's decor view, and clears them on unbind. A missing id makes construction throw. The
 * submit view gets a debouncing listener that forwards to onClick.
 */
package com.obvalia.library_middle.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvalia.library_middle.R;

public class BindQuestionDialog_ViewBinding implements Unbinder {
  private BindQuestionDialog target;

  /**
   * Kept so that unbind can remove its listener.
   */
  private View tvSubmitView;

  @UiThread
  public BindQuestionDialog_ViewBinding(BindQuestionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindQuestionDialog_ViewBinding(final BindQuestionDialog target, View source) {
    this.target = target;

    View view;
    target.etAnswer1 = Utils.findRequiredViewAsType(source, R.id.et_answer_1, "field 'etAnswer1'", EditText.class);
    target.etAnswer2 = Utils.findRequiredViewAsType(source, R.id.et_answer_2, "field 'etAnswer2'", EditText.class);
    target.etAnswer3 = Utils.findRequiredViewAsType(source, R.id.et_answer_3, "field 'etAnswer3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindQuestionDialog target = this.target;
    // Calling unbind twice throws IllegalStateException, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAnswer1 = null;
    target.etAnswer2 = null;
    target.etAnswer3 = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
