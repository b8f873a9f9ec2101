/*
 * Binds CouponDialog's list, empty view and title views, and sends clicks on sb_finish to
 * onViewClicked, keeping that view so unbind can detach its listener.
 */
package com.talretro.app.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class CouponDialog_ViewBinding implements Unbinder {
	private CouponDialog target;

	private View viewSbFinish;

	/**
	 * Each findRequiredViewAsType call throws if the id is missing from source or the view has the
	 * wrong type, so the layout must contain all four ids.
	 */
	public CouponDialog_ViewBinding(final CouponDialog target, View source) {
		this.target = target;

		View view;
		target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
		target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		view = Utils.findRequiredView(source, R.id.sb_finish, "method 'onViewClicked'");
		viewSbFinish = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
	}

	/**
	 * Clears the three bound fields and the finish listener; calling it a second time throws
	 * because target is already null.
	 */
	@Override
	public void unbind() {
		CouponDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.listView = null;
		target.llCoupon = null;
		target.tvName = null;

		viewSbFinish.setOnClickListener(null);
		viewSbFinish = null;
	}
}
