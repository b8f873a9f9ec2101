/*
 * Connects LiveStopFragment to its view tree. The constructor finds the required close and phone
 * views, stores them in the fragment's fields and gives each a debounced click listener that calls
 * the fragment's onClick. unbind() may run once: it clears both fields, removes the listeners and
 * drops the fragment reference, and a second call throws IllegalStateException.
 */
package com.talretro.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class LiveStopFragment_ViewBinding implements Unbinder {
	/**
	 * Null after unbind, which marks the bindings as cleared.
	 */
	private LiveStopFragment target;

	private View viewClose;
	private View viewPhone;

	public LiveStopFragment_ViewBinding(final LiveStopFragment target, View source) {
		this.target = target;

		View view;
		// Throws if the layout lacks a close view or if that view is not an ImageView.
		view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
		target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
		viewClose = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onClick'");
		target.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextView.class);
		viewPhone = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		LiveStopFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.close = null;
		target.phone = null;

		// The listeners captured target, so removing them stops the views from holding on to the
		// fragment.
		viewClose.setOnClickListener(null);
		viewClose = null;
		viewPhone.setOnClickListener(null);
		viewPhone = null;
	}
}
