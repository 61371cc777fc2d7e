/*
 * Binds ReceiptSuccessActivity's eight view fields to views found by id: the toolbar, the avatar,
 * the amount, the sender labels and the confirm button. It nulls each field on unbind. The
 * one-argument constructor searches the window's decor view, so it works only after the layout is
 * set. Each lookup throws with the field name if its id is missing or its view is of another type,
 * so the layout must contain all eight.
 */
package com.renlenix.paike.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlenix.paike.R;
import com.renlenix.paike.weight.CircleImageView;

public class ReceiptSuccessActivity_ViewBinding implements Unbinder {
  private ReceiptSuccessActivity target;

  @UiThread
  public ReceiptSuccessActivity_ViewBinding(ReceiptSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptSuccessActivity_ViewBinding(ReceiptSuccessActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    // The avatar must be a CircleImageView in the layout, or the typed lookup fails.
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", CircleImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvFromName = Utils.findRequiredViewAsType(source, R.id.tv_from_name, "field 'tvFromName'", TextView.class);
    target.tvFromPhone = Utils.findRequiredViewAsType(source, R.id.tv_from_phone, "field 'tvFromPhone'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptSuccessActivity target = this.target;
    // Target is nulled before the fields, so a second unbind throws here instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTopTitle = null;
    target.llToolbar = null;
    target.ivUserHead = null;
    target.tvNum = null;
    target.tvFromName = null;
    target.tvFromPhone = null;
    target.tvOk = null;
  }
}
