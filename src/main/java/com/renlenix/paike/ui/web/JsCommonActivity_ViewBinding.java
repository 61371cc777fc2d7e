/*
 * Butter Knife binding for JsCommonActivity. The constructor looks up each @BindView view by id
 * under the given root, or under the window's decor view, and assigns it to the activity's field;
 * a missing view or one of the wrong type makes the lookup fail. unbind nulls those fields and the
 * stored target, and a second unbind throws.
 */
package com.renlenix.paike.ui.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlenix.paike.R;

public class JsCommonActivity_ViewBinding implements Unbinder {
  private JsCommonActivity target;

  @UiThread
  public JsCommonActivity_ViewBinding(JsCommonActivity target) {
    // The decor view is used as the root, so the content view must already be set when this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JsCommonActivity_ViewBinding(JsCommonActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.mRefreshView, "field 'mRefreshView'", SwipeRefreshLayout.class);
    target.tv_top_right = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'tv_top_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JsCommonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTopTitle = null;
    target.mWebView = null;
    target.progressBar1 = null;
    target.mRefreshView = null;
    target.tv_top_right = null;
  }
}
