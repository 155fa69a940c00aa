/*
 * Connects GaojiDingMaLunHuanFragment to its inflated layout. The constructor looks up ll_content
 * for the llContent field and routes clicks on tv_add and bt_save to onClick through
 * DebouncingOnClickListener, and unbind reverses these steps.
 */
package com.obvalia.module_planhall.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvalia.module_planhall.R;

///////////////////////////////////////////////////////////////////////////
// 高级定码轮换布局
///////////////////////////////////////////////////////////////////////////
public class GaojiDingMaLunHuanFragment_ViewBinding implements Unbinder {
  private GaojiDingMaLunHuanFragment target;

  /**
   * Keeps the tv_add view so that unbind can clear its listener.
   */
  private View view2131427738;

  private View view2131427365;

  public GaojiDingMaLunHuanFragment_ViewBinding(final GaojiDingMaLunHuanFragment target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw if the view is missing or has the wrong type.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    view2131427738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onClick'");
    view2131427365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GaojiDingMaLunHuanFragment target = this.target;
    // Unbinding is allowed once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    view2131427738.setOnClickListener(null);
    view2131427738 = null;
    view2131427365.setOnClickListener(null);
    view2131427365 = null;
  }
}
