/*
 * Supplies titles to a wheel picker for a list of addresses. Each index maps to that address's
 * name, and an index with no item gives a null title.
 */
package com.talretro.app.adapter;

import android.content.Context;

import com.talretro.app.model.AddressModel;

import java.util.List;

public class AddressNameAdapter extends AbstractWheelAdapter<AddressModel.Address> {
    public AddressNameAdapter(Context context, List<AddressModel.Address> arrs) {
        super(context, arrs);
    }

    @Override
    protected CharSequence getTitle(int index) {
        AddressModel.Address address = getItem(index);
        return address != null ? address.getName() : null;
    }
}
