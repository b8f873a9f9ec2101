/*
 * Shows the coupons of one type in a list, with pull-to-refresh and load-more handed to
 * CouponListPresenter. The presenter is asked for a fresh list on init and on refresh, and for the
 * next page on load-more. It reports back through showCoupons, which replaces the list, and
 * appendCoupons, which adds to it. setCouponType must be called before the fragment starts, since
 * the type is read in onInitView and in every presenter call.
 */
package com.talretro.app.fragment.coupon;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talretro.app.R;
import com.talretro.app.adapter.CouponAdapter2;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.presenter.CouponListPresenter;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.model.client.OpenCoupon;

import java.util.List;

public class CouponManageListFragment extends BaseFragment<CouponListPresenter> {

    CouponAdapter2 couponAdapter;
    RecyclerView recyclerView;
    /**
     * Coupon type passed to the presenter and used as the adapter status; it stays 0 unless set.
     */
    private int couponType;

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        super.onRefresh(refreshView);
        presenter.refreshCouponList(couponType);
    }

    public void showCoupons(List<OpenCoupon> coupons) {
        // Clears the list first, so a null or empty result leaves no items and the empty coupon
        // layout can show.
        couponAdapter.clearData();
        setEmptyLayout(R.layout.empty_coupon);
        if (coupons != null) {
            couponAdapter.addData(coupons);
        }
        // Load-more stays on only when this page returned coupons.
        setHasMoreData2(coupons == null || coupons.size() == 0 ? false : true);
    }

    public void refreshItem(int position) {
        couponAdapter.notifyItemChanged(position);
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        presenter.getCouponList(couponType);
    }

    public void appendCoupons(List<OpenCoupon> coupons) {
        couponAdapter.addData(coupons);
        // Unlike showCoupons, this dereferences coupons directly, so the presenter must not pass
        // null here.
        setHasMoreData2(coupons.size() == 0 ? false : true);
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        presenter.refreshCouponList(couponType);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        recyclerView = getRecyclerView();
        // The pull-to-refresh view gets the content background color behind the list.
        getPullToRefreshView().setBackgroundResource(R.color.bg_content);
        couponAdapter = new CouponAdapter2(null);
        // The adapter status is set to the coupon type, so each tab's list matches its type.
        couponAdapter.setStatus(couponType);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(couponAdapter);
    }
}
