/*
 * Shows one search condition chip for HotSalesFragment. bind reads the product's isCheck flag to
 * choose a red background with white text or a gray background with black text, then sets the
 * condition name.
 */
package com.talretro.app.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.business.HotSalesFragment;
import com.work.api.open.model.client.OpenSearchProduct;

public class SearchProductConditionsHolder extends FragmentViewHolder<HotSalesFragment, OpenSearchProduct> {


    @BindView(R.id.tv_name)
    TextView tvName;

    public SearchProductConditionsHolder(ViewGroup parent, HotSalesFragment baseFragment) {
        super(parent, R.layout.item_serach_product_conditions_index, baseFragment);
    }

    @Override
    public void bind(OpenSearchProduct product) {
        // Both branches set both the background and the text color, so a recycled chip never keeps
        // the look of its previous state.
        if (product.isCheck()) {
            tvName.setBackgroundResource(R.drawable.bg_coupon_list_red);
            tvName.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            tvName.setBackgroundResource(R.drawable.bg_coupon_list_gay);
            tvName.setTextColor(getContext().getResources().getColor(R.color.black));
        }
        tvName.setText(product.getName());
    }
}
