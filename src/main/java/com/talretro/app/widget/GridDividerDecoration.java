/*
 * Spaces the cells of a RecyclerView grid by dividerSize and paints those gaps with one solid
 * paint. getItemOffsets reserves each cell's gaps from its adapter position and the span count.
 * onDraw fills gaps beside the laid-out children: above every cell past the first row, and to the
 * right of every cell that is not in the last column. Both methods use getSpanCount, so a layout
 * manager that is not a grid is treated as a single column.
 */
package com.talretro.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线: 同一行的格子之间和行与行之间各留 dividerSize 宽的线。
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private final int dividerSize;
    private final Paint paint;

    public GridDividerDecoration(Context context, int dividerSize, int dividerColor) {
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Any layout manager that is not a GridLayoutManager gives 1, which also keeps the modulo in
     * the callers from dividing by zero.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed or is not yet bound has no adapter position, so it gets no
        // offsets at all.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = getSpanCount(parent);
        int column = position % spanCount;
        // 每格分到 left/right, 使各列宽度相等
        int left = column * dividerSize / spanCount;
        // Worked example with spanCount 3 and dividerSize 9: columns 0, 1 and 2 get left/right of
        // 0/6, 3/3 and 6/0, so each cell gives up 6 px and the columns stay equally wide.
        int right = dividerSize - (column + 1) * dividerSize / spanCount;
        // The column comes from the position alone, so each item is taken to fill one span; only
        // cells past the first spanCount positions get a top gap.
        int top = position >= spanCount ? dividerSize : 0;
        outRect.set(left, top, right, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // This strip fills the top gap that getItemOffsets reserved, from child.getTop() -
            // dividerSize down to child.getTop().
            if (position >= spanCount) {
                // 上方横线
                c.drawRect(child.getLeft(), child.getTop() - dividerSize, child.getRight(), child.getTop(), paint);
            }
            // Every cell outside the last column gets a full dividerSize strip that starts at its
            // right edge.
            if (position % spanCount != spanCount - 1) {
                // 右侧竖线
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerSize, child.getBottom(), paint);
            }
        }
    }
}
