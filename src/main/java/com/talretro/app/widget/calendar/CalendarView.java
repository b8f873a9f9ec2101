/*
 * ViewGroup that lays out one view per CalendarDay in a seven-column grid, getting views from a
 * CalendarAdapter and reusing existing children by position. setAdapter and setData both rebind,
 * but nothing is bound until both are set. Each bound view gets a click listener that moves the
 * selection and reports the position and day. The selection is an index into the child list, so it
 * carries over a rebind, while select() searches the current data for a current-month day.
 */
package com.talretro.app.widget.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 一个月的日历: 6 行 7 列, 每格由 CalendarAdapter 提供; 点中的格子 setSelected(true)。
 */
public class CalendarView extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, CalendarDay data);
    }

    private static final int COLUMNS = 7;

    private List<CalendarDay> data;
    private CalendarAdapter adapter;
    private OnItemClickListener onItemClickListener;
    /**
     * Index of the selected cell, or -1 for none. It is stored even when no child exists at that
     * index, so bindViews can apply it later.
     */
    private int selectedPosition = -1;

    public CalendarView(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setAdapter(CalendarAdapter adapter) {
        this.adapter = adapter;
        bindViews();
    }

    public void setData(List<CalendarDay> data) {
        this.data = data;
        bindViews();
    }

    public List<CalendarDay> getData() {
        return data;
    }

    /** 选中某天, 返回其下标; 不在本页时返回 -1 */
    public int select(int year, int month, int day) {
        if (data == null) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            CalendarDay item = data.get(i);
            // Only cells with monthFlag 0 match, so a date shown as a padding cell of a
            // neighbouring month is not selected. If nothing matches, the selection is cleared.
            if (item.monthFlag == 0 && item.year == year && item.month == month && item.day == day) {
                setSelection(i);
                return i;
            }
        }
        setSelection(-1);
        return -1;
    }

    private void setSelection(int position) {
        // Range checks skip the deselect or the select step when the views are not bound yet.
        if (selectedPosition >= 0 && selectedPosition < getChildCount()) {
            getChildAt(selectedPosition).setSelected(false);
        }
        selectedPosition = position;
        if (position >= 0 && position < getChildCount()) {
            getChildAt(position).setSelected(true);
        }
    }

    private void bindViews() {
        if (adapter == null || data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            final CalendarDay day = data.get(i);
            View old = i < getChildCount() ? getChildAt(i) : null;
            View view = adapter.getView(old, this, day);
            // The adapter may hand back the old view for reuse. A different view replaces the
            // child at the same index, which keeps child order equal to data order.
            if (view != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                // addViewInLayout is told not to request layout for each child; one requestLayout
                // follows the loop.
                addViewInLayout(view, i, generateDefaultLayoutParams(), true);
            }
            view.setSelected(i == selectedPosition);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelection(position);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position, day);
                    }
                }
            });
        }
        // Removes leftover children when the new list is shorter than the old one.
        while (getChildCount() > data.size()) {
            removeViewAt(getChildCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Each cell is one seventh of the given width, e.g. 700 px gives 100 px cells.
        int cellWidth = width / COLUMNS;
        int cellHeight = 0;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are first measured with unlimited height to find the tallest, then measured
            // again at that height so every row is the same height.
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            cellHeight = Math.max(cellHeight, child.getMeasuredHeight());
        }
        int childHeightSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        // Rows round up, e.g. 42 children give 6 rows.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        setMeasuredDimension(width, resolveSize(rows * cellHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (i % COLUMNS) * child.getMeasuredWidth();
            int top = (i / COLUMNS) * child.getMeasuredHeight();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
