package com.talretro.app.adapter;

import android.widget.TextView;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.TextStyles;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class ProductInfoAdapter extends b_2<OpenProduct, c_2> {

    public ProductInfoAdapter(List<OpenProduct> data) {
        super(R.layout.item_product_info, data);
    }

    @Override
    protected void a(c_2 holder, OpenProduct item) {
        SimpleDraweeView imageView = holder.a(R.id.iv_new_product);
        ImageLoader2.getInstance().load(imageView,item.getImageUrl());

        // A null name is shown as empty text.
        holder.a(R.id.tv_title,item.getProductName() == null ? "" : item.getProductName());
        TextView tv_price = holder.a(R.id.tv_price);
        // The price text is styled by TextStyles.priceSpan from the lowest unit price.
        tv_price.setText(TextStyles.priceSpan(item.getMinUnitPrice(),tv_price));
    }
}
