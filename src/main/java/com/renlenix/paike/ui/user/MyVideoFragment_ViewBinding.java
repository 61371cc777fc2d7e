/*
 * Binds MyVideoFragment's indicator and pager fields from the fragment's inflated view, and nulls
 * them on unbind. It has only the two-argument constructor, because the source view must be passed
 * in; there is no decor-view form here.
 */
package com.renlenix.paike.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlenix.paike.R;
import com.renlenix.paike.weight.ViewPagerSlide;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyVideoFragment_ViewBinding implements Unbinder {
  private MyVideoFragment target;

  @UiThread
  public MyVideoFragment_ViewBinding(MyVideoFragment target, View source) {
    this.target = target;

    target.myIndicator = Utils.findRequiredViewAsType(source, R.id.myIndicator, "field 'myIndicator'", MagicIndicator.class);
    target.myViewpager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'myViewpager'", ViewPagerSlide.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myIndicator = null;
    target.myViewpager = null;
  }
}
