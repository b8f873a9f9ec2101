/*
 * Lists OpenCoupon entries in a RecyclerView through CouponAdapter2 and shows the llCoupon view
 * when there are none. createView inflates and binds the layout and sets viewInflated, and
 * initView then builds the adapter and loads the current list. setCoupons can replace the list at
 * any time but only touches views once the view is inflated. The finish button dismisses.
 */
package com.talretro.app.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.adapter.CouponAdapter2;
import com.talretro.app.fragment.BaseFragment;
import com.dialog.widget.base.BaseDialog;
import com.work.api.open.model.client.OpenCoupon;

import java.util.ArrayList;
import java.util.List;

public class CouponDialog extends BaseDialog<CouponDialog> {

	@BindView(R.id.list_view) RecyclerView listView;
	@BindView(R.id.ll_coupon) LinearLayout llCoupon;
	@BindView(R.id.tv_name) TextView tvName;
	private CouponAdapter2 adapter;
	/**
	 * Replaced by the constructor's list, so a null list passed in would fail at isEmpty.
	 */
	private List<OpenCoupon> coupons = new ArrayList<>();
	private String title = "";
	private BaseFragment fragment;
	public CouponDialog(BaseFragment fragment, List<OpenCoupon> coupons) {
		super(fragment.getContext());
		this.fragment = fragment;
		this.coupons = coupons;
	}

	@Override public View createView() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_coupon, null);
		ButterKnife.bind(this, view);
		viewInflated = true;
		return view;
	}

	/**
	 * Set by createView; before that, setCoupons only stores the list, and initView loads it
	 * later.
	 */
	boolean viewInflated;

	public void setCoupons(List<OpenCoupon> coupons) {
		this.coupons = coupons;
		if (viewInflated) {
			// The adapter is built in initView, so this branch also depends on initView having
			// run; a non-empty list hides llCoupon and a fresh one is loaded.
			adapter.clearData();
			if (coupons.isEmpty()) {
				llCoupon.setVisibility(View.VISIBLE);
			} else {
				llCoupon.setVisibility(View.GONE);
				adapter.addData(coupons);
			}
		}
	}

	@Override public void initView() {
		// title starts empty and nothing in this class changes it, so the layout's own text stays
		// unless a title is assigned.
		if (!title.equals("")) {
			tvName.setText(title);
		}
		// Only shows llCoupon for an empty list and never hides it, so in the non-empty case it
		// keeps the layout's visibility.
		if (coupons.isEmpty()) {
			llCoupon.setVisibility(View.VISIBLE);
		}
		adapter = new CouponAdapter2(null);
		listView.setAdapter(adapter);
		listView.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter.addData(coupons);

	}

	@OnClick(R.id.sb_finish) public void onViewClicked() {
		dismiss();
	}
}
