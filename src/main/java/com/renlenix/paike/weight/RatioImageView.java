/*
 * Image view that can make its height follow its measured width: when ratio is on, height = width
 * × proportion; otherwise the normal measurement stands. Both values come from the Ratio styleable
 * attributes when inflated from XML.
 */
package com.renlenix.paike.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.renlenix.paike.R;

public class RatioImageView extends AppCompatImageView {

  private float proportion = 1.0f;
  private boolean ratio = false;

  /**
   * Takes no attributes, so proportion stays 1.0 and ratio stays off.
   */
  public RatioImageView(Context context) {
    super(context);
  }

  public RatioImageView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public RatioImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  /**
   * Only the attribute-taking constructors call this.
   */
  private void init(AttributeSet attrs) {
    if (attrs != null) {
      TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Ratio);
      proportion = a.getFloat(R.styleable.Ratio_proportion, 1.0f);
      ratio = a.getBoolean(R.styleable.Ratio_ratio, false);
      a.recycle();
    }
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (ratio) {
      // For example, a width of 400 with proportion 0.75 gives a height of 300, whatever height
      // the parent offered.
      setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * proportion));
    } else {
      setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

  }

  public float getProportion() {
    return proportion;
  }

  public void setProportion(float proportion) {
    this.proportion = proportion;
  }

  public boolean isRatio() {
    return ratio;
  }

  public void setRatio(boolean ratio) {
    this.ratio = ratio;
    requestLayout();
  }
}
