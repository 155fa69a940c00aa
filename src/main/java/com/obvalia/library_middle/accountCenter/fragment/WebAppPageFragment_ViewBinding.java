/*
 * Looks up the fragment's web view and loading view by id when constructed, and clears both on
 * unbind. Binding throws if either id is missing from the layout or names a view of another type.
 */
package com.obvalia.library_middle.accountCenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvalia.library_middle.R;
import com.obvalia.library_middle.utils.WebLoadingView;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds the web view and its loading overlay from the fragment's layout.
 */
public class WebAppPageFragment_ViewBinding implements Unbinder {
  private WebAppPageFragment target;

  @UiThread
  public WebAppPageFragment_ViewBinding(WebAppPageFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_share, "field 'mWebView'", WebView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.web_loading, "field 'loadingView'", WebLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebAppPageFragment target = this.target;
    // unbind works only once. The target reference is cleared first, so a second call fails at
    // once instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.loadingView = null;
  }
}
