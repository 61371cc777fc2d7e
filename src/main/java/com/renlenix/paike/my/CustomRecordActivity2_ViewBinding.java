/*
 * Connects CustomRecordActivity2's annotated fields and click handler to its layout. The
 * constructor finds each required view by id under a root view and assigns it to the target's
 * field. The two buttons get debounced listeners that forward to onViewClicked. unbind reverses
 * all of this and may be called only once.
 */
package com.renlenix.paike.my;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlenix.paike.R;

public class CustomRecordActivity2_ViewBinding implements Unbinder {
  private CustomRecordActivity2 target;

  private View recordControlView;
  private View recordPauseView;

  @UiThread
  public CustomRecordActivity2_ViewBinding(CustomRecordActivity2 target) {
    // With no root given, lookup starts from the window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomRecordActivity2_ViewBinding(final CustomRecordActivity2 target, View source) {
    this.target = target;

    View view;
    target.recordSurfaceView = Utils.findRequiredViewAsType(source, R.id.record_surfaceView, "field 'recordSurfaceView'", GLSurfaceView.class);
    view = Utils.findRequiredView(source, R.id.record_control, "field 'recordControl' and method 'onViewClicked'");
    target.recordControl = Utils.castView(view, R.id.record_control, "field 'recordControl'", ImageView.class);
    recordControlView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, and both
    // buttons share the single onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_pause, "field 'recordPause' and method 'onViewClicked'");
    target.recordPause = Utils.castView(view, R.id.record_pause, "field 'recordPause'", ImageView.class);
    recordPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recordTime = Utils.findRequiredViewAsType(source, R.id.record_time, "field 'recordTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomRecordActivity2 target = this.target;
    // A second unbind throws instead of silently clearing again, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordSurfaceView = null;
    target.recordControl = null;
    target.recordPause = null;
    target.recordTime = null;

    // Removing the listeners drops their references to the target activity.
    recordControlView.setOnClickListener(null);
    recordControlView = null;
    recordPauseView.setOnClickListener(null);
    recordPauseView = null;
  }
}
