package com.obvalia.library_middle.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvalia.library_middle.R;

/**
 * Binds the bank list RecyclerView. BasePopupWindow binds in its constructor, right after it
 * inflates the layout, so mVbtn is ready when the BankListPopup constructor goes on.
 */
public class BankListPopup_ViewBinding implements Unbinder {
  private BankListPopup target;

  @UiThread
  public BankListPopup_ViewBinding(BankListPopup target, View source) {
    this.target = target;

    target.mVbtn = Utils.findRequiredViewAsType(source, R.id.vbtn, "field 'mVbtn'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankListPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVbtn = null;
  }
}
