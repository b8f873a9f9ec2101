package com.recycler.adapter.base.helper;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.recycler.adapter.base.core.BaseRecyclerAdapter;

import java.util.List;

/**
 * A BaseRecyclerAdapter whose item click listener is handed a BaseItemAdapter.
 */
public abstract class BaseItemAdapter<T, K extends BaseViewHolder> extends BaseRecyclerAdapter<T, K> {

    public interface OnItemClickListener {
        /**
         * @param position index in the adapter's data list
         */
        void onItemClick(BaseItemAdapter adapter, View view, int position);
    }

    public BaseItemAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseItemAdapter(List<T> data) {
        super(data);
    }

    public BaseItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        setOnItemClickListener(listener == null ? null : new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listener.onItemClick(BaseItemAdapter.this, view, position);
            }
        });
    }
}
