/*
 * Keeps the list items in its own list and lets RecyclerView ask for holders and bindings. Each
 * new holder comes from createHolder and gets a click listener wired to the adapter's
 * OnItemClickListener. It is then bound by passing data.get(position) to its bind. setData, addAll
 * and clear change the list and then send the matching notify call, so the list and what
 * RecyclerView shows stay in step.
 */
package com.talretro.app.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talretro.app.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表 Adapter: 数据在这里, 条目由子类的 createHolder (或 onCreateHolder) 建出。
 */
public abstract class HolderAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    protected final BaseFragment hostFragment;
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public HolderAdapter(BaseFragment hostFragment) {
        this.hostFragment = hostFragment;
    }

    /**
     * The default hands off to onCreateHolder, whose default throws, so a subclass must override
     * one of the two.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException("HolderAdapter needs createHolder or onCreateHolder");
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = createHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the item is tapped, not when the holder is created,
                // because a recycled holder shows different rows. NO_POSITION, as for an item
                // being removed, is ignored.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Returns the backing list itself, so edits made through it reach RecyclerView only after a
     * notify call.
     */
    public List<T> getData() {
        return data;
    }

    /** 替换全部数据 */
    public void setData(Collection<? extends T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** 追加数据 */
    public void addAll(Collection<? extends T> items) {
        if (items != null && !items.isEmpty()) {
            // Example: with 3 items and 2 added, start is 3 and rows 3 and 4 are announced as
            // inserted; null or empty input sends no notification.
            int start = data.size();
            data.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }
    }

    public void addItems(Collection<? extends T> items) {
        addAll(items);
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
