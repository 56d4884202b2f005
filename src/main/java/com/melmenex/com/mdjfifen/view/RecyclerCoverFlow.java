/*
 * A horizontal RecyclerView that rescales and fades its visible children after every layout and
 * scroll, by how far each child's centre lies from the view's centre. set3DItem and setAlphaItem
 * switch the two effects, which take hold on the next layout or scroll pass. setLoop swaps in a
 * layout manager that maps positions modulo the item count, so scrolling never reaches an end.
 */
package com.melmenex.com.mdjfifen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A horizontal list of pictures; items away from the centre may be shrunk (3D) and faded (alpha).
 */
public class RecyclerCoverFlow extends RecyclerView {
    private boolean item3D;
    private boolean alphaItem;

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void set3DItem(boolean item3D) {
        this.item3D = item3D;
    }

    /** Makes the flow endless: after the last picture comes the first again, and before the first the last. */
    public void setLoop() {
        setLayoutManager(new LoopLayoutManager());
    }

    public void setAlphaItem(boolean alphaItem) {
        this.alphaItem = alphaItem;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        transformChildren();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        transformChildren();
    }

    private void transformChildren() {
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // off is the distance from the centre as a fraction of half the width, capped at 1;
            // with width 1080 and a child centred at 270, off is |270−540|/540 = 0.5, giving scale
            // 0.9 and alpha 0.75. Math.max keeps the divisor at least 1 before the view has a
            // width.
            float off = Math.min(1f, Math.abs((child.getLeft() + child.getRight()) / 2f - centre) / Math.max(centre, 1f));
            float scale = item3D ? 1f - 0.2f * off : 1f;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(alphaItem ? 1f - 0.5f * off : 1f);
        }
    }

    /** Lays the adapter's pictures out side by side from a scroll offset, wrapping round their positions. */
    private static class LoopLayoutManager extends LayoutManager {
        /**
         * offset is the total horizontal scroll in pixels. itemWidth is the last laid-out child's
         * width plus margins; it starts at 1 so floorDiv cannot divide by zero before the first
         * measure.
         */
        private int offset;
        private int itemWidth = 1;

        @Override
        public LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        @Override
        public boolean canScrollHorizontally() {
            return true;
        }

        @Override
        public void onItemsChanged(RecyclerView recyclerView) {
            // New data restarts the scroll at position 0 on the left edge.
            offset = 0;
        }

        @Override
        public void onLayoutChildren(Recycler recycler, State state) {
            // A full layout is a scroll by zero, which rebuilds the visible children from the
            // current offset.
            scrollHorizontallyBy(0, recycler, state);
        }

        @Override
        public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
            detachAndScrapAttachedViews(recycler);
            offset += dx;
            // floorDiv and floorMod keep negative offsets working: with itemWidth 300 and offset
            // −100, first is −1 and left is −200, and with 5 items position −1 maps to 4.
            int first = Math.floorDiv(offset, itemWidth);
            int left = first * itemWidth - offset;
            // Stops at the right edge or after one pass over the adapter, so a list shorter than
            // the screen is not repeated.
            for (int i = 0; i < state.getItemCount() && left < getWidth(); i++, left += itemWidth) {
                View child = recycler.getViewForPosition(Math.floorMod(first + i, state.getItemCount()));
                addView(child);
                measureChildWithMargins(child, 0, 0);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                itemWidth = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
                layoutDecoratedWithMargins(child, left, 0, left + itemWidth, getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin);
            }
            // Views scrapped at the start and not reused are recycled; the scrap list is copied so
            // the loop is not disturbed as recycleView takes views out of it.
            for (ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
                recycler.recycleView(holder.itemView);
            }
            // Returning all of dx reports the whole distance as consumed, since a loop has no edge
            // to stop at.
            return dx;
        }
    }
}
