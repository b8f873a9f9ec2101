/*
 * Shows the coupon history layout and loads no data of its own; onInitValue only defers to the
 * base class.
 */
package com.talretro.app.fragment.coupon;

import com.talretro.app.R;
import com.talretro.app.presenter.BasePresenter;
import com.talretro.app.fragment.BaseFragment;

public class CouponHistoryFragment extends BaseFragment<BasePresenter> {

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_couponhistory;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
    }
}
