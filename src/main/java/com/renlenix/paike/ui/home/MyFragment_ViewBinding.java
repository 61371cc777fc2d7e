/*
 * Butter Knife view binding for MyFragment. The constructor finds each required view and casts it
 * into a fragment field where there is one. It sends clicks on fifteen views to the single
 * onViewClicked method, passing the clicked view. Those views are also kept in their own fields,
 * so unbind can remove the listeners after nulling the fragment's view fields. A missing id or a
 * view of the wrong type throws while binding.
 */
package com.renlenix.paike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlenix.paike.R;
import com.renlenix.paike.weight.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to refuse a second call.
   */
  private MyFragment target;

  /**
   * Every view with a click listener is kept here, even those the fragment has no field for,
   * because unbind must reach it to clear the listener.
   */
  private View ivScanClickView;
  private View ivMoreClickView;
  private View ivUserHeadClickView;
  private View tvUserNameClickView;
  private View tvUserContentClickView;
  private View rlCwsjClickView;
  private View rlWdjfClickView;
  private View rlWdtjClickView;
  private View rlCleanCacheClickView;
  private View ivRedPackClickView;
  private View tvKefuClickView;
  private View jiubiClickView;
  private View jifenClickView;
  private View gzsjClickView;
  private View wdddClickView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view below before being copied into its own click field.
    View view;
    // Display-only views use findRequiredViewAsType, which checks presence and type in one call.
    target.tvCwsj = Utils.findRequiredViewAsType(source, R.id.tv_cwsj, "field 'tvCwsj'", TextView.class);
    target.tvGzsj = Utils.findRequiredViewAsType(source, R.id.tv_gzsj, "field 'tvGzsj'", TextView.class);
    // The description names both the field and the method, and it is what the thrown exception
    // reports if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    // The type is checked in a separate castView step because the same View is also needed for the
    // listener.
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click's re-enable is
    // still pending. That flag is shared by all its instances, so a tap on one view briefly blocks
    // the others too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivMore repeats the same steps; only the id, field and description differ.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivUserHead must be a CircleImageView in the layout; a plain ImageView would fail the cast
    // here.
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead' and method 'onViewClicked'");
    target.ivUserHead = Utils.castView(view, R.id.iv_user_head, "field 'ivUserHead'", CircleImageView.class);
    ivUserHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvUserName and tvUserContent both route to onViewClicked, so that method must handle both
    // ids.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    tvUserNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_content, "field 'tvUserContent' and method 'onViewClicked'");
    target.tvUserContent = Utils.castView(view, R.id.tv_user_content, "field 'tvUserContent'", TextView.class);
    tvUserContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvJifen gets no listener; clicks come through ll_jifen, bound near the end.
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    // The rl_cwsj, rl_wdjf and rl_wdtj rows repeat the find, cast, store and listen pattern.
    view = Utils.findRequiredView(source, R.id.rl_cwsj, "field 'rlCwsj' and method 'onViewClicked'");
    target.rlCwsj = Utils.castView(view, R.id.rl_cwsj, "field 'rlCwsj'", RelativeLayout.class);
    rlCwsjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wdjf, "field 'rlWdjf' and method 'onViewClicked'");
    target.rlWdjf = Utils.castView(view, R.id.rl_wdjf, "field 'rlWdjf'", RelativeLayout.class);
    rlWdjfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wdtj, "field 'rlWdtj' and method 'onViewClicked'");
    target.rlWdtj = Utils.castView(view, R.id.rl_wdtj, "field 'rlWdtj'", RelativeLayout.class);
    rlWdtjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCacheSize only shows text; the click is handled by rl_clean_cache next.
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clean_cache, "field 'rlCleanCache' and method 'onViewClicked'");
    target.rlCleanCache = Utils.castView(view, R.id.rl_clean_cache, "field 'rlCleanCache'", RelativeLayout.class);
    rlCleanCacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to mRefreshView the views get fields only, with no listeners.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.ivSeller = Utils.findRequiredViewAsType(source, R.id.iv_seller, "field 'ivSeller'", ImageView.class);
    target.tvFreeze = Utils.findRequiredViewAsType(source, R.id.tv_freeze, "field 'tvFreeze'", TextView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    // tvJiuBi only shows text; its click comes from ll_jiubi.
    target.tvJiuBi = Utils.findRequiredViewAsType(source, R.id.tv_jiubi, "field 'tvJiuBi'", TextView.class);
    target.ivRight4 = Utils.findRequiredViewAsType(source, R.id.iv_right_4, "field 'ivRight4'", ImageView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.mCardView, "field 'mCardView'", CardView.class);
    // A layout that uses another class for mRefreshView fails the type check here.
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.mRefreshView, "field 'mRefreshView'", SwipeRefreshLayout.class);
    // ivRedPack and tvKefu return to the clickable pattern.
    view = Utils.findRequiredView(source, R.id.iv_red_pack, "field 'ivRedPack' and method 'onViewClicked'");
    target.ivRedPack = Utils.castView(view, R.id.iv_red_pack, "field 'ivRedPack'", ImageView.class);
    ivRedPackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    tvKefuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the three after it have no fragment field; the binding keeps them only to
    // attach the listener and later remove it.
    view = Utils.findRequiredView(source, R.id.ll_jiubi, "method 'onViewClicked'");
    jiubiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jifen, "method 'onViewClicked'");
    jifenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gzsj, "method 'onViewClicked'");
    gzsjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A new clickable view needs three parts: the lookup and listener here, a click field, and the
    // matching clear in unbind.
    view = Utils.findRequiredView(source, R.id.rl_wddd, "method 'onViewClicked'");
    wdddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target so the field can be cleared before the views are nulled.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field set in the constructor; the four field-less click views have
    // nothing to clear here.
    target.tvCwsj = null;
    target.tvGzsj = null;
    target.ivScan = null;
    target.ivMore = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvUserContent = null;
    target.tvJifen = null;
    target.rlCwsj = null;
    target.rlWdjf = null;
    target.rlWdtj = null;
    target.tvCacheSize = null;
    target.rlCleanCache = null;
    target.coordinatorLayout = null;
    target.appBar = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.ivSeller = null;
    target.tvFreeze = null;
    target.collapsingToolbar = null;
    target.toolBar = null;
    target.tvJiuBi = null;
    target.ivRight4 = null;
    target.mCardView = null;
    target.mRefreshView = null;
    target.ivRedPack = null;
    target.tvKefu = null;

    // Each listener is removed before the reference is dropped, so the view no longer calls into
    // the fragment.
    ivScanClickView.setOnClickListener(null);
    ivScanClickView = null;
    ivMoreClickView.setOnClickListener(null);
    ivMoreClickView = null;
    ivUserHeadClickView.setOnClickListener(null);
    ivUserHeadClickView = null;
    tvUserNameClickView.setOnClickListener(null);
    tvUserNameClickView = null;
    tvUserContentClickView.setOnClickListener(null);
    tvUserContentClickView = null;
    rlCwsjClickView.setOnClickListener(null);
    rlCwsjClickView = null;
    rlWdjfClickView.setOnClickListener(null);
    rlWdjfClickView = null;
    rlWdtjClickView.setOnClickListener(null);
    rlWdtjClickView = null;
    rlCleanCacheClickView.setOnClickListener(null);
    rlCleanCacheClickView = null;
    ivRedPackClickView.setOnClickListener(null);
    ivRedPackClickView = null;
    tvKefuClickView.setOnClickListener(null);
    tvKefuClickView = null;
    // The field-less click views are cleared the same way.
    jiubiClickView.setOnClickListener(null);
    jiubiClickView = null;
    jifenClickView.setOnClickListener(null);
    jifenClickView = null;
    gzsjClickView.setOnClickListener(null);
    gzsjClickView = null;
    // Skipping any pair here would leave that view's listener holding the fragment.
    wdddClickView.setOnClickListener(null);
    wdddClickView = null;
  }
}
