/*
 * Coupon row used when choosing coupons for an order. bind copies the coupon's checked state,
 * name, condition, face value and validity range into the views, using a fixed background. A click
 * anywhere on the item layout reports the row position and the checkbox state to the fragment's
 * selectCoupon.
 */
package com.talretro.app.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.order.OrderCouponFragment;
import com.work.api.open.model.client.OpenCoupon;

public class StoreCouponHolder extends BaseViewHolder<OrderCouponFragment, OpenCoupon> {

    @BindView(R.id.coupon_name)
    TextView couponName;
    @BindView(R.id.coupon_condition)
    TextView couponCondition;
    @BindView(R.id.coupon_price)
    TextView couponPrice;
    @BindView(R.id.coupon_bg)
    LinearLayout couponBg;
    @BindView(R.id.validate_time)
    TextView validateTime;
    @BindView(R.id.top_icon)
    ImageView topIcon;
    @BindView(R.id.item_layout)
    RelativeLayout itemLayout;
    @BindView(R.id.cb_coupon_used_status)
    CheckBox cbCouponUsedStatus;

    public StoreCouponHolder(ViewGroup parent, OrderCouponFragment fragment) {
        super(parent, R.layout.item_store_coupon, fragment);
        // The listener is set once but reads the position and checkbox at click time, so it stays
        // correct after the holder is rebound. itemLayout must already be injected when the base
        // constructor returns.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the checkbox state as it is when clicked; the holder itself never toggles
                // it.
                fragment.selectCoupon(getAdapterPosition(),cbCouponUsedStatus.isChecked());
            }
        });
    }

    @Override
    public void bind(OpenCoupon item) {
        // Restored from the item on each bind, so a recycled row does not keep another coupon's
        // checked state.
        cbCouponUsedStatus.setChecked(item.isCheck());
        couponName.setText(item.getName());
        // A use limit of 200 reads "满200使用". There is no separate text for a zero limit here.
        couponCondition.setText("满"+item.getUseLimit()+"使用");
        couponPrice.setText(item.getFaceValue()+"");
        // The begin and end times are shown as given, joined with "-", without date formatting.
        validateTime.setText(item.getLiveBegTime()+"-"+item.getLiveEndTime());
        // Every coupon gets the same hidden top icon and the same background resource.
        topIcon.setVisibility(View.GONE);
        couponBg.setBackgroundResource(R.mipmap.youhuijuan_img_dianpu_nor);



    }
}
