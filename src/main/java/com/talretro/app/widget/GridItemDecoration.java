/*
 * Computes per-item spacing for a grid so that a fixed divider width is shared evenly across the
 * columns of each row, and paints divider-coloured strips below and to the right of every visible
 * child. getItemOffsets runs once per item position. It stores the layout manager in a field,
 * which getSpanCount and getSpanSize then read. It also tracks the position of the most recent
 * full-width item, because column indexes are counted from the item after it. Two maps keyed by
 * position remember what was seen for each item, so re-measuring an item recovers its earlier row
 * start. Layout managers other than GridLayoutManager only get a bottom gap.
 */
package com.talretro.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * RecyclerView 网格布局，全铺满，网格之间间隔均匀
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Fill paint in the divider colour, shared by both draw passes.
     */
    private Paint paint;
    /**
     * Used directly as pixels, both for item offsets and for the thickness of the painted strips.
     */
    private int dividerSize = 1;
    private int dividerColor;

    // 最近一个 spanSize 与总 spanCount 相同（占满整行）的位置
    int lastFullSpanPosition = -1;

    /**
     * Maps each position to the lastFullSpanPosition that was in effect when that position was
     * last measured.
     */
    Map<Integer, Integer> lastSpanMap = new HashMap<>();
    /**
     * Maps each position to the span size it had when last measured, so a change of span size can
     * be detected on a later pass.
     */
    Map<Integer, Integer> spanSizeMap = new HashMap<>();
    /**
     * Assigned at the start of every getItemOffsets call; the two span helpers below read it, so
     * they only give grid values after that assignment.
     */
    RecyclerView.LayoutManager layoutManager;
    Context context;

    public GridItemDecoration(Context context, int dividerSize, int dividerColor) {
        this.context = context;
        this.dividerColor = dividerColor;
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Returns -1 when the manager is neither grid type; getItemOffsets only calls it inside its
     * GridLayoutManager branch.
     */
    private int getSpanCount() {
        int spanCount = -1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * Every item counts as one span unless a GridLayoutManager's SpanSizeLookup says otherwise.
     */
    private int getSpanSize(int itemPosition) {
        int spanSize = 1;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup sizeLookup = gridLayoutManager.getSpanSizeLookup();
            spanSize = sizeLookup.getSpanSize(itemPosition);
        }
        return spanSize;
    }

    public void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        // 画分割线
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The strip runs dividerSize past the child's right edge, so it also fills the corner
            // where it meets the vertical strip of the next column.
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin + dividerSize;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    public void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        // 画分割线
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // The vertical strip starts at the child's right margin edge and spans the child's
            // height; the corner below it is left to the horizontal pass.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * Gives each grid item a left and right inset that together always add up to about
     * dividerSize, plus a bottom gap of dividerSize. Full-width items get no inset when there are
     * more than two items.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int spanSize;
            int spanCount = getSpanCount();
            spanSize = getSpanSize(itemPosition);

            int itemCount = parent.getAdapter().getItemCount();
            // When a position comes back (for example while scrolling back up), the row start is
            // taken from the maps rather than from whichever item was measured last. If the span
            // size changed to full width, the item starts a row itself. If it changed to a partial
            // width, it inherits the value recorded for the previous position. If it did not
            // change, it gets back its own recorded value.
            if (spanSizeMap.get(itemPosition) != null) {
                int preSpanSize = spanSizeMap.get(itemPosition);
                if (preSpanSize != spanSize) {
                    if (spanSize == spanCount) {
                        lastFullSpanPosition = itemPosition;
                    } else {
                        if (itemPosition > 1)
                            lastFullSpanPosition = lastSpanMap.get(itemPosition - 1);
                    }
                } else {
                    lastFullSpanPosition = lastSpanMap.get(itemPosition);
                }
            }

            // The value recorded here is taken before a full-width item moves lastFullSpanPosition
            // onto itself.
            spanSizeMap.put(itemPosition, spanSize);
            lastSpanMap.put(itemPosition, lastFullSpanPosition);

            // Column index within the current row, counted from the item after the last full-width
            // one. Example: last full-width item at 4, position 7, spanCount 3 gives (7 - 5) % 3 =
            // 2, the third column.
            int itemIndexOfParentSpan = (itemPosition - (lastFullSpanPosition + 1)) % spanCount;
            // Splits the divider so that each column gives up the same total width. Example:
            // dividerSize 9, spanCount 3 gives left/right of 0/6, 3/3 and 6/0, so each gap between
            // columns is 6 + 3 = 9.
            int left = itemIndexOfParentSpan * dividerSize / spanCount;
            int right = dividerSize - ((itemIndexOfParentSpan + 1) * dividerSize / spanCount);

            // Full-width items sit flush and become the new row start for the items that follow.
            if (spanSize == spanCount && itemCount > 2) {
                outRect.set(0, 0, 0, 0);
                lastFullSpanPosition = itemPosition;
            } else {
                outRect.set(left, 0, right, dividerSize);
            }
        } else {
            // Linear and staggered managers only get a bottom gap of dividerSize.
            outRect.set(0, 0, 0, dividerSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Horizontal strips are drawn first and vertical strips second, under the child views.
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }
}
