/*
 * Binds the fragment's views and clicks. The constructor looks up the scroll view and the content
 * layout and assigns them to the fragment's fields, then routes clicks on the add and save views
 * through debouncing listeners to the fragment's onClick. unbind undoes this by clearing the
 * fields and detaching both listeners.
 */
package com.obvalia.module_planhall.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvalia.module_planhall.R;

public class DingMaLunHuanFragment_ViewBinding implements Unbinder {
  private DingMaLunHuanFragment target;

  /**
   * Kept so that unbind can detach the add view's click listener.
   */
  private View view7f0b0041;

  private View view7f0b0025;

  public DingMaLunHuanFragment_ViewBinding(final DingMaLunHuanFragment target, View source) {
    this.target = target;

    View view;
    target.nest_scrollview = Utils.findRequiredViewAsType(source, R.id.nest_scrollview, "field 'nest_scrollview'", NestedScrollView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_add, "method 'onClick'");
    view7f0b0041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onClick'");
    view7f0b0025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DingMaLunHuanFragment target = this.target;
    // target doubles as the bound flag. It is null after the first unbind, so a repeated call
    // throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nest_scrollview = null;
    target.llContent = null;

    view7f0b0041.setOnClickListener(null);
    view7f0b0041 = null;
    view7f0b0025.setOnClickListener(null);
    view7f0b0025 = null;
  }
}
