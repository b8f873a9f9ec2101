package com.prinevo.refresh.divider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a coloured divider of a given size beside each item of a RecyclerView and makes room for
 * it. Subclasses say where the divider goes (below the item or to its right). The divider after the
 * last row or column is left out unless showLastDivider() is set, and a VisibilityProvider can hide
 * single dividers.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Decides per item whether its divider is left out.
     */
    public interface VisibilityProvider {
        /**
         * @param position adapter position of the item
         * @return true to draw no divider for this item and leave no room for it
         */
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    /**
     * Tells a grid decoration which items take a whole row, so their dividers span the row.
     */
    public interface FullSpanProvider {
        /**
         * @param position adapter position of the item
         * @return true when the item fills the whole row
         */
        boolean isFullSpanItem(int position, RecyclerView parent);
    }

    protected final Paint paint = new Paint();
    protected final int size;
    protected final int margin;
    protected final VisibilityProvider visibilityProvider;
    protected final boolean showLastDivider;
    protected final boolean positionInsideItem;
    private final Rect bounds = new Rect();

    protected FlexibleDividerDecoration(Builder<?> builder) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(builder.color);
        size = builder.size;
        margin = builder.margin;
        visibilityProvider = builder.visibilityProvider;
        showLastDivider = builder.showLastDivider;
        positionInsideItem = builder.positionInsideItem;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() == null || size <= 0) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDivider(position, parent)) {
                continue;
            }
            getDividerBound(child, parent, bounds);
            canvas.drawRect(bounds, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        if (positionInsideItem || size <= 0 || position == RecyclerView.NO_POSITION) {
            return;
        }
        setItemOffsets(outRect, view, position, parent);
    }

    protected boolean hasDivider(int position, RecyclerView parent) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        if (!showLastDivider && isLastDivider(position, parent)) {
            return false;
        }
        return visibilityProvider == null || !visibilityProvider.shouldHideDivider(position, parent);
    }

    /**
     * True when the item is the last in the direction of the dividers (last row or last column).
     */
    protected abstract boolean isLastDivider(int position, RecyclerView parent);

    /**
     * Fills bounds with the rectangle the divider of this child takes.
     */
    protected abstract void getDividerBound(View child, RecyclerView parent, Rect bounds);

    /**
     * Sets the room left beside the item for its divider.
     */
    protected abstract void setItemOffsets(Rect outRect, View view, int position, RecyclerView parent);

    /**
     * Span count of a grid, 1 for any other layout.
     */
    protected static int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    /**
     * Settings shared by every divider builder. Each method returns the builder itself.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        protected final Context context;
        protected final Resources resources;
        protected int color = Color.LTGRAY;
        protected int size = 1;
        protected int margin;
        protected VisibilityProvider visibilityProvider;
        protected boolean showLastDivider;
        protected boolean positionInsideItem;

        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();
        }

        public T colorResId(int colorId) {
            color = ContextCompat.getColor(context, colorId);
            return (T) this;
        }

        /**
         * @param size thickness of the divider in pixels
         */
        public T size(int size) {
            this.size = size;
            return (T) this;
        }

        public T sizeResId(int sizeId) {
            size = resources.getDimensionPixelSize(sizeId);
            return (T) this;
        }

        public T visibilityProvider(VisibilityProvider provider) {
            visibilityProvider = provider;
            return (T) this;
        }

        /**
         * Also draws the divider after the last row or column.
         */
        public T showLastDivider() {
            showLastDivider = true;
            return (T) this;
        }

        /**
         * @param inside true draws the divider over the edge of the item instead of beside it
         */
        public T positionInsideItem(boolean inside) {
            positionInsideItem = inside;
            return (T) this;
        }
    }
}
