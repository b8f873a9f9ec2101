/*
 * Binds each OpenServers item into one list row of the given layout: its image URL is loaded into
 * the row's drawee view and its item name goes into the name text.
 */
package com.talretro.app.fragment.business.mall;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenServers;
import com.pelrono.ui.ImageLoader2;

public class OpenServersAdapter extends BaseQuickAdapter<OpenServers, BaseViewHolder> {
    public OpenServersAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenServers item) {
        // The cast assumes simple_drawee_view in the row layout is a SimpleDraweeView; any other
        // view type throws ClassCastException when a row is bound.
        SimpleDraweeView view = (SimpleDraweeView) helper.getView(R.id.simple_drawee_view);
        ImageLoader2.getInstance().load(view, item.getImgUrl(), true);
        helper.setText(R.id.name, item.getItemName());
    }
}
