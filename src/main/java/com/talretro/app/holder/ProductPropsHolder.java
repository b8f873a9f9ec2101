/*
 * Fills one row of a product's attribute table from an OpenProductProps.
 */
package com.talretro.app.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.work.api.open.model.client.OpenProductProps;

public class ProductPropsHolder extends FragmentViewHolder<BaseFragment, OpenProductProps> {


    public ProductPropsHolder(ViewGroup parent, BaseFragment fragment) {
        super(parent, R.layout.item_product_attributes_detail, fragment);
    }

    @Override
    public void bind(OpenProductProps openProductProps) {
        TextView key_name = (TextView) itemView.findViewById(R.id.key_name);
        TextView value_name = (TextView) itemView.findViewById(R.id.value_name);
        // A null or empty prop value is shown as four dashes. The value is written into the
        // key_name view and the name into value_name.
        key_name.setText(TextUtils.isEmpty(openProductProps.getPropValue()) ? "----" : openProductProps.getPropValue());
        value_name.setText(openProductProps.getPropName());
    }
}
