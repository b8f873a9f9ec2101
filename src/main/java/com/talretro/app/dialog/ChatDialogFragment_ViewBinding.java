/*
 * Binds ChatDialogFragment's receiver-name TextView and routes clicks on the back and close views
 * to its onClick. It keeps both clicked views so that unbind can detach their listeners and
 * release the target.
 */
package com.talretro.app.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class ChatDialogFragment_ViewBinding implements Unbinder {
	private ChatDialogFragment target;

	private View viewIvBack;
	private View viewIvClose;

	/**
	 * Utils.findRequiredView throws if source lacks an id, and DebouncingOnClickListener drops
	 * repeated clicks that arrive too close together before passing the view on.
	 */
	public ChatDialogFragment_ViewBinding(final ChatDialogFragment target, View source) {
		this.target = target;

		View view;
		target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
		viewIvBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
		viewIvClose = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		ChatDialogFragment target = this.target;
		// Nulling target first makes a second unbind throw instead of clearing views twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvReceiverName = null;

		viewIvBack.setOnClickListener(null);
		viewIvBack = null;
		viewIvClose.setOnClickListener(null);
		viewIvClose = null;
	}
}
