/*
 * Works out each item's offsets from its adapter position alone. The column decides the left and
 * right offsets, and every row after the first gets rowSpace on top.
 */
package com.melmenex.com.mdjfifen.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps in a grid: rowSpace between rows, columnSpace between columns, none at the edges.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int rowSpace;
    private final int columnSpace;

    public GridSpaceItemDecoration(int spanCount, int rowSpace, int columnSpace) {
        this.spanCount = spanCount;
        this.rowSpace = rowSpace;
        this.columnSpace = columnSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each column gives up the same total width, so items stay equal in width. With spanCount
        // 3 and columnSpace 30, the columns get left/right of 0/20, 10/10 and 20/0, which leaves
        // 30 between each pair.
        outRect.left = column * columnSpace / spanCount;
        outRect.right = columnSpace - (column + 1) * columnSpace / spanCount;
        // Positions below spanCount make up the first row, which gets no top gap.
        if (position >= spanCount) {
            outRect.top = rowSpace;
        }
    }
}
