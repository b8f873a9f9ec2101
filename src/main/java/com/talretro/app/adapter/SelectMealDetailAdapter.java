/*
 * Shows a read-only summary of chosen meal items: name, unit price as a formatted price span, and
 * buy count. Data is supplied after construction.
 */
package com.talretro.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.TextStyles;

public class SelectMealDetailAdapter extends BaseQuickAdapter<OpenProduct,BaseViewHolder> {

    public SelectMealDetailAdapter() {
        super(R.layout.item_select_meal_detail,null);
    }

    @Override
    protected void convert(BaseViewHolder holder, final OpenProduct product) {
        holder.setText(R.id.productName,product.getProductName());
        TextView price=holder.getView(R.id.price);
        price.setText( TextStyles.priceSpan(product.getUnitPrice(), price));
        // Concatenation makes the count text rather than a resource id.
        holder.setText(R.id.buyCount,""+product.getBuyCount());
    }



}
