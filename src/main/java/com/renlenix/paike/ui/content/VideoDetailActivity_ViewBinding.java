/*
 * Binds VideoDetailActivity's annotated fields to layout views with ButterKnife. The constructor
 * looks up each id in the source view and assigns the field. For the six clickable ids it also
 * installs a DebouncingOnClickListener that calls target.onViewClicked. unbind reverses this by
 * nulling the fields and removing the listeners, and it may run only once.
 */
package com.renlenix.paike.ui.content;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlenix.paike.R;
import com.renlenix.paike.weight.CircleImageView;
import com.renlenix.paike.weight.video.PkVideoPlayer;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private VideoDetailActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the target's fields
   * are cleared.
   */
  private View mBackClickView;
  private View headClickView;
  private View attentionClickView;
  private View zanClickView;
  private View pinglunClickView;
  private View fenxiangClickView;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Uses the window's decor view, so lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    // findRequiredView fails with an error naming the field when an id is missing from the layout,
    // so the layout and the fields must stay in step.
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.mPlayer, "field 'mPlayer'", PkVideoPlayer.class);
    View view;
    // The same view fills the mBack field and gets the click listener; castView checks its type
    // against ImageView.
    view = Utils.findRequiredView(source, R.id.mBack, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.mBack, "field 'mBack'", ImageView.class);
    mBackClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before passing the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead' and method 'onViewClicked'");
    target.ivUserHead = Utils.castView(view, R.id.iv_user_head, "field 'ivUserHead'", CircleImageView.class);
    headClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_attention, "field 'ivAttention' and method 'onViewClicked'");
    target.ivAttention = Utils.castView(view, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    attentionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'onViewClicked'");
    target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
    zanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pinglun, "field 'tvPinglun' and method 'onViewClicked'");
    target.tvPinglun = Utils.castView(view, R.id.tv_pinglun, "field 'tvPinglun'", TextView.class);
    pinglunClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fenxiang, "field 'tvFenxiang' and method 'onViewClicked'");
    target.tvFenxiang = Utils.castView(view, R.id.tv_fenxiang, "field 'tvFenxiang'", TextView.class);
    fenxiangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvInfo and tvUserName are bound without click listeners.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
    target.mPlayer = null;
    target.mBack = null;
    target.ivUserHead = null;
    target.ivAttention = null;
    target.tvZan = null;
    target.tvPinglun = null;
    target.tvFenxiang = null;
    target.tvInfo = null;
    target.tvUserName = null;

    // Clearing the listeners stops the views from holding anonymous listeners that reference the
    // activity.
    mBackClickView.setOnClickListener(null);
    mBackClickView = null;
    headClickView.setOnClickListener(null);
    headClickView = null;
    attentionClickView.setOnClickListener(null);
    attentionClickView = null;
    zanClickView.setOnClickListener(null);
    zanClickView = null;
    pinglunClickView.setOnClickListener(null);
    pinglunClickView = null;
    fenxiangClickView.setOnClickListener(null);
    fenxiangClickView = null;
  }
}
