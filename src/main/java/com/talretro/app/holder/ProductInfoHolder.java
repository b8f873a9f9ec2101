/*
 * Binds one product to a card showing its image, name and price, and sends a tap to
 * AppHelper.openProductOrStore with the product id, store id and industries. The holder is generic
 * over the fragment type, so any BaseFragment subclass can host it.
 */
package com.talretro.app.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.navigation.AppHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenProduct;
import com.pelrono.ui.ImageLoader2;

public class ProductInfoHolder<T extends BaseFragment> extends FragmentViewHolder<T, OpenProduct> {


    public ProductInfoHolder(ViewGroup parent, T fragment) {
        super(parent, R.layout.item_product_info, fragment);
    }

    @Override
    public void bind(OpenProduct openProduct) {
        SimpleDraweeView iv_new_product = (SimpleDraweeView) itemView
                .findViewById(R.id.iv_new_product);
        TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        TextView tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        ImageLoader2.getInstance().load(iv_new_product, openProduct.getImageUrl());

        String title = openProduct.getProductName();
        // A null product name is replaced with an empty string before it is set.
        tv_title.setText(title == null ? "" : title);

        // The minimum unit price is appended to a fixed currency sign, so a price of 12.5 shows as
        // ￥12.5.
        tv_price.setText("￥" + openProduct.getMinUnitPrice());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product id, store id and industries are all passed, so AppHelper decides
                // whether the tap opens a product or a store.
                AppHelper.openProductOrStore(getContext(), openProduct.getProductId(), openProduct.getStoreId(),openProduct.getIndustrys());
            }
        });
    }
}
