/*
 * Binds recommended products into rows built on a separate recycler adapter base. Each row shows
 * the product's image, name, and cash price as a formatted price span.
 */
package com.talretro.app.adapter;

import android.widget.TextView;

import com.recycler.adapter.base.core.RecyclerAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.TextStyles;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class VideoRecommendAdapter extends RecyclerAdapter<OpenProduct, BaseViewHolder> {
    private BaseFragment fragment;

    public VideoRecommendAdapter(List<OpenProduct> data, BaseFragment fragment) {
        super(R.layout.item_video_recommend, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, OpenProduct products) {
        SimpleDraweeView goodsImg = holder.getView(R.id.goods_img);
        ImageLoader2.getInstance().load(goodsImg, products.getProductImageUrl());
        holder.setText(R.id.goods_name, products.getProductName());
        TextView price = holder.getView(R.id.goods_price);
        price.setText(TextStyles.priceSpan(products.getCashPrice(), price));

    }
}
