/*
 * Binds CityDialog's city_list RecyclerView from the source view and clears it on unbind.
 * findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView, and a
 * second unbind throws IllegalStateException.
 */
package com.talretro.app.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class CityDialog_ViewBinding implements Unbinder {
	private CityDialog target;

	public CityDialog_ViewBinding(CityDialog target, View source) {
		this.target = target;

		target.cityList = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'cityList'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		CityDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.cityList = null;
	}
}
