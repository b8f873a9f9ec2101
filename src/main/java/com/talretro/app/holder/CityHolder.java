/*
 * Shows one province row in a city picker and marks it selected. While the adapter has no
 * selection (-1), the first row bound whose name occurs within the province name from
 * LocationHelper claims the selection; after that only the adapter's selected position is
 * highlighted.
 */
package com.talretro.app.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.factory.LocationHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.model.AddressModel;

public class CityHolder extends FragmentViewHolder<BaseFragment, AddressModel.Address> {
    @BindView(R.id.cityname)
    TextView cityname;
    private String locatedProvinceName;

    public CityHolder(ViewGroup parent, BaseFragment fragment) {
        super(parent, R.layout.item_change_city, fragment);
        // Read once per holder at construction; a null result turns off the automatic pick.
        locatedProvinceName = LocationHelper.getInstance(fragment.getContext()).getProvinceName();
    }

    @Override
    public void bind(AddressModel.Address data) {
        if (((HeaderFooterAdapter) getAdapter()).getSelectedPosition() == -1) {
            // Substring test: a located name of "Zhejiang Province" matches a row named
            // "Zhejiang", and that row's position becomes the selection.
            if (locatedProvinceName != null && locatedProvinceName.contains(data.getName())) {
                ((HeaderFooterAdapter) getAdapter()).setSelectedPositionQuietly(getAdapterPosition());
                cityname.setSelected(true);
            } else {
                cityname.setSelected(false);
            }
        } else if (getAdapterPosition() == ((HeaderFooterAdapter) getAdapter()).getSelectedPosition()) {
            cityname.setSelected(true);
        } else {
            cityname.setSelected(false);
        }
        cityname.setText(data.getName());
    }
}
