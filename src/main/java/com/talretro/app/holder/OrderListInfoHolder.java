/*
 * Item row inside a fill-order store group: bindData shows the image, name, quantity, price and a
 * spec summary of an OpenOrderDetail.
 */
package com.talretro.app.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.order.FillOrderFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenOrderDetail;
import com.pelrono.image.ImageLoader;
import com.work.util.PriceFormatter;

public class OrderListInfoHolder extends BaseViewHolder<FillOrderFragment, OpenOrderDetail> {
    @BindView(R.id.iv_product)
    SimpleDraweeView ivProduct;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_spec)
    TextView tvProductSpec;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_product_num)
    TextView tvProductNum;


    public OrderListInfoHolder(ViewGroup parent, final FillOrderFragment fragment) {
        super(parent, R.layout.item_fill_order_info, fragment);

    }


    @Override
    public void bindData(final OpenOrderDetail record) {

        ImageLoader.getInstance().load(ivProduct, record.getProductImage());

        tvProductName.setText(record.getProductName());

        // Quantity is prefixed with "x", e.g. 2 shows as x2.
        tvProductNum.setText("x"+record.getNumber());

        // Per-unit price, formatted by PriceFormatter for this view.
        tvProductPrice.setText(PriceFormatter.format(record.getPrice(),tvProductPrice));

        // Specs become name:value pairs joined with ";" and no trailing separator, e.g. color:red
        // and size:L give "color:red;size:L". An empty list shows nothing. Specs is read without a
        // null check, so the record must carry a non-null list.
        String str="";
        for (int i = 0; i <record.getSpecs().size() ; i++) {
            if (i != record.getSpecs().size() - 1) {
                str = str + record.getSpecs().get(i).getSpecName() + ":" + record.getSpecs().get(i).getSpecValue() + ";";
            } else {
                str = str + record.getSpecs().get(i).getSpecName() + ":" + record.getSpecs().get(i).getSpecValue();

            }
        }
        tvProductSpec.setText(str);

    }

}
