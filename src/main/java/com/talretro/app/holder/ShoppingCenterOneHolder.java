/*
 * Shows a product tile with its image, title and minimum unit price for any BaseFragment,
 * inflating item_product_info itself. Its views are filled by the ButterKnife binding that the
 * base constructor runs.
 */
package com.talretro.app.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.TextStyles;
import com.pelrono.ui.ImageLoader2;

public class ShoppingCenterOneHolder<T extends BaseFragment> extends FragmentViewHolder<T, OpenProduct> {

    @BindView(R.id.iv_new_product)
    SimpleDraweeView ivNewProduct;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    public ShoppingCenterOneHolder(ViewGroup viewGroup, T fragment) {
        super(viewGroup, R.layout.item_product_info, fragment);
    }

    @Override
    public void bind(OpenProduct item) {
        ImageLoader2.getInstance().load(ivNewProduct, item.getImageUrl());
        // Null names become empty text, so a reused row does not keep an old title.
        tvTitle.setText(item.getProductName() == null ? "" : item.getProductName());
        tvPrice.setText(TextStyles.priceSpan(item.getMinUnitPrice(), tvPrice));
    }
}
