/*
 * Binds each used-integral row with the product image, name and creation time, and shows the total
 * integral spent as a negative number.
 */
package com.talretro.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenProduct;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class IntegralUseAdapter extends BaseQuickAdapter<OpenProduct, BaseViewHolder> {


    public IntegralUseAdapter(List<OpenProduct> data) {
        super(R.layout.item_integral_use,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenProduct product) {
        SimpleDraweeView icon = helper.getView(R.id.icon);
        ImageLoader2.getInstance().load(icon,product.getDetailsUrl());
        TextView name = helper.getView(R.id.productName);
        name.setText(product.getProductName());
        TextView time = helper.getView(R.id.time);
        time.setText(product.getCreateTime());
        TextView costIntegral = helper.getView(R.id.costIntegral);
        // The cost is the per-item need times the number of items. For example, 50 and 3 show
        // "-150".
        costIntegral.setText("-"+product.getNeednum()*product.getNums());
    }
}
