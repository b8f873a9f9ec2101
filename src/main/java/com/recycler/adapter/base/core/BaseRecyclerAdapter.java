package com.recycler.adapter.base.core;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * This library's name for BaseQuickAdapter: one item layout bound by convert(), header and
 * footer rows, getData/getItem/addData/clearData, and an item click listener that is handed this
 * adapter.
 */
public abstract class BaseRecyclerAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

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
