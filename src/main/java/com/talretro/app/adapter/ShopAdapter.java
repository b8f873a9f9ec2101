/*
 * Shows linked stores as rows of item_good_shop. Each row has the logo loaded through
 * ImageLoader2, the store name, and the floor name placed in the address view; the list starts as
 * null.
 */
package com.talretro.app.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.quick.recycler.adapter.base.BaseRecyclerAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrono.ui.ImageLoader2;
import com.work.api.open.model.client.OpenStore;

/**
 * 关联的商店
 */

public class ShopAdapter extends BaseRecyclerAdapter<OpenStore, BaseViewHolder> {

    public ShopAdapter() {
        super(R.layout.item_good_shop, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenStore item) {
        SimpleDraweeView sdv_shop_photo = (SimpleDraweeView) helper.getView(R.id.sdv_shop_photo);

        TextView tv_shop_name = (TextView) helper.getView(R.id.tv_shop_name);

        TextView tv_shop_address = (TextView) helper.getView(R.id.tv_shop_address);

        // An empty or null name becomes an empty string, so a recycled row is cleared instead of
        // keeping old text.
        tv_shop_name.setText(TextUtils.isEmpty(item.getStoreName()) ? "" : item.getStoreName());

        // The address view is filled from the floor name, since no other location field is read
        // here.
        tv_shop_address.setText(TextUtils.isEmpty(item.getFloorName()) ? "" : item.getFloorName());

        ImageLoader2.getInstance().load(sdv_shop_photo, item.getLogoUrl(), false);

    }
}
