/*
 * Binds PlayVideoActivity2's player and its two image buttons by id, looking them up under the
 * decor view or a given root. No click listeners are attached here, because the activity sets its
 * own. unbind nulls the fields and throws if it is called a second time.
 */
package com.renlenix.paike.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlenix.paike.R;
import com.renlenix.paike.weight.video.PkVideoPlayer;

public class PlayVideoActivity2_ViewBinding implements Unbinder {
  private PlayVideoActivity2 target;

  @UiThread
  public PlayVideoActivity2_ViewBinding(PlayVideoActivity2 target) {
    // The decor view is used as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoActivity2_ViewBinding(PlayVideoActivity2 target, View source) {
    this.target = target;

    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.mPlayer, "field 'mPlayer'", PkVideoPlayer.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'ivOk'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayer = null;
    target.ivClose = null;
    target.ivOk = null;
  }
}
