/*
 * Connects the fragment to its layout: it finds the required content container and gives the
 * add-plan view a debouncing click listener that calls onViewClicked. unbind reverses both and
 * throws if it is called a second time.
 */
package com.obvalia.module_planhall.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvalia.module_planhall.R;

public class GuDingHaoMaFragment_ViewBinding implements Unbinder {
  private GuDingHaoMaFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View view2131427579;

  public GuDingHaoMaFragment_ViewBinding(final GuDingHaoMaFragment target, View source) {
    this.target = target;

    View view;
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_tv_addplan, "method 'onViewClicked'");
    view2131427579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuDingHaoMaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;

    view2131427579.setOnClickListener(null);
    view2131427579 = null;
  }
}
