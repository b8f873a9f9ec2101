/*
 * Coupon row on the order coupon screen: bindData shows an OpenCoupon's check state, name, use
 * threshold, face value and validity range. A tap on the row reports the position and the checkbox
 * state to the fragment.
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

public class PlantCouponHolder extends BaseViewHolder<OrderCouponFragment, OpenCoupon> {

    @BindView(R.id.validate_time)
    TextView couponPrice, couponName, couponCondition, validateTime;
    @BindView(R.id.top_icon)
    ImageView topIcon;
    @BindView(R.id.item_layout)
    RelativeLayout itemLayout;
    @BindView(R.id.cb_coupon_used_status)
    CheckBox cbCouponUsedStatus;
    @BindView(R.id.coupon_bg)
    LinearLayout couponBg;

    public PlantCouponHolder(ViewGroup parent, final OrderCouponFragment fragment) {
        super(parent, R.layout.item_store_coupon, fragment);

        // The listener is set once per holder and reads the position and checkbox state at tap
        // time, so it stays correct after the holder is rebound.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.selectCoupon(getAdapterPosition(), cbCouponUsedStatus.isChecked());
            }
        });

    }

    @Override
    public void bindData(OpenCoupon record) {

        cbCouponUsedStatus.setChecked(record.isCheck());

        couponName.setText(record.getName());

        // Threshold text wraps the use limit, e.g. 100 gives 满100使用.
        couponCondition.setText("满" + record.getUseLimit() + "使用");

        couponPrice.setText(record.getFaceValue() + "");

        // Validity shows the begin and end times joined by "-".
        validateTime.setText(record.getLiveBegTime() + "-" + record.getLiveEndTime());

        // The icon and background are the same for every coupon.
        topIcon.setVisibility(View.VISIBLE);
        couponBg.setBackgroundResource(R.mipmap.youhuijuan_img_tongyong_nor);

    }


}
