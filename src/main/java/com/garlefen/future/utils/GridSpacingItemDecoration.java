/*
 * RecyclerView decoration that sets each grid item's offsets from its adapter position alone.
 * Outer columns get edgeSpacing on their outer side, inner sides get half the column spacing, and
 * every row after the first gets rowSpacing on top.
 */
package com.garlefen.future.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：行间距、列间距、左右边距，前 headerCount 项不加
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int rowSpacing;
    private final int columnSpacing;
    private final int edgeSpacing;
    private final int headerCount;

    public GridSpacingItemDecoration(int spanCount, int rowSpacing, int columnSpacing, int edgeSpacing, int headerCount) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
        this.edgeSpacing = edgeSpacing;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Subtracting headerCount makes the first grid item position 0; header rows come out
        // negative and keep their offsets untouched.
        int position = parent.getChildAdapterPosition(view) - headerCount;
        if (position < 0) {
            return;
        }
        // For example, with spanCount 3, position 4 is column 1, so its left and right are each
        // columnSpacing / 2. Position 2 gets edgeSpacing on its right. Positions 0 to 2 have no
        // top offset.
        int column = position % spanCount;
        outRect.left = column == 0 ? edgeSpacing : columnSpacing / 2;
        outRect.right = column == spanCount - 1 ? edgeSpacing : columnSpacing / 2;
        outRect.top = position < spanCount ? 0 : rowSpacing;
    }
}
