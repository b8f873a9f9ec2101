/*
 * RecyclerView decoration that reserves a title band above each item that starts a new index-tag
 * group and paints the tag there in onDraw. In onDrawOver it paints the first visible item's tag
 * pinned at the top padding. Group starts are found by comparing each item's getBaseIndexTag with
 * the previous item's through tagAt, which yields null for missing data or out-of-range positions.
 * setData swaps the list and returns this for chaining.
 */
package com.talretro.app.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.talretro.app.widget.IndexBar.bean.BaseIndexBean;

import java.util.List;

/**
 * 按索引分组的列表: 每组第一项上方画一条标题(索引字母), 顶部的标题吸顶, 下一组顶上来时被推走。
 * 数据的顺序和下标须与列表 Adapter 一致。
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private List<? extends BaseIndexBean> datas;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int titleHeight;
    private final int textPaddingLeft;

    public StickyHeaderDecoration(Context context, List<? extends BaseIndexBean> datas) {
        this.datas = datas;
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        textPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
        backgroundPaint.setColor(Color.parseColor("#FFF2F2F2"));
        textPaint.setColor(Color.parseColor("#FF999999"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    public StickyHeaderDecoration setData(List<? extends BaseIndexBean> datas) {
        this.datas = datas;
        return this;
    }

    private String tagAt(int position) {
        if (datas == null || position < 0 || position >= datas.size()) {
            return null;
        }
        return datas.get(position).getBaseIndexTag();
    }

    private boolean isGroupStart(int position) {
        String tag = tagAt(position);
        if (tag == null) {
            return false;
        }
        // A null tag never starts a group, and position 0 starts one whenever its tag is present.
        return position == 0 || !tag.equals(tagAt(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Only group-start items get a top offset, equal to titleHeight; onDraw paints into that
        // space.
        outRect.set(0, isGroupStart(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (isGroupStart(position)) {
                // The band sits directly above the child's top margin, filling the offset that
                // getItemOffsets reserved.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - titleHeight, bottom, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // Child 0 is taken as the topmost visible item, and its tag is the one pinned.
        View first = parent.getChildAt(0);
        int position = ((RecyclerView.LayoutParams) first.getLayoutParams()).getViewLayoutPosition();
        String tag = tagAt(position);
        if (tag == null) {
            return;
        }
        int top = parent.getPaddingTop();
        int save = c.save();
        String next = tagAt(position + 1);
        // When the next item begins another group and the first child's bottom has risen above the
        // band's bottom, the band moves up by the overlap, e.g. top 0, height 90 px and child
        // bottom 60 give a translate of -30.
        if (next != null && !next.equals(tag) && first.getBottom() < top + titleHeight) {
            // 下一组标题把当前吸顶标题往上推
            c.translate(0, first.getBottom() - (top + titleHeight));
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, top + titleHeight, tag);
        // Restoring to the saved count undoes the translate for later drawing.
        c.restoreToCount(save);
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String tag) {
        c.drawRect(left, top, right, bottom, backgroundPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // The baseline places the midpoint between the font's top and bottom at the band's centre,
        // e.g. a band from 0 to 90 with metrics top -30 and bottom 10 gives (90 - 10 + 30) / 2 =
        // 55.
        float baseline = top + (bottom - top - metrics.bottom - metrics.top) / 2;
        c.drawText(tag, left + textPaddingLeft, baseline, textPaint);
    }
}
