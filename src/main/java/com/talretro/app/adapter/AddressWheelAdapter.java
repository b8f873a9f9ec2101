/*
 * Lets a wheel picker show address entries by their name, giving null text for an index outside
 * the list.
 */
package com.talretro.app.adapter;

import android.content.Context;

import com.talretro.app.model.AddressModel;

import java.util.List;

public class AddressWheelAdapter extends AbstractWheelAdapter<AddressModel.Address> {

	public AddressWheelAdapter(Context context, List<AddressModel.Address> items) {
		super(context, items); 
	}

	@Override
	protected CharSequence getItemText(int index) {
		AddressModel.Address item = getItem(index);
		return item != null ? item.getName() : null;
	}
}
