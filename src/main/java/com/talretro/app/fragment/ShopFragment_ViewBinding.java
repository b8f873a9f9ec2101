/*
 * Connects ShopFragment to its inflated layout. The constructor looks up each id in the source
 * view, stores the typed views in the fragment's fields, and wires each clickable one to
 * ShopFragment.onClick through a DebouncingOnClickListener. unbind reverses this by nulling those
 * fields and detaching the listeners, and it can run only once per binding.
 */
package com.talretro.app.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShopFragment_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
	 */
	private ShopFragment target;

	/**
	 * Clickable views are kept here so unbind can detach their listeners; iv_phone, iv_share and
	 * vip have no field in ShopFragment and are held only here.
	 */
	private View ivBackView;

	private View tvAddressView;

	private View isCollectionView;

	private View isLiveView;

	private View ivPhoneView;

	private View ivShareView;

	private View vipView;

	/**
	 * Each lookup throws an exception naming the field or method when the layout lacks the id or
	 * the view has the wrong type, so ids, fields and fragment_shop must be changed together.
	 */
	public ShopFragment_ViewBinding(final ShopFragment target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
		target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
		ivBackView = view;
		// A debouncing listener ignores a repeat click that arrives before the previous one has
		// been handled, so a fast double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Every click listener forwards to the same onClick, which branches on the view
				// id.
				target.onClick(v);
			}
		});
		target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", SimpleDraweeView.class);
		view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
		target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
		tvAddressView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.isCollection, "field 'isCollection' and method 'onClick'");
		target.isCollection = Utils.castView(view, R.id.isCollection, "field 'isCollection'", TextView.class);
		isCollectionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.shopLog = Utils.findRequiredViewAsType(source, R.id.shop_log, "field 'shopLog'", SimpleDraweeView.class);
		target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
		target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
		target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
		target.allCategory = Utils.findRequiredViewAsType(source, R.id.all_category, "field 'allCategory'", TextView.class);
		target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
		target.totalSale = Utils.findRequiredViewAsType(source, R.id.totalSale, "field 'totalSale'", TextView.class);
		view = Utils.findRequiredView(source, R.id.isLive, "field 'isLive' and method 'onClick'");
		target.isLive = Utils.castView(view, R.id.isLive, "field 'isLive'", TextView.class);
		isLiveView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.couponsRecycler = Utils.findRequiredViewAsType(source, R.id.coupons_recycler, "field 'couponsRecycler'", RecyclerView.class);
		// The phone icon is bound only for its click, not to a field.
		view = Utils.findRequiredView(source, R.id.iv_phone, "method 'onClick'");
		ivPhoneView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
		ivShareView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.vip, "method 'onClick'");
		vipView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	/**
	 * target is cleared first, so a second call throws IllegalStateException. After this,
	 * ShopFragment's view fields stay null until a new binding is made.
	 */
	@Override
	public void unbind() {
		ShopFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivBack = null;
		target.shopImg = null;
		target.tvAddress = null;
		target.isCollection = null;
		target.shopLog = null;
		target.tablayout = null;
		target.appbarlayout = null;
		target.viewpager = null;
		target.allCategory = null;
		target.tvStoreName = null;
		target.totalSale = null;
		target.isLive = null;
		target.couponsRecycler = null;

		// Removing the listeners drops the anonymous listeners' references back to the fragment.
		ivBackView.setOnClickListener(null);
		ivBackView = null;
		tvAddressView.setOnClickListener(null);
		tvAddressView = null;
		isCollectionView.setOnClickListener(null);
		isCollectionView = null;
		isLiveView.setOnClickListener(null);
		isLiveView = null;
		ivPhoneView.setOnClickListener(null);
		ivPhoneView = null;
		ivShareView.setOnClickListener(null);
		ivShareView = null;
		vipView.setOnClickListener(null);
		vipView = null;
	}
}
