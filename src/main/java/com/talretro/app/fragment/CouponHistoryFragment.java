/*
 * Shows the fragment_couponhistory layout with the base presenter and does no setup beyond what
 * BaseFragment does.
 */
package com.talretro.app.fragment;

import com.talretro.app.R;
import com.talretro.app.presenter.BasePresenter;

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
