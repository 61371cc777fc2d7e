/*
 * Spreads each column gap across neighbouring cells so every single-span cell gets the same total
 * horizontal offset.
 */
package com.renlenix.paike.utils.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renlenix.paike.utils.DensityUtil;

/**
 * GridLayoutManager 的列间距和行间距（dp），首行之上和两侧不留
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;

    public GridItemDecoration(int horizontalSpaceDp, int verticalSpaceDp) {
        this.horizontalSpace = DensityUtil.dp2px(horizontalSpaceDp);
        this.verticalSpace = DensityUtil.dp2px(verticalSpaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int column = params.getSpanIndex();
        // Example: 3 spans, 30 px gap. Column 0 gets left 0, right 20; column 1 gets 10 and 10;
        // column 2 gets 20 and 0. Each cell loses 20 px, and neighbouring sides add up to 30.
        outRect.left = column * horizontalSpace / spanCount;
        outRect.right = horizontalSpace - (column + params.getSpanSize()) * horizontalSpace / spanCount;
        // Positions below spanCount are treated as the first row, which matches the layout when
        // those items take one span each.
        outRect.top = parent.getChildAdapterPosition(view) < spanCount ? 0 : verticalSpace;
    }
}
