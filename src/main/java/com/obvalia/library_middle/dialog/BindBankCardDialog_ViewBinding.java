/*
 * Links BindBankCardDialog's annotated fields and click handler to views in its layout, and undoes
 * the links on unbind. The one-argument constructor uses the window's decor view as the root, so
 * it has to run after setContentView. Each lookup throws if its id is missing or the view has the
 * wrong type. The bank, submit and cancel views all send clicks to the dialog's onClick through
 * debouncing listeners. unbind nulls the fields and removes those listeners.
 */
package com.obvalia.library_middle.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvalia.library_middle.R;

public class BindBankCardDialog_ViewBinding implements Unbinder {
  private BindBankCardDialog target;

  /**
   * Clicked views are kept so that unbind can remove their listeners.
   */
  private View tvKHBankView;

  private View tvSubmitView;

  private View tvCancelView;

  @UiThread
  public BindBankCardDialog_ViewBinding(BindBankCardDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankCardDialog_ViewBinding(final BindBankCardDialog target, View source) {
    this.target = target;

    View view;
    // The tv_kh_bank view is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_kh_bank, "field 'tvKHBank' and method 'onClick'");
    target.tvKHBank = Utils.castView(view, R.id.tv_kh_bank, "field 'tvKHBank'", TextView.class);
    tvKHBankView = view;
    // Butterknife's debouncing listener drops clicks that come before the previous one has
    // finished posting. onClick then applies its own per-id fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etZHName = Utils.findRequiredViewAsType(source, R.id.et_zh_name, "field 'etZHName'", EditText.class);
    target.etCKRName = Utils.findRequiredViewAsType(source, R.id.et_ckr_name, "field 'etCKRName'", EditText.class);
    target.etBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'etBankAccount'", EditText.class);
    target.etConfirmBankAccount = Utils.findRequiredViewAsType(source, R.id.et_confirm_bank_account, "field 'etConfirmBankAccount'", EditText.class);
    target.etBalancePwdAccount = Utils.findRequiredViewAsType(source, R.id.et_balance_pwd_account, "field 'etBalancePwdAccount'", EditText.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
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
    BindBankCardDialog target = this.target;
    // A second call throws instead of doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKHBank = null;
    target.etZHName = null;
    target.etCKRName = null;
    target.etBankAccount = null;
    target.etConfirmBankAccount = null;
    target.etBalancePwdAccount = null;
    target.nestedScrollView = null;

    tvKHBankView.setOnClickListener(null);
    tvKHBankView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
