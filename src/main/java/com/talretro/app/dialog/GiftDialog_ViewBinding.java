/*
 * Binds GiftDialog's balance, send, top-up, container, page-dot and pager views and routes clicks
 * on the send and top-up views to its onClick. It keeps both clickable views so that unbind can
 * remove their listeners and release the target.
 */
package com.talretro.app.dialog;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.IndicatorView;

public class GiftDialog_ViewBinding implements Unbinder {
	private GiftDialog target;

	private View viewDialogGifSend;
	private View viewDialogGifFullWorth;

	/**
	 * Every lookup is required, so the dialog_gift layout must hold all six ids, each of the type
	 * it is cast to, or binding throws.
	 */
	public GiftDialog_ViewBinding(final GiftDialog target, View source) {
		this.target = target;

		View view;
		target.dialogGifBalance = Utils.findRequiredViewAsType(source, R.id.dialog_gif_balance, "field 'dialogGifBalance'", TextView.class);
		// The send and top-up views are both stored as fields and wired to onClick, so one lookup
		// serves both, and castView checks they are TextViews.
		view = Utils.findRequiredView(source, R.id.dialog_gif_send, "field 'dialogGifSend' and method 'onClick'");
		target.dialogGifSend = Utils.castView(view, R.id.dialog_gif_send, "field 'dialogGifSend'", TextView.class);
		viewDialogGifSend = view;
		// DebouncingOnClickListener drops a repeat click that arrives too soon, so one rapid
		// double tap on send reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.dialog_gif_fullWorth, "field 'dialogGifFullWorth' and method 'onClick'");
		target.dialogGifFullWorth = Utils.castView(view, R.id.dialog_gif_fullWorth, "field 'dialogGifFullWorth'", TextView.class);
		viewDialogGifFullWorth = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
		target.dialogGifGroup = Utils.findRequiredViewAsType(source, R.id.dialog_gif_group, "field 'dialogGifGroup'", IndicatorView.class);
		target.dialogGifPager = Utils.findRequiredViewAsType(source, R.id.dialog_gif_pager, "field 'dialogGifPager'", ViewPager.class);
	}

	/**
	 * Clears all six fields and both listeners; a second call throws IllegalStateException because
	 * target was already set to null.
	 */
	@Override
	public void unbind() {
		GiftDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.dialogGifBalance = null;
		target.dialogGifSend = null;
		target.dialogGifFullWorth = null;
		target.relative = null;
		target.dialogGifGroup = null;
		target.dialogGifPager = null;

		viewDialogGifSend.setOnClickListener(null);
		viewDialogGifSend = null;
		viewDialogGifFullWorth.setOnClickListener(null);
		viewDialogGifFullWorth = null;
	}
}
