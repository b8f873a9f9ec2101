/*
 * Product line inside an order-detail store row: bindData shows the image, name, quantity, unit
 * price and a specification summary of an OpenMailOrderProduct.
 */
package com.talretro.app.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.order.OrderDetailFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenMailOrderProduct;
import com.pelrono.image.ImageLoader;
import com.work.util.PriceFormatter;

public class OrderDetailListInfoHolder extends BaseViewHolder<OrderDetailFragment, OpenMailOrderProduct> {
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


    public OrderDetailListInfoHolder(ViewGroup parent, final OrderDetailFragment fragment) {
        super(parent, R.layout.item_fill_order_info, fragment);

    }


    @Override
    public void bindData(final OpenMailOrderProduct record) {

        ImageLoader.getInstance().load(ivProduct, record.getImageUrl());

        tvProductName.setText(record.getProductName());

        // Quantity is prefixed with "x", e.g. 3 shows as x3.
        tvProductNum.setText("x"+record.getNum());

        // Shows the unit price, not the price multiplied by the quantity.
        tvProductPrice.setText(PriceFormatter.format(record.getUnitPrice(), tvProductPrice));

        // Specs are joined as name:item pairs separated by ";" with none after the last pair, e.g.
        // color:red and size:L give "color:red;size:L". An empty list gives an empty string.
        if (null!=record.getSpecs()){
            String str="";
                for (int i = 0; i < record.getSpecs().size(); i++) {
                    if (i != record.getSpecs().size() - 1) {
                        str = str + record.getSpecs().get(i).getSpecName() + ":" + record.getSpecs().get(i).getItemName() + ";";
                    } else {
                        str = str + record.getSpecs().get(i).getSpecName() + ":" + record.getSpecs().get(i).getItemName();

                    }
                }
                tvProductSpec.setText(str);

        }else {
            // Null specs still set empty text, so a recycled row does not keep the previous
            // product's summary.
            tvProductSpec.setText("");
        }




    }

}
