/*
 * Shows one toast at a time through a static Toast that each new show cancels first. Static
 * settings for gravity, offsets, background and text color persist across calls, so a setting made
 * for one toast applies to all later ones. showText and showTextRes set a bottom offset of 100dp
 * and a dark background, inflate the toast_view layout, write the text into it and show it as a
 * custom view. showSequence falls back to Toast.makeText when no view is available.
 */
package com.work.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastUtil {

	/**
	 * Bottom center until setPosition changes it.
	 */
	private static int gravity = Gravity.CENTER_HORIZONTAL
			| Gravity.BOTTOM;
	private static int offsetX = 0;
	/**
	 * -1 is a sentinel that the first toast replaces with 64dp in pixels, rounded. For example,
	 * density 1.5 gives 96, and that value is kept for later toasts.
	 */
	private static int offsetY = -1;
	/**
	 * 0x12000000 marks an unset color for both backgroundColor and textColor, so that exact color
	 * cannot be chosen. textColor only affects toasts built with Toast.makeText.
	 */
	private static int backgroundColor = 0x12000000;
	/**
	 * -1 means no background resource, and a set resource wins over backgroundColor.
	 */
	private static int backgroundRes = -1;
	private static int textColor = 0x12000000;

	/**
	 * The last toast shown, which cancel clears and showSequence replaces.
	 */
	private static Toast toast;
	private static Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Held weakly. showSequence reads it only when given no view; once it is collected,
	 * showSequence falls back to Toast.makeText.
	 */
	private static WeakReference<View> customView;

	/**
	 * Prefers the stored custom view while it is still reachable, then the current toast's view,
	 * and otherwise returns null.
	 */
	public static View getView() {
		if (customView != null) {
			View view = customView.get();
			if (view != null) {
				return view;
			}
		}
		if (toast != null) {
			return toast.getView();
		}
		return null;
	}

	public static void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	/**
	 * Stored statically, so it applies to every later toast until changed.
	 */
	public static void setPosition(int gravity, int offsetX, int offsetY) {
		ToastUtil.gravity = gravity;
		ToastUtil.offsetX = offsetX;
		ToastUtil.offsetY = offsetY;
	}

	/**
	 * A null context is ignored. Otherwise the inflated view replaces any stored custom view.
	 */
	public static void setCustomView(Context context, int layoutId) {
		if (context != null) {
			inflateCustomView(context, layoutId);
		}
	}

	private static View inflateCustomView(Context context, int layoutId) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(layoutId, null);
		customView = new WeakReference<View>(view);
		return view;
	}

	private static void showResource(Context context, int messageResource,
			int duration, View view) {
		Resources resources = context.getResources();
		// toString drops any styling in the resource text.
		CharSequence message = resources.getText(messageResource).toString();
		showSequence(context, message, duration, view);
	}

	private static void showSequence(Context context, CharSequence message,
			int duration, View v) {
		// Cancelling first keeps at most one toast from this class on screen.
		cancel();
		boolean usingCustomView = false;
		// A passed view wins over the stored one, and the stored one is used only while still
		// reachable.
		if (v == null && customView != null) {
			v = customView.get();
		}
		if (v != null) {
			toast = new Toast(context);
			toast.setView(v);
			toast.setDuration(duration);
			usingCustomView = true;
		}
		if (!usingCustomView) {
			// The message is used only on this path. With a custom view, the text comes from the
			// view itself.
			if (textColor != 0x12000000) {
				SpannableString text = new SpannableString(message);
				text.setSpan(new ForegroundColorSpan(textColor), 0,
						text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				toast = Toast.makeText(context, text, duration);
			} else {
				toast = Toast.makeText(context, message, duration);
			}
		}

		View view = toast.getView();
		
		// The background goes on whichever view the toast has, custom or default, and
		// backgroundRes is checked first.
		if (backgroundRes != -1) {
			view.setBackgroundResource(backgroundRes);
		} else if (backgroundColor != 0x12000000) {
			view.setBackgroundColor(backgroundColor);
		}
		if (offsetY == -1) {
			float density = context.getResources().getDisplayMetrics().density;
			float offsetPx = density * 64;
			offsetY = (int) (offsetPx + .5);
		}
		toast.setGravity(gravity, offsetX, offsetY);
		toast.show();
	}

	/**
	 * Does nothing for a null context or empty message. Each call overwrites the shared position
	 * and background and inflates a fresh view, which also becomes the stored custom view.
	 */
	public static void showText(Context context, final String message) {
		if(!TextUtils.isEmpty(message) && context!=null){
			setPosition(Gravity.BOTTOM, 0, DensityUtil.dip2px(context,100));
			setBackgroundColor(0xFF333333);
			View toastView = inflateCustomView(context, R.layout.toast_view);
			TextView toastTextView = (TextView) toastView.findViewById(R.id.toast);
			toastTextView.setText(message);
			showSequence(context, message, Toast.LENGTH_SHORT, toastView);
		}
	}

	/**
	 * Does nothing when no toast is held.
	 */
	public static void cancel() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

	/**
	 * Only positive resource ids are shown. The text appears through the TextView set here.
	 * showResource still reads the resource, but showSequence ignores the message when a view is
	 * given.
	 */
	public static void showTextRes(Context context, int textRes) {
		if(textRes>0){
			setPosition(Gravity.BOTTOM, 0, DensityUtil.dip2px(context,100));
			setBackgroundColor(0xFF333333);
			View toastView = inflateCustomView(context, R.layout.toast_view);
			TextView toastTextView = (TextView) toastView.findViewById(R.id.toast);
			toastTextView.setText(textRes);
			showResource(context, textRes, Toast.LENGTH_SHORT, toastView);
		}
	}

}
