/*
 * Butter Knife view binding for BaseJsFragment. The constructor looks up each required view in
 * source and stores it in the fragment's fields, and unbind sets them back to null. Every lookup
 * throws if the id is missing or the view has another type, so the layout must provide all seven
 * ids.
 */
package com.renlenix.paike.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlenix.paike.R;

public class BaseJsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also records whether unbind has already run.
   */
  private BaseJsFragment target;

  @UiThread
  public BaseJsFragment_ViewBinding(BaseJsFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // view_root stays a plain View, so no type check is made for it.
    target.view_root = Utils.findRequiredView(source, R.id.view_root, "field 'view_root'");
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.mRefreshView, "field 'mRefreshView'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseJsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above instead of repeating
    // the work.
    this.target = null;

    target.mWebView = null;
    target.llToolbar = null;
    target.ivBack = null;
    target.view_root = null;
    target.tvTopTitle = null;
    target.progressBar1 = null;
    target.mRefreshView = null;
  }
}
