/*
 * Binds the pay fragment's layout to its fields and sends clicks on the VIP card view, the coupon
 * view and the pay button to the fragment's onClick. The pay button gets only a listener and no
 * field, since the fragment declares none for it. unbind nulls every bound field and detaches the
 * three listeners, and it may run only once.
 */
package com.talretro.app.fragment.catering;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.ClearEditText;
import com.facebook.drawee.view.SimpleDraweeView;

public class PayCateringFragment_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, and that null is how a second unbind call is detected.
	 */
	private PayCateringFragment target;

	/**
	 * Views that carry a click listener are kept here, so unbind can still detach those listeners
	 * after the target's fields have been cleared.
	 */
	private View viewTvVipCard;
	private View viewTvCoupon;
	private View viewBtPay;

	public PayCateringFragment_ViewBinding(final PayCateringFragment target, View source) {
		this.target = target;

		// Scratch variable reused for each clickable view: it is looked up once, cast if the
		// fragment has a field for it, and then given its listener.
		View view;
		target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
		// findRequiredViewAsType throws when the id is absent or the view has a different type;
		// the quoted text only names the field in that error.
		target.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.tvNeedPay, "field 'tvNeedPay'", ClearEditText.class);
		view = Utils.findRequiredView(source, R.id.tvVipCard, "field 'tvVipCard' and method 'onClick'");
		target.tvVipCard = Utils.castView(view, R.id.tvVipCard, "field 'tvVipCard'", TextView.class);
		viewTvVipCard = view;
		// DebouncingOnClickListener drops a second click that arrives before the first has been
		// handled, so a double tap on pay does not place two orders.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tvCoupon, "field 'tvCoupon' and method 'onClick'");
		target.tvCoupon = Utils.castView(view, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
		viewTvCoupon = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.useScore = Utils.findRequiredViewAsType(source, R.id.useScore, "field 'useScore'", CheckBox.class);
		target.scoreDesc = Utils.findRequiredViewAsType(source, R.id.scoreDesc, "field 'scoreDesc'", TextView.class);
		target.totalMoney = Utils.findRequiredViewAsType(source, R.id.totalMoney, "field 'totalMoney'", TextView.class);
		target.tvCouponSaveMoney = Utils.findRequiredViewAsType(source, R.id.couponSaveMoney, "field 'tvCouponSaveMoney'", TextView.class);
		target.tvScoreSaveMoney = Utils.findRequiredViewAsType(source, R.id.scoreSaveMoney, "field 'tvScoreSaveMoney'", TextView.class);
		target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tvRealPay, "field 'tvRealPay'", TextView.class);
		target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
		target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", SimpleDraweeView.class);
		target.useScoreLayout = Utils.findRequiredViewAsType(source, R.id.useScoreLayout, "field 'useScoreLayout'", LinearLayout.class);
		// Only the listener is bound here, so btPay is reachable only through viewBtPay.
		view = Utils.findRequiredView(source, R.id.btPay, "method 'onClick'");
		viewBtPay = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		PayCateringFragment target = this.target;
		// Calling unbind a second time fails here instead of touching the fragment again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvStoreName = null;
		target.tvNeedPay = null;
		target.tvVipCard = null;
		target.tvCoupon = null;
		target.useScore = null;
		target.scoreDesc = null;
		target.totalMoney = null;
		target.tvCouponSaveMoney = null;
		target.tvScoreSaveMoney = null;
		target.tvRealPay = null;
		target.bottomLayout = null;
		target.ivLogo = null;
		target.useScoreLayout = null;

		// Detaching the listeners stops the views from keeping the anonymous listeners, and
		// through them the fragment, reachable.
		viewTvVipCard.setOnClickListener(null);
		viewTvVipCard = null;
		viewTvCoupon.setOnClickListener(null);
		viewTvCoupon = null;
		viewBtPay.setOnClickListener(null);
		viewBtPay = null;
	}
}
