/*
 * Adapts a list of addresses for the wheel adapter base, using each address's name as the row
 * title, or null when no address exists at that index.
 */
package com.talretro.app.adapter;

import android.content.Context;

import com.talretro.app.model.AddressModel;

import java.util.List;

public class AddressAdapter extends AbstractWheelAdapter<AddressModel.Address> {

    public AddressAdapter(Context context, List<AddressModel.Address> datas) {
        super(context, datas);
    }

    @Override
    protected CharSequence getTitle(int index) {
        AddressModel.Address address = getItem(index);
        return address != null ? address.getName() : null;
    }

}
