/*
 * Shows a product tile for ShoppingCenter1Fragment with its image, title and minimum unit price;
 * the views are filled by ShoppingCenterHolder_ViewBinding.
 */
package com.talretro.app.holder;

import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.business.ShoppingCenter1Fragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.TextStyles;
import com.pelrono.ui.ImageLoader2;

public class ShoppingCenterHolder extends FragmentViewHolder<ShoppingCenter1Fragment, OpenProduct> {

    @BindView(R.id.iv_new_product)
    SimpleDraweeView ivNewProduct;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @Override
    public void bind(OpenProduct item) {
        ImageLoader2.getInstance().load(ivNewProduct,item.getImageUrl());
        // priceSpan builds the shown text from the minimum unit price and is also given tvPrice
        // itself.
        tvPrice.setText(TextStyles.priceSpan(item.getMinUnitPrice(),tvPrice));
        // A null product name shows as empty text, which clears any title left from a reused row.
        tvTitle.setText(item.getProductName()==null?"":item.getProductName());
    }

    protected ShoppingCenterHolder() {
        super(null, null);
    }
}
