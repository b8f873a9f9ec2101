package com.prinevo.refresh.divider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical lines between the columns of a grid (or between the items of a horizontal list): each
 * divider runs along the right side of its item, over the item's height less the margin at top and
 * bottom. In a grid the room is shared out over the columns so that all of them keep one width.
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    public VerticalDividerItemDecoration(FlexibleDividerDecoration.Builder<?> builder) {
        super(builder);
    }

    @Override
    protected boolean isLastDivider(int position, RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spanCount = grid.getSpanCount();
            return lookup.getSpanIndex(position, spanCount) + lookup.getSpanSize(position) >= spanCount;
        }
        return position == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    protected void getDividerBound(View child, RecyclerView parent, Rect bounds) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int translationX = (int) child.getTranslationX();
        int translationY = (int) child.getTranslationY();
        bounds.top = child.getTop() - params.topMargin + margin + translationY;
        bounds.bottom = child.getBottom() + params.bottomMargin - margin + translationY;
        if (positionInsideItem) {
            bounds.right = child.getRight() + params.rightMargin + translationX;
            bounds.left = bounds.right - size;
        } else {
            bounds.left = child.getRight() + params.rightMargin + translationX;
            bounds.right = bounds.left + size;
        }
    }

    @Override
    protected void setItemOffsets(Rect outRect, View view, int position, RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spanCount = grid.getSpanCount();
            int spanSize = lookup.getSpanSize(position);
            if (spanSize >= spanCount || (visibilityProvider != null && visibilityProvider.shouldHideDivider(position, parent))) {
                return;
            }
            // Column i of n gets i*size/n on its left and the rest of one divider on its right, so
            // every gap between two columns is exactly one divider wide.
            int spanIndex = lookup.getSpanIndex(position, spanCount);
            outRect.left = spanIndex * size / spanCount;
            outRect.right = size - (spanIndex + spanSize) * size / spanCount;
        } else if (hasDivider(position, parent)) {
            outRect.right = size;
        }
    }

    /**
     * Builds a VerticalDividerItemDecoration.
     */
    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        /**
         * @param margin space left free above and below each divider, in pixels
         */
        public Builder margin(int margin) {
            this.margin = margin;
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
