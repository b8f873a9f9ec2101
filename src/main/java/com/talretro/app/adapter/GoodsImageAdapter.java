package com.talretro.app.adapter;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenStoreSelect;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

/**
 * Shows one thumbnail per selected product of a store, inside the horizontal list of
 * FillOrderStoreAdapter.
 */
public class GoodsImageAdapter extends b_2<OpenStoreSelect, c_2> {

    public GoodsImageAdapter(List<OpenStoreSelect> data) {
        super(R.layout.item_fillorder_goods, data);
    }

    @Override
    protected void a(c_2 holder, OpenStoreSelect item) {
        SimpleDraweeView placeImage = holder.a(R.id.goodsImg);
        ImageLoader2.getInstance().loadImage(placeImage, item.getProductImgUrl());
    }
}
