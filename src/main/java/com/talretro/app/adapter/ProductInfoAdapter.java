/*
 * Binds each product row by loading its image, showing its name and formatting its minimum unit
 * price with TextStyles.priceSpan for the price view.
 */
package com.talretro.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.TextStyles;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class ProductInfoAdapter extends BaseQuickAdapter<OpenProduct, BaseViewHolder> {

    public ProductInfoAdapter(List<OpenProduct> data) {
        super(R.layout.item_product_info, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OpenProduct item) {
        SimpleDraweeView imageView = holder.getView(R.id.iv_new_product);
        ImageLoader2.getInstance().load(imageView,item.getImageUrl());

        // A null name is shown as an empty string instead.
        holder.setText(R.id.tv_title,item.getProductName() == null ? "" : item.getProductName());
        TextView tv_price = holder.getView(R.id.tv_price);
        tv_price.setText(TextStyles.priceSpan(item.getMinUnitPrice(),tv_price));
    }
}
