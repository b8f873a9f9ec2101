/*
 * Lets a GridView show full-width footer rows after its items by wrapping the adapter given to
 * setAdapter in a FooterAdapter. The wrapper's positions run through the real items first, then
 * empty filler cells that complete the last item row, then one full row of cells per footer. The
 * first cell of a footer row returns that footer's FullWidthLayout container, which is measured to
 * the grid's inner width, and its other cells are fillers. The grid and its wrapper share the
 * footers list, so adding a footer notifies the current wrapper to redraw.
 */
package com.prinevo.refresh.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView that can show full-width footer rows after its items. The adapter given to
 * setAdapter is wrapped: the last item row is completed with empty cells, then each footer takes
 * one row, drawn across all columns from its first cell.
 */
public class GridViewWithHeaderAndFooter extends GridView {
    /**
     * Footers in the order added; each adds one row of columnCount() cells to the wrapper's count.
     */
    private final List<FooterInfo> footers = new ArrayList<>();
    private FooterAdapter footerAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param data         returned by getItem for the footer's position
     * @param isSelectable whether the footer row can be clicked and selected
     */
    public void addFooterView(View view, Object data, boolean isSelectable) {
        FooterInfo info = new FooterInfo();
        info.container = new FullWidthLayout(getContext());
        info.container.addView(view);
        info.data = data;
        info.selectable = isSelectable;
        footers.add(info);
        // Before any adapter is set there is no wrapper; the footer then shows once setAdapter
        // runs.
        if (footerAdapter != null) {
            footerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters the old wrapper's observer from the adapter it wraps, so that adapter stops
        // notifying a wrapper the grid no longer uses.
        if (footerAdapter != null) {
            footerAdapter.release();
        }
        // A null adapter leaves no wrapper, so footers added meanwhile wait for the next adapter.
        footerAdapter = adapter == null ? null : new FooterAdapter(adapter);
        super.setAdapter(footerAdapter);
    }

    /**
     * Falls back to 1 when getNumColumns is not positive, so the modulo and division in the
     * wrapper never see zero.
     */
    private int columnCount() {
        int columns = getNumColumns();
        return columns > 0 ? columns : 1;
    }

    private static class FooterInfo {
        FrameLayout container;
        Object data;
        boolean selectable;
    }

    /**
     * Measures to the grid's full inner width although the grid gives it one column.
     */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            // Before the grid has a measured width the result is zero or less, and the spec the
            // grid passed in is kept.
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private class FooterAdapter extends BaseAdapter {
        private final ListAdapter adapter;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        FooterAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(observer);
        }

        void release() {
            adapter.unregisterDataSetObserver(observer);
        }

        /** Item cells plus the empty cells that complete the last item row. */
        private int itemCells() {
            int count = adapter.getCount();
            int columns = columnCount();
            // Example: 7 items in 3 columns give 7 + (3 - 7 % 3) % 3 = 7 + 2 = 9 cells; 6 items
            // give 6 + 3 % 3 = 6, so a full last row gets no filler.
            return count + (columns - count % columns) % columns;
        }

        @Override
        public int getCount() {
            // With 9 item cells, 3 columns and 2 footers the count is 9 + 2 * 3 = 15.
            return itemCells() + footers.size() * columnCount();
        }

        @Override
        public boolean isEmpty() {
            // Only the wrapped items decide emptiness; footers and fillers are not counted.
            return adapter.isEmpty();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            if (position < adapter.getCount()) {
                return adapter.isEnabled(position);
            }
            // In the example, position 12 gives footerCell 3, the first cell of footer 1, while
            // position 7 gives -2, a filler in the last item row, which is disabled.
            int footerCell = position - itemCells();
            return footerCell >= 0 && footerCell % columnCount() == 0
                    && footers.get(footerCell / columnCount()).selectable;
        }

        @Override
        public Object getItem(int position) {
            if (position < adapter.getCount()) {
                return adapter.getItem(position);
            }
            int footerCell = position - itemCells();
            return footerCell >= 0 && footerCell % columnCount() == 0
                    ? footers.get(footerCell / columnCount()).data : null;
        }

        @Override
        public long getItemId(int position) {
            // Filler and footer cells all share the id -1.
            return position < adapter.getCount() ? adapter.getItemId(position) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            // BaseAdapter needs at least one view type, even if the wrapped adapter reports none.
            return Math.max(1, adapter.getViewTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            // Footer and filler cells are never recycled into item rows.
            return position < adapter.getCount() ? adapter.getItemViewType(position)
                    : AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < adapter.getCount()) {
                return adapter.getView(position, convertView, parent);
            }
            int footerCell = position - itemCells();
            if (footerCell >= 0 && footerCell % columnCount() == 0) {
                FrameLayout container = footers.get(footerCell / columnCount()).container;
                // Each call returns the same container; it is detached from any other parent
                // before the grid adds it again.
                if (container.getParent() instanceof ViewGroup && container.getParent() != parent) {
                    ((ViewGroup) container.getParent()).removeView(container);
                }
                return container;
            }
            // Filler cell: keeps the columns of a row that a footer or the last items leave.
            View filler = new View(parent.getContext());
            // A new view is made on each call; being invisible, it keeps its cell's space but
            // draws nothing.
            filler.setVisibility(View.INVISIBLE);
            return filler;
        }
    }
}
