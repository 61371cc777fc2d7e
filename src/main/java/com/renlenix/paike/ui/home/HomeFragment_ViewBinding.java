/*
 * Looks up the three views that HomeFragment marks with @BindView in the given root view and
 * stores them in its fields; unbind clears those fields and the held fragment. Construction must
 * happen before the fragment uses the fields, and unbind works only once.
 */
package com.renlenix.paike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlenix.paike.R;
import com.renlenix.paike.weight.ViewPagerSlide;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is absent or the view has another type.
    target.homeIndicator = Utils.findRequiredViewAsType(source, R.id.homeIndicator, "field 'homeIndicator'", MagicIndicator.class);
    target.homeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewpager'", ViewPagerSlide.class);
    target.tvOnlineNum = Utils.findRequiredViewAsType(source, R.id.tv_online_num, "field 'tvOnlineNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference keeps this binding from holding on to the fragment.
    this.target = null;

    target.homeIndicator = null;
    target.homeViewpager = null;
    target.tvOnlineNum = null;
  }
}
