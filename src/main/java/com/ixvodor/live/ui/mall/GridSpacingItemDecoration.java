/*
 * Gives grid items offsets so that columns are evenly spaced, splitting each gap between
 * neighbouring columns according to the column index. With includeEdge, spacing is added on the
 * outer left, right, top and bottom as well.
 */
package com.ixvodor.live.ui.mall;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的等间距分割
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;     //列间距
    private final int rowSpacing;  //行间距
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spanCount, spacing, spacing, includeEdge);
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, int rowSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.rowSpacing = rowSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A negative position (no adapter position, as for a view being removed) leaves the rect
        // untouched, so that view gets no offset.
        if (position < 0) {
            return;
        }
        // The column is the adapter position modulo spanCount, which assumes each item spans one
        // column.
        int column = position % spanCount;
        if (includeEdge) {
            // Example with spanCount 3, spacing 30 and includeEdge on: columns 0, 1 and 2 get left
            // 30, 20, 10 and right 10, 20, 30. Every inner gap is then 30 (10+20 and 20+10), and
            // both outer edges are 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = rowSpacing;
            }
            outRect.bottom = rowSpacing;
        } else {
            // The same numbers without edges give left 0, 10, 20 and right 20, 10, 0, so inner
            // gaps stay 30 and the outer edges are 0. Only rows after the first get a top offset.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = rowSpacing;
            }
        }
    }
}
