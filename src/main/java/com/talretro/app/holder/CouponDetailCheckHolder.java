/*
 * Shows a product name as a checkbox row on the coupon detail page, always in the checked state.
 */
package com.talretro.app.holder;

import com.talretro.app.R;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talretro.app.fragment.coupon.CouponDetailFragment;
import com.work.api.open.model.client.OpenProduct;

public class CouponDetailCheckHolder extends FragmentViewHolder<CouponDetailFragment, OpenProduct> {

    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.checkbox_bg)
    LinearLayout checkboxBg;

    protected CouponDetailCheckHolder() {
        super(null, null);
    }

    @Override
    public void bind(OpenProduct data) {
        checkbox.setText(data.getName());
        // Checked state and the background's selected state are set to true on every bind
        // regardless of the product, so each row appears selected.
        checkbox.setChecked(true);
        checkboxBg.setSelected(true);
    }
}
