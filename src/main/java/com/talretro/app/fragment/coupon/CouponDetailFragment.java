/*
 * Shows one coupon passed under the "coupon" argument: its remark, its validity range and its
 * title. onInitView sets the page title and hides the right title bar button.
 */
package com.talretro.app.fragment.coupon;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.work.api.open.model.client.OpenCoupon;

public class CouponDetailFragment extends BaseFragment {

    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.notice)
    TextView notice;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_coupondetail;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        Bundle bundle = getArguments();
        // With no Bundle or no coupon, all three text views keep their layout text.
        if (bundle != null) {
            OpenCoupon coupon = bundle.getParcelable("coupon");
            if (coupon!= null) {
                desc.setText(coupon.getRemark());
                // The two times are joined as "begin ~ end".
                date.setText(coupon.getLiveBegTime() + " ~ " + coupon.getLiveEndTime());
                notice.setText(coupon.getTitle());
            }
        }
    }

    @Override
    public void onInitView() {
        super.onInitView();
        activity.setTitleText("优惠券详情");
        activity.hideRightButton();
    }
}
