/*
 * Creates city rows for an easyrecyclerview list and hands each new view holder the click listener
 * set on the adapter.
 */
package com.talretro.app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talretro.app.holder.CityViewHolder;
import com.talretro.app.model.FriendItem;

public class CityAdapter extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<FriendItem> {
    private CityViewHolder.CityClickListener listener;

    public CityAdapter(Context context) {
        super(context);
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is captured when the holder is created, so setListener must be called
        // before the rows are built. Holders built earlier keep the old or null listener.
        return new CityViewHolder(parent, listener);
    }

    public void setListener(CityViewHolder.CityClickListener listener) {
        this.listener = listener;
    }
}
