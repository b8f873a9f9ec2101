/*
 * Shows one pull-to-refresh list of coupons for the type given by setCouponType. That setter must
 * be called before the fragment initialises, because both the first refresh and the adapter read
 * the type. The initial load and pull-down ask CouponListPresenter to refresh, and pull-up asks it
 * for more. Results come back through showCoupons, which replaces the list, or appendCoupons,
 * which adds to it. Tapping through a coupon opens its store when it has a store id, and otherwise
 * opens the shopping centre list.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.talretro.app.R;
import com.talretro.app.adapter.CouponAdapter;
import com.talretro.app.fragment.business.ShoppingCenterListFragment;
import com.talretro.app.presenter.CouponListPresenter;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.model.client.OpenCoupon;

import java.util.List;

public class CouponListFragment extends BaseFragment<CouponListPresenter> {
    RecyclerView couponList;
    CouponAdapter couponAdapter;
    /**
     * Stays 0 until setCouponType is called. CouponManageFragment sets 1, 2 or 3.
     */
    private int couponType; // 未使用 已使用 已过期

    @Override
    public View onCustomContentView() {
        return createRefreshListView();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        super.onPullUpToRefresh(pullToRefreshBase);
        // No page number is kept here; the presenter is given only the coupon type.
        presenter.getCouponList(this.couponType);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        super.onPullDownToRefresh(pullToRefreshBase);
        presenter.refreshCouponList(this.couponType);
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        presenter.refreshCouponList(this.couponType);
    }

    public void setCouponType(int type) {
        this.couponType = type;

    }

    @Override
    public void onInitView() {
        super.onInitView();
        couponList = getRecyclerView();
        getRefreshLayout().setBackgroundResource(R.color.bg_content);
        // The adapter starts with no data and receives the coupon type at creation, so changing
        // couponType afterwards does not reach it.
        couponAdapter = new CouponAdapter(null, couponType, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        couponList.setLayoutManager(layoutManager);
        couponList.setAdapter(couponAdapter);
    }

    public void showCoupons(List<OpenCoupon> coupons) {
        couponAdapter.clearData();
        // The empty view is set on every replace, so a null or empty result shows the empty_coupon
        // layout.
        setEmptyView(R.layout.empty_coupon);
        if (coupons != null) {
            couponAdapter.addData(coupons);
        }
        // For example, a refresh that returns 10 coupons enables loading more, while a null or
        // empty list disables it.
        setHasMore(coupons != null && coupons.size() != 0);
    }

    public void appendCoupons(List<OpenCoupon> coupons) {
        couponAdapter.addData(coupons);
        // An empty appended page turns off further pull-up loading.
        setHasMore(coupons.size() != 0);
    }

    public void notifyCouponChanged(int position) {
        // position is the adapter position of the coupon row to redraw.
        couponAdapter.notifyItemChanged(position);
    }

    public void openCouponTarget(OpenCoupon couponInfo) {
        // A non-empty store id opens ShopFragment with that id under "storeId". A null or empty id
        // falls through to the shopping centre list.
        if (!TextUtils.isEmpty(couponInfo.getStoreId())) {
            Bundle bundle = new Bundle();
            bundle.putString("storeId", couponInfo.getStoreId());
            startFragment(ShopFragment.class, bundle);
        } else {
            startFragment(ShoppingCenterListFragment.class);
        }
    }
}
