package com.recycler.adapter.base.core;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A BaseRecyclerAdapter whose item click listener is handed a RecyclerAdapter.
 */
public abstract class RecyclerAdapter<T, K extends BaseViewHolder> extends BaseRecyclerAdapter<T, K> {

    public interface OnItemClickListener {
        /**
         * @param position index in the adapter's data list
         */
        void onItemClick(RecyclerAdapter adapter, View view, int position);
    }

    public RecyclerAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public RecyclerAdapter(List<T> data) {
        super(data);
    }

    public RecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        setOnItemClickListener(listener == null ? null : new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listener.onItemClick(RecyclerAdapter.this, view, position);
            }
        });
    }
}
