/*
 * Lists products with a quantity stepper that edits each product's buy count in place. Tapping
 * plus or minus changes the count on the product object, redraws the whole list and then notifies
 * an optional MealChangeListener. The listener therefore sees counts that are already updated.
 * convert hides the minus button and the count while the count is zero.
 */
package com.talretro.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.TextStyles;
import com.pelrono.ui.ImageLoader2;

/**
 * 商品的adapter
 */

public class MealAdapter extends BaseQuickAdapter<OpenProduct, BaseViewHolder> {

    public MealAdapter() {
        super(R.layout.item_meal, null);
    }

    /**
     * Optional; when it is null, count changes are not reported.
     */
    private MealChangeListener listener;

    @Override
    protected void convert(BaseViewHolder helper, final OpenProduct product) {
        SimpleDraweeView icon = (SimpleDraweeView) helper.getView(R.id.icon);
        ImageLoader2.getInstance().load(icon, product.getImageUrl());
        helper.setText(R.id.productName, product.getProductName());

        TextView price = (TextView) helper.getView(R.id.price);
        price.setText(TextStyles.priceSpan(product.getUnitPrice(), price));

        ImageView decrease = (ImageView) helper.getView(R.id.decrease);
        decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decrement stops at zero: a count of 1 becomes 0, and a count of 0 stays 0
                // but still triggers a redraw and a listener call.
                int num = product.getBuyCount();
                num--;
                num = num < 0 ? 0 : num;
                product.setBuyCount(num);
                // The whole list is redrawn rather than one row, so convert reruns and updates the
                // visibility of the minus button and the count.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onChange();
                }
            }
        });
        TextView buyNum = (TextView) helper.getView(R.id.buyNum);
        ImageView plus = (ImageView) helper.getView(R.id.plus);
        if (product.getBuyCount() > 0) {
            decrease.setVisibility(View.VISIBLE);
            buyNum.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the space of the minus button and the count in the layout when the
            // count is zero.
            decrease.setVisibility(View.INVISIBLE);
            buyNum.setVisibility(View.INVISIBLE);
        }
        buyNum.setText(product.getBuyCount() + "");
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = product.getBuyCount();
                // The increment has no upper bound here.
                num++;
                product.setBuyCount(num);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onChange();
                }
            }
        });
    }

    /**
     * Can be set at any time, because clicks read the field when they happen.
     */
    public void setListener(MealChangeListener listener) {
        this.listener = listener;
    }

    public interface MealChangeListener {
        void onChange();
    }
}
