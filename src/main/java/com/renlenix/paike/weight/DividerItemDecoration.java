/*
 * Draws a straight divider after each visible RecyclerView child, below it for vertical lists and
 * to its right for horizontal ones, and reserves matching space through item offsets. The divider
 * comes from the theme's list divider, a drawable resource, or a solid colour Paint, depending on
 * the constructor. The drawing itself lives in the older two-argument onDraw, which the
 * three-argument override reaches through super. A single on-screen child index can be skipped
 * when drawing.
 */
package com.renlenix.paike.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    /**
     * Theme attribute for the platform's default list divider drawable.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable mDivider;
    private int mOrientation;
    /**
     * Thickness in pixels, used both for the drawn divider and for the space reserved per item.
     * The two-argument constructor keeps this value of 2.
     */
    private int mDividerHeight = 2;
    private Paint mPaint;
    /**
     * -1 matches no child, because child indexes start at 0.
     */
    private int ignorePotion = -1;
    private int[] ignoreArray;
    private boolean lastNeed = true;

    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);//获取系统自带的分割线
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * Replaces the theme drawable with the given resource and takes the thickness from its
     * intrinsic height.
     */
    public DividerItemDecoration(Context mContext, int orientation, int dividerResID) {
        this(mContext, orientation);
        mDivider = ContextCompat.getDrawable(mContext, dividerResID);
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    /**
     * The theme drawable from the delegated constructor stays set. Each draw therefore paints it
     * first and then fills the same rectangle with this Paint's colour on top.
     */
    public DividerItemDecoration(Context context, int orientation, int dividerHeight, @ColorRes int dividerResID) {
        this(context, orientation);
        this.mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(context.getResources().getColor(dividerResID));
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Any value other than HORIZONTAL_LIST or VERTICAL_LIST throws IllegalArgumentException and
     * leaves the orientation unchanged.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // RecyclerView.ItemDecoration's default here forwards to onDraw(Canvas, RecyclerView),
        // which dispatches on orientation.
        super.onDraw(c, parent, state);
    }

    /**
     * Each divider spans the parent's padded width and starts at the child's bottom margin edge.
     * For example, a child with bottom 300, bottomMargin 0 and thickness 2 gets a divider from y
     * 300 to 302, the gap getItemOffsets reserved.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {

            // i is the index among children currently laid out on screen, not the adapter
            // position, so the skipped item changes as the list scrolls.
            if (i == ignorePotion) {
                continue;
            }

            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    /**
     * Mirror of drawVertical: the divider spans the padded height and sits just past each child's
     * right margin edge, mDividerHeight pixels wide.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {


            if (i == ignorePotion) {
                continue;
            }
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    public int getIgnorePotion() {
        return ignorePotion;
    }

    /**
     * Compared against the on-screen child index in both draw methods; -1 turns the skip off.
     */
    public void setIgnorePotion(int ignorePotion) {
        this.ignorePotion = ignorePotion;
    }

    public void setLastNeed(boolean needed) {
        lastNeed = needed;
    }
}
