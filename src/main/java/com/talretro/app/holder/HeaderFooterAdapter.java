/*
 * Adapts a list of data items for a RecyclerView, with header views before them and footer views
 * after, all in one position space: headers take positions 0 to headers.size()-1, data items
 * follow, and footers come last. Each header or footer uses its ExtraItem's hashCode as its view
 * type, and createExtraView matches that same hashCode to build the view. Every data item gets
 * type 0 and is built by the subclass through createItemViewHolder. Insert, remove and clear calls
 * add the header count to data indexes before notifying, and a selected and previous position are
 * kept for highlighting.
 */
package com.talretro.app.holder;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.talretro.app.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 多类型的Item适配器 支持headers和footers
 * 
 * @param <T>
 */
public abstract class HeaderFooterAdapter<T>
        extends RecyclerView.Adapter {
    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;
    /**
     * Holds the caller's list itself when one is passed to the constructor, so getData returns
     * that same list and changes made to it elsewhere show up here without a notify call.
     */
    private List<T> data;// Item的数据集
    private final List<ExtraItem> headers = new ArrayList<ExtraItem>();
    private final List<ExtraItem> footers = new ArrayList<ExtraItem>();
    /**
     * Both positions start at -1. After each setSelectedPosition this one equals the position just
     * set, so getLastPosition then returns the current selection.
     */
    private int selectedPosition = -1;
    private int previousSelectedPosition = -1;
    private BaseFragment hostFragment;

    /**
     * 外部扩展的条目（header or footer）
     */
    public interface ExtraItem {
        // 生成View
        public View createView(ViewGroup parent);

        // 赋值
        public void bindView(View v);
    }

    /**
     * Holder for header and footer views. Its bind does nothing because bindItem fills these views
     * through ExtraItem.bindView instead.
     */
    private class ExtraViewHolder extends FragmentViewHolder {
        public ExtraViewHolder(View itemView) {
            super(itemView, hostFragment);
        }

        @Override
        public void bind(Object t) {
        }
    }

    public HeaderFooterAdapter(BaseFragment hostFragment) {
        init(new ArrayList<T>(), hostFragment);
    }

    public HeaderFooterAdapter(List<T> list, BaseFragment hostFragment) {
        init(list, hostFragment);
    }

    private void init(List<T> list, BaseFragment hostFragment) {
        this.hostFragment = hostFragment;
        data = list;
    }

    /**
     * Searches headers before footers for the ExtraItem whose hashCode equals viewType. It wraps
     * that view's layout params in full-span StaggeredGridLayoutManager params so the view
     * stretches across every column. Returns null when nothing matches, and createHolder reads
     * that as a data item type.
     */
    private View createExtraView(ViewGroup parent, int viewType) {
        for (ExtraItem extra : headers) {
            if (extra.hashCode() == viewType) {
                View v = extra.createView(parent);
                StaggeredGridLayoutManager.LayoutParams slp;
                // Keeps any width and height the ExtraItem already set. Otherwise the view fills
                // the width and wraps its height.
                if (v.getLayoutParams() != null) {
                    slp = new StaggeredGridLayoutManager.LayoutParams(
                            v.getLayoutParams());
                } else {
                    slp = new StaggeredGridLayoutManager.LayoutParams(
                            StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                            StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                }
                slp.setFullSpan(true);
                v.setLayoutParams(slp);
                return v;
            }
        }
        for (ExtraItem extra : footers) {
            if (extra.hashCode() == viewType) {
                View v = extra.createView(parent);
                StaggeredGridLayoutManager.LayoutParams slp;
                if (v.getLayoutParams() != null) {
                    slp = new StaggeredGridLayoutManager.LayoutParams(
                            v.getLayoutParams());
                } else {
                    slp = new StaggeredGridLayoutManager.LayoutParams(
                            StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                            StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                }
                slp.setFullSpan(true);
                v.setLayoutParams(slp);
                return v;
            }
        }
        return null;
    }

    /**
     * Returns the number of data items, headers and footers not counted.
     *
     * @return The number of data items owned by this adapter.
     */
    public int getCount() {
        // Gives 0 for a null list, so position arithmetic treats it as empty.
        return data == null ? 0 : data.size();
    }

    /**
     * Called to create a viewHolder for a data item of the specified type.
     *
     * @return A new viewHolder that can be used with viewType.
     */
    abstract public FragmentViewHolder createItemViewHolder(ViewGroup parent,
            int viewType);

    /**
     * Binds a header, a data item or a footer to the viewHolder.
     *
     * @param holder
     * @param position
     */
    public final void bindItem(FragmentViewHolder holder, int position) {
        // Example with 2 headers, 3 data items and 1 footer: positions 0-1 bind headers, positions
        // 2-4 bind data indexes 0-2, and position 5 binds footer 0.
        if (position < headers.size()) {
            headers.get(position).bindView(holder.itemView);
        } else if (position < headers.size() + getCount()) {
            // The holder gets null when the computed data index lies beyond the list.
            T t = data.size() == 0
                    || data.size() <= position - headers.size() ? null
                            : data.get(position - headers.size());
            holder.bind(t);
            return;
        } else {
            int p = position - headers.size() - getCount();
            footers.get(p).bindView(holder.itemView);
        }
    }

    public void addHeader(ExtraItem header) {
        if (header == null)
            throw new IllegalArgumentException(
                    "You can't have a null header!");
        headers.add(header);
        // The new header takes the last header slot, so every data item and footer shifts down by
        // one position.
        notifyItemInserted(headers.size() - 1);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Appends the items, then notifies from the first new one. With 2 headers, 3 old items and 4
     * new ones, getCount becomes 7 and the range starts at 2 + 7 - 4 = 5 and covers 4 items. The
     * trailing getCount() minus data.size() term is 0 because getCount returns data.size(). A null
     * or empty collection notifies a range of length 0.
     */
    public void addData(Collection<? extends T> newData) {
        if (newData != null && newData.size() != 0) {
            data.addAll(newData);
        }
        int len = newData == null ? 0 : newData.size();
        notifyItemRangeInserted(
                headers.size() + getCount() - len - (getCount() - data.size()),
                len);
    }

    /**
     * Works like the collection overload, but for an array.
     */
    public void addData(T[] newData) {
        if (newData != null && newData.length != 0) {
            Collections.addAll(data, newData);
        }
        int len = newData == null ? 0 : newData.length;
        notifyItemRangeInserted(
                headers.size() + getCount() - len - (getCount() - data.size()),
                len);
    }

    /**
     * Creates the viewHolder for a header or footer of the given type, or
     * else a data item viewHolder with the click listeners set.
     *
     * @param parent
     * @param viewType
     * @return
     */
    public final FragmentViewHolder createHolder(ViewGroup parent,
            int viewType) {
        // A non-null view means viewType belongs to a header or footer, and those holders get no
        // click listeners.
        View extraView = createExtraView(parent, viewType);

        FragmentViewHolder holder = null;
        if (extraView != null) {
            holder = new ExtraViewHolder(extraView);
        } else {
            holder = createItemViewHolder(parent, viewType);
            // The null check runs when the holder is created, so holders created before a listener
            // is set never get one.
            if (onItemClickListener != null) {
                final FragmentViewHolder tempHolder = holder;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the data index, not the adapter position. With 2 headers, a
                        // click at adapter position 4 reports 2.
                        onItemClickListener.onItemClick(
                                tempHolder.getAdapterPosition() - headers.size());
                    }
                });
            }

            if (onItemLongClickListener != null) {
                final FragmentViewHolder tempHolder = holder;
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return onItemLongClickListener.onItemLongClick(
                                tempHolder.getAdapterPosition() - headers.size());
                    }
                });
            }
        }

        return holder;
    }

    public int getLastPosition() {
        return previousSelectedPosition;
    }

    /**
     * Notifies both the new and the previous position so each rebinds with its new selection
     * state. It then records the new position as previous for the next call.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyItemChanged(position);
        notifyItemChanged(previousSelectedPosition);
        previousSelectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Sets both positions without notifying, so no row redraws now. The next setSelectedPosition
     * will refresh this position as the previous one.
     */
    public void setSelectedPositionQuietly(int position) {
        selectedPosition = position;
        previousSelectedPosition = position;
    }

    /**
     * Being final, it gives every data item type 0, so subclasses cannot add data view types.
     */
    public final int getDefaultViewType(int position) {
        return 0;
    }

    /**
     * Notifies removal of the old item count, starting right after the headers, so the footers
     * move up.
     */
    public void clearData() {
        int length = data.size();
        data.clear();
        notifyItemRangeRemoved(headers.size(), length);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    /**
     * Takes a data index, not an adapter position.
     */
    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    /**
     * position is a data index. The notify shifts it by the header count.
     */
    public void removeItem(int position) {
        data.remove(position);
        notifyItemRemoved(headers.size() + position);
    }

    @Override
    public int getItemCount() {
        return headers.size() + getCount() + footers.size();
    }

    @Override
    public final int getItemViewType(int position) {
        if (headers.size() != 0 && position < headers.size()) {
            return headers.get(position).hashCode();
        }
        // Footer positions give p >= 0 and data positions give a negative p. With 2 headers and 3
        // items, position 5 gives p = 0 and position 4 gives -1, which falls through to type 0.
        if (footers.size() != 0) {
            int p = position - headers.size() - getCount();
            if (p >= 0) {
                return footers.get(p).hashCode();
            }
        }
        return getDefaultViewType(position - headers.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((FragmentViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        return this.createHolder(parent, viewType);
    }
}
