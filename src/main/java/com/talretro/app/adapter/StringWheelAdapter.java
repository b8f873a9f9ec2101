/*
 * Shows plain strings in a wheel picker; each item is its own text, and an index out of range
 * gives null.
 */
package com.talretro.app.adapter;

import android.content.Context;

import java.util.List;

public class StringWheelAdapter extends AbstractWheelAdapter<String> {

	public StringWheelAdapter(Context context, List<String> items) {
		super(context, items);
	}

	@Override
	protected CharSequence getItemText(int index) {
		String item = getItem(index);
		return item;
	}
}
