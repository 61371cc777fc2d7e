package com.renlenix.paike.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swipe paging can be turned off.
 */
public class ViewPagerSlide extends ViewPager {
    private int slide;

    /**
     * 1 disables paging by swipe; any other value, including the default 0, keeps normal behavior.
     */
    public void setSlide(int slide){
       this.slide = slide;
    }

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //设置不滑动
        if (slide == 1){
            // Never intercepting leaves touches with the child views, so the pager does not start
            // a drag.
            return false;
        }else {
            return super.onInterceptTouchEvent(ev);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches no child takes reach the pager itself; with slide 1 it does not page on them either.
        return slide != 1 && super.onTouchEvent(ev);
    }
}
