package com.quick.recycler.adapter.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * This library version's name for com.recycler.adapter.base.core.BaseRecyclerAdapter (itself
 * BaseQuickAdapter), with an item click listener that is handed this adapter.
 */
public abstract class BaseRecyclerAdapter<T, K extends BaseViewHolder> extends com.recycler.adapter.base.core.BaseRecyclerAdapter<T, K> {

    public interface OnItemClickListener {
        /**
         * @param position index in the adapter's data list
         */
        void onItemClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    public BaseRecyclerAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseRecyclerAdapter(List<T> data) {
        super(data);
    }

    public BaseRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        setOnItemClickListener(listener == null ? null : new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listener.onItemClick(BaseRecyclerAdapter.this, view, position);
            }
        });
    }
}
