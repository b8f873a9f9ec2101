/*
 * Supplies the base decoration with three things: the rectangle under each item, the bottom offset
 * that makes room for it, and whether the item sits in the last row, where the divider is skipped
 * unless showLastDivider is set.
 */
package com.prinevo.refresh.divider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal lines between the rows of a vertical list or grid: each divider runs under its item,
 * across the item's width less the margin on both sides.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    public HorizontalDividerItemDecoration(FlexibleDividerDecoration.Builder<?> builder) {
        super(builder);
    }

    @Override
    protected boolean isLastDivider(int position, RecyclerView parent) {
        int itemCount = parent.getAdapter().getItemCount();
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spanCount = grid.getSpanCount();
            // In a grid the last row is the span group of the last item: with 3 spans and 7
            // single-span items the groups run 0,0,0,1,1,1,2, so only position 6 is last.
            return lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(itemCount - 1, spanCount);
        }
        return position == itemCount - 1;
    }

    @Override
    protected void getDividerBound(View child, RecyclerView parent, Rect bounds) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Translation is added so the divider follows items while they animate.
        int translationX = (int) child.getTranslationX();
        int translationY = (int) child.getTranslationY();
        // Spans the child plus its layout margins, narrowed by margin on each side: left 0,
        // leftMargin 0 and margin 16 give 16.
        bounds.left = child.getLeft() - params.leftMargin + margin + translationX;
        bounds.right = child.getRight() + params.rightMargin - margin + translationX;
        // Inside the item, the divider covers its last size pixels; otherwise it starts at the
        // item's bottom, in the room setItemOffsets reserves.
        if (positionInsideItem) {
            bounds.bottom = child.getBottom() + params.bottomMargin + translationY;
            bounds.top = bounds.bottom - size;
        } else {
            bounds.top = child.getBottom() + params.bottomMargin + translationY;
            bounds.bottom = bounds.top + size;
        }
    }

    @Override
    protected void setItemOffsets(Rect outRect, View view, int position, RecyclerView parent) {
        // Room is reserved only for items that draw a divider; getItemOffsets skips this call when
        // the divider sits inside the item.
        if (hasDivider(position, parent)) {
            outRect.bottom = size;
        }
    }

    /**
     * Builds a HorizontalDividerItemDecoration.
     */
    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
