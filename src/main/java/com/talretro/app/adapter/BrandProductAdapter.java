/*
 * Binds products into brand product rows with image, name and formatted lowest unit price. Tapping
 * a row routes to the product or its store through AppHelper.
 */
package com.talretro.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.navigation.AppHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.TextStyles;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class BrandProductAdapter extends BaseQuickAdapter<OpenProduct, BaseViewHolder> {
    private BaseFragment fragment;

    public BrandProductAdapter(List<OpenProduct> data, BaseFragment fragment) {
        super(R.layout.item_brand_product, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OpenProduct item) {
        SimpleDraweeView img = helper.getView(R.id.product_image);
        ImageLoader2.getInstance().load(img, item.getImageUrl());
        helper.setText(R.id.title, item.getProductName());
        TextView price = helper.getView(R.id.price);
        // The TextView is passed along with the price so TextStyles.priceSpan can build the styled
        // price text for that view.
        price.setText(TextStyles.priceSpan(item.getMinUnitPrice(), price));
        // The listener is set again on every bind, so a recycled row always opens the product it
        // currently shows rather than an earlier one.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Product id, store id and industry values all go to AppHelper.openProductOrStore,
                // which picks the destination.
                AppHelper.openProductOrStore(mContext, item.getProductId(), item.getStoreId(), item.getIndustrys());
            }
        });
    }
}
