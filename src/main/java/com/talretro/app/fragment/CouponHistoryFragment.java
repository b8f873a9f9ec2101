package com.talretro.app.fragment;

import com.talretro.app.R;

/**
 * Only inflates its layout; onInitValue adds nothing beyond the base class.
 */
public class CouponHistoryFragment extends BaseFragment<Object> {

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_couponhistory;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
    }
}
