/*
 * Shows one title from an ItemState in a row inflated from item_change_town; cityname is filled by
 * TownHolder_ViewBinding.
 */
package com.talretro.app.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.factory.LocationHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.model.FriendItem.ItemState;

public class TownHolder extends FragmentViewHolder<BaseFragment, ItemState> {
    @BindView(R.id.cityname)
    TextView cityname;
    private String provinceName;

    /**
     * Inflates item_change_town. fragment must be non-null, since its context is used during
     * construction.
     */
    public TownHolder(ViewGroup parent, BaseFragment fragment) {
        super(parent, R.layout.item_change_town, fragment);
        provinceName = LocationHelper.getInstance(fragment.getContext()).getProvinceName();
    }

    @Override
    public void bind(ItemState item) {
        // Only the title changes per item; nothing else in the row is set here.
        cityname.setText(item.getTitle());
    }
}
