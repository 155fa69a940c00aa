/*
 * Binds a fragment's layout views and click handlers to the fragment's fields and its onClick
 * method, and undoes that binding on demand. The constructor looks up three required views in the
 * source layout and assigns them to the target fields. It routes clicks on tv_add and bt_save to
 * target.onClick through DebouncingOnClickListener. unbind clears the fields and the listeners,
 * and it may be called only once.
 */
package com.obvalia.module_planhall.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvalia.module_planhall.R;

public class ZuHeFangAnLunTouFragment_ViewBinding implements Unbinder {
  private ZuHeFangAnLunTouFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target
   * reference is gone.
   */
  private View view7f0b019a;

  private View view7f0b0025;

  public ZuHeFangAnLunTouFragment_ViewBinding(final ZuHeFangAnLunTouFragment target, View source) {
    this.target = target;

    View view;
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvZwjh = Utils.findRequiredViewAsType(source, R.id.tv_zwjh, "field 'tvZwjh'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    view7f0b019a = view;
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
    ZuHeFangAnLunTouFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.recyclerview = null;
    target.tvZwjh = null;

    view7f0b019a.setOnClickListener(null);
    view7f0b019a = null;
    view7f0b0025.setOnClickListener(null);
    view7f0b0025 = null;
  }
}
