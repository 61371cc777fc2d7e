/*
 * SwipeRefreshLayout that stops claiming a gesture once the finger has moved far enough sideways.
 * Horizontal swipes then reach the child views instead of starting a refresh.
 */
package com.renlenix.paike.weight;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

  private int mTouchSlop;
  private float mPrevX;

  public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Horizontal distance is always measured from this touch-down point.
        mPrevX = event.getX();
        break;

      case MotionEvent.ACTION_MOVE:
        final float eventX = event.getX();
        float xDiff = Math.abs(eventX - mPrevX);

        // The threshold is the system touch slop plus 60 pixels; beyond that, returning false
        // leaves the event to the children.
        if (xDiff > mTouchSlop + 60) {
          return false;
        }
    }

    return super.onInterceptTouchEvent(event);
  }
}
