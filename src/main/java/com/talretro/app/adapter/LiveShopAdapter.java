/*
 * Binds live entries to rows of item_live_shop. Each row shows the entry's title and its cover
 * image, which is loaded into a SimpleDraweeView through ImageLoader2; the list starts as null.
 */
package com.talretro.app.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.quick.recycler.adapter.base.BaseRecyclerAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrono.ui.ImageLoader2;
import com.work.api.open.model.client.live.OpenLive;

/**
 * 直播关联的商店
 */

public class LiveShopAdapter extends BaseRecyclerAdapter<OpenLive, BaseViewHolder> {

    public LiveShopAdapter() {
        super(R.layout.item_live_shop, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenLive item) {
        TextView tv_live = (TextView) helper.getView(R.id.tv_live);

        // An empty or null title is shown as an empty string, so a recycled row never keeps the
        // previous row's title.
        tv_live.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());

        SimpleDraweeView sdv_live = (SimpleDraweeView) helper.getView(R.id.sdv_live);

        ImageLoader2.getInstance().load(sdv_live, item.getCoverUrl(), false);
    }
}
