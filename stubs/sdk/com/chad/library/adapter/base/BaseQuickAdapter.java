// Stand-in for BaseRecyclerViewAdapterHelper (not served by any registry): a RecyclerView adapter
// over a data list with one item layout, optional header and footer rows, an empty view shown
// while the list is empty, an item click listener and a convert() hook that binds each item.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /** View type of the row that holds all header views. */
    public static final int HEADER_VIEW = 0x00000111;
    /** View type of the row that holds all footer views. */
    public static final int FOOTER_VIEW = 0x00000333;
    /** View type of the single row shown while the list is empty. */
    public static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private OnItemClickListener mOnItemClickListener;
    private RecyclerView mRecyclerView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * Binds one data item to its row.
     */
    protected abstract void convert(K helper, T item);

    /**
     * Sets the adapter on the RecyclerView and remembers that view.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView != null && mRecyclerView != recyclerView) {
            throw new IllegalStateException("Adapter is already bound to a RecyclerView");
        }
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Replaces the whole list (a null list leaves it empty) and redraws.
     */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /**
     * The app's fork of the library adds this name for setNewData.
     */
    public void setData(List<T> data) {
        setNewData(data);
    }

    /**
     * Appends the items after the current data; a null collection adds nothing.
     */
    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        boolean wasEmptyView = getEmptyViewCount() == 1;
        mData.addAll(newData);
        if (wasEmptyView) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        }
    }

    public void addData(T data) {
        addData(mData.size(), data);
    }

    public void addData(int position, T data) {
        boolean wasEmptyView = getEmptyViewCount() == 1;
        mData.add(position, data);
        if (wasEmptyView) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(position + getHeaderLayoutCount());
        }
    }

    /**
     * Inserts the items at this data index; a null collection adds nothing.
     */
    public void addData(int position, Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        boolean wasEmptyView = getEmptyViewCount() == 1;
        mData.addAll(position, newData);
        if (wasEmptyView) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
        }
    }

    /**
     * Replaces the item at this data index.
     */
    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    /**
     * Removes the item at this data index (not counting header rows).
     */
    public void remove(int position) {
        mData.remove(position);
        if (getEmptyViewCount() == 1) {
            notifyDataSetChanged();
            return;
        }
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    /**
     * Empties the data list (the app's fork of the library adds this) and redraws.
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * The item at this data index, or null when the index is outside the list.
     */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public LinearLayout getFooterLayout() {
        return mFooterLayout;
    }

    /**
     * Shows this layout, inflated into the bound RecyclerView, as the only row while the list is
     * empty; bindToRecyclerView must come first.
     */
    public void setEmptyView(int layoutResId) {
        if (mRecyclerView == null) {
            throw new IllegalStateException("Call bindToRecyclerView before setEmptyView(int)");
        }
        setEmptyView(LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutResId, mRecyclerView, false));
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams given = emptyView.getLayoutParams();
            if (given != null) {
                params.width = given.width;
                params.height = given.height;
            }
            mEmptyLayout.setLayoutParams(params);
        }
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return mEmptyLayout;
    }

    /**
     * 1 while the empty view is showing (an empty view is set and the list is empty), else 0.
     */
    public int getEmptyViewCount() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty() ? 1 : 0;
    }

    /**
     * Adds a view to the header row, which sits above the first item; returns its index there.
     */
    public int addHeaderView(View header) {
        return addHeaderView(header, -1);
    }

    public int addHeaderView(View header, int index) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newWrapperLayout(header.getContext());
        }
        int childCount = mHeaderLayout.getChildCount();
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        detach(header);
        mHeaderLayout.addView(header, index);
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
        return index;
    }

    /**
     * Adds a view to the footer row, which sits below the last item; returns its index there.
     */
    public int addFooterView(View footer) {
        return addFooterView(footer, -1);
    }

    public int addFooterView(View footer, int index) {
        if (mFooterLayout == null) {
            mFooterLayout = newWrapperLayout(footer.getContext());
        }
        int childCount = mFooterLayout.getChildCount();
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        detach(footer);
        mFooterLayout.addView(footer, index);
        if (mFooterLayout.getChildCount() == 1) {
            notifyItemInserted(getHeaderLayoutCount() + mData.size());
        }
        return index;
    }

    public void removeHeaderView(View header) {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        mHeaderLayout.removeView(header);
        if (mHeaderLayout.getChildCount() == 0) {
            notifyItemRemoved(0);
        }
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        mHeaderLayout.removeAllViews();
        notifyItemRemoved(0);
    }

    public void removeFooterView(View footer) {
        if (getFooterLayoutCount() == 0) {
            return;
        }
        mFooterLayout.removeView(footer);
        if (mFooterLayout.getChildCount() == 0) {
            notifyItemRemoved(getHeaderLayoutCount() + mData.size());
        }
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) {
            return;
        }
        mFooterLayout.removeAllViews();
        notifyItemRemoved(getHeaderLayoutCount() + mData.size());
    }

    /**
     * Receives clicks on item rows (header and footer rows excluded) with the data index.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * While the empty view shows it is the only row; otherwise headers, items, footers.
     */
    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            return EMPTY_VIEW;
        }
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int adjPosition = position - headerCount;
        if (adjPosition < mData.size()) {
            return getDefItemViewType(adjPosition);
        }
        return FOOTER_VIEW;
    }

    /**
     * The view type of the item at this data index; one type unless a subclass says otherwise.
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        this.mContext = parent.getContext();
        this.mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        if (viewType == HEADER_VIEW) {
            detach(mHeaderLayout);
            holder = createBaseViewHolder(mHeaderLayout);
        } else if (viewType == FOOTER_VIEW) {
            detach(mFooterLayout);
            holder = createBaseViewHolder(mFooterLayout);
        } else if (viewType == EMPTY_VIEW) {
            detach(mEmptyLayout);
            holder = createBaseViewHolder(mEmptyLayout);
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
            bindViewClickListener(holder);
        }
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW) {
            return;
        }
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    /**
     * Header and footer rows take a whole row of a grid; items take getItemSpanSize columns.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW) {
                        return gridManager.getSpanCount();
                    }
                    int span = getItemSpanSize(position - getHeaderLayoutCount());
                    return Math.max(1, Math.min(span, gridManager.getSpanCount()));
                }
            });
        }
    }

    /**
     * Grid columns for the item at this data index.
     */
    protected int getItemSpanSize(int position) {
        return 1;
    }

    private void bindViewClickListener(final K holder) {
        if (holder == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener == null) {
                    return;
                }
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                if (position >= 0 && position < mData.size()) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
    }

    private LinearLayout newWrapperLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public interface OnItemClickListener {
        /**
         * @param position index in the adapter's data list
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
