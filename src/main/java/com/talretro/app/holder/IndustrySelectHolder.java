/*
 * Shows one industry option as a label whose colours reflect whether the option is checked.
 */
package com.talretro.app.holder;

import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.coupon.ReceiveCouponListFragment;
import com.work.api.open.model.client.OpenIndustry;

public class IndustrySelectHolder extends FragmentViewHolder<ReceiveCouponListFragment,OpenIndustry> {
    @BindView(R.id.tv_name)
    TextView tvName;

    protected IndustrySelectHolder() {
        super(null, null);
    }

    @Override
    public void bind(OpenIndustry data) {
        // Both branches set background and text colour, so a recycled row never keeps the previous
        // option's styling: checked gives a red background with white text, unchecked white with
        // black.
        if (data.isCheck()){
            tvName.setBackgroundResource(R.drawable.bg_coupon_list_red);
            tvName.setTextColor(getContext().getResources().getColor(R.color.white));
        }else {
            tvName.setBackgroundResource(R.drawable.bg_coupon_list_white);
            tvName.setTextColor(getContext().getResources().getColor(R.color.black));
        }

        tvName.setText(data.getIndustryName());
    }


}
