/*
 * Backs a wheel picker with a list: the count comes straight from the list's size, so the list
 * must be non-null, and getItem returns null for any index outside 0 to size−1, which subclasses
 * turn into item text.
 */
package com.talretro.app.adapter;

import android.content.Context;

import com.talretro.app.widget.wheelview.WheelAdapter;

import java.util.List;

/**
 * Abstract wheel adapter provides common functionality for adapters.
 */
public abstract class AbstractWheelAdapter<T> extends WheelAdapter {

	// Items
	protected List<T> items = null;

	public AbstractWheelAdapter(Context context,  List<T> items) {
		this(context, items, -1);
	}

	public AbstractWheelAdapter(Context context, List<T> items, int length) {
		super(context);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	public T getItem(int index) {
		if (index >= 0 && index < items.size()) {
			return items.get(index);
		}
		return null;
	}
}
