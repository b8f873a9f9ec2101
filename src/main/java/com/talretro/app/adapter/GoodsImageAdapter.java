/*
 * Shows each selected product of a store as its image only, in the horizontal strip built by
 * FillOrderStoreAdapter, which also sets the click listener.
 */
package com.talretro.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenStoreSelect;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class GoodsImageAdapter extends BaseQuickAdapter<OpenStoreSelect, BaseViewHolder> {

    public GoodsImageAdapter(List<OpenStoreSelect> data) {
        super(R.layout.item_fillorder_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OpenStoreSelect item) {
        SimpleDraweeView placeImage = holder.getView(R.id.goodsImg);
        ImageLoader2.getInstance().loadImage(placeImage, item.getProductImgUrl());
    }
}
