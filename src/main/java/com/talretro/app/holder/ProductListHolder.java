/*
 * Lays out one product card in a two-column grid. bind first sets the card's margins from the
 * column of the item, then fills the image, title and minimum price. The gap comes from 2dp
 * margins split between the columns.
 */
package com.talretro.app.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.DensityUtil;
import com.work.util.TextStyles;
import com.pelrono.ui.ImageLoader2;

public class ProductListHolder extends FragmentViewHolder<BaseFragment, OpenProduct> {



    @BindView(R.id.iv_new_product)
    SimpleDraweeView ivNewProduct;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_new_product_item)
    LinearLayout llNewProductItem;

    @Override
    public void bind(OpenProduct product) {
        // New params on each bind mean a recycled card never keeps the margins of the other
        // column.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Two-column grid: even items get the gap on the right, odd ones on the left
        int pos = getAdapterPosition() % 2;
        if (pos == 0) {
            // With d = dipToPx(2dp), an even item gets right margin d and bottom 2d, and an odd
            // item gets left margin d and bottom 2d, so neighbours are 2d apart; if d is 6px, the
            // bottom is 12px.
            params.setMargins(0, 0, DensityUtil.dipToPx(getContext(), 2.0F), DensityUtil.dipToPx(getContext(), 2.0F) * 2);
        } else {
            params.setMargins(DensityUtil.dipToPx(getContext(), 2.0F), 0, 0, DensityUtil.dipToPx(getContext(), 2.0F) * 2);
        }
        llNewProductItem.setLayoutParams(params);
        SimpleDraweeView ivNewProduct = (SimpleDraweeView) itemView.findViewById(R.id.iv_new_product);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        TextView tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        // A null or empty URL becomes "", so the loader never gets null; zhanweitu_half is passed
        // with it as the drawable.
        String imageUrl = (TextUtils.isEmpty(product.getImageUrl()) ? "" : product.getImageUrl());
        ImageLoader2.getInstance().load(ivNewProduct, imageUrl,
                false, R.drawable.zhanweitu_half);
        // A null name shows as empty text.
        tvTitle.setText(product.getProductName() == null ? "" : product.getProductName());
        // TextStyles.priceSpan builds the price text from the minimum unit price and the target
        // view.
        tvPrice.setText(TextStyles.priceSpan(product.getMinUnitPrice(), tvPrice));
    }

    protected ProductListHolder() {
        super(null, null);
    }
}
