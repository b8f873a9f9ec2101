/*
 * Shows suggested products as rows of item_your_like. Each row has the product image loaded
 * through ImageLoader2, the name, the lowest unit price and a discount tag; the list starts as
 * null.
 */
package com.talretro.app.adapter;

import android.widget.TextView;

import com.quick.recycler.adapter.base.BaseRecyclerAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrono.ui.ImageLoader2;
import com.work.api.open.model.client.OpenProduct;

/**
 * 你可能喜欢的商品 adapter
 */

public class YourLikeAdapter extends BaseRecyclerAdapter<OpenProduct, BaseViewHolder> {

    public YourLikeAdapter() {
        super(R.layout.item_your_like, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenProduct item) {

        SimpleDraweeView sdv_product_photo = (SimpleDraweeView) helper.getView(R.id.sdv_product_photo);

        TextView tv_product_name = (TextView) helper.getView(R.id.tv_product_name);

        TextView tv_discount = (TextView) helper.getView(R.id.tv_discount);

        TextView tv_product_new_price = (TextView) helper.getView(R.id.tv_product_new_price);

        tv_product_name.setText(item.getProductName());

        // The price is the minimum unit price after a currency sign, printed exactly as
        // getMinUnitPrice returns it.
        tv_product_new_price.setText("￥" + item.getMinUnitPrice());

        // A non-null discount value is shown followed by a discount suffix. A null value falls
        // back to a fixed label, so every row shows some tag.
        tv_discount.setText(item.getProductZk() != null ? item.getProductZk() + "折" : "满减");

        ImageLoader2.getInstance().load(sdv_product_photo, item.getImageUrl(), false);

    }
}
