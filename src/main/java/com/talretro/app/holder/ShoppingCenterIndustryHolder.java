/*
 * Shows an industry's name as one row for ShoppingCenterFragment; tvName is filled by
 * ShoppingCenterIndustryHolder_ViewBinding.
 */
package com.talretro.app.holder;

import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.business.ShoppingCenterFragment;
import com.work.api.open.model.client.OpenIndustry;

public class ShoppingCenterIndustryHolder extends FragmentViewHolder<ShoppingCenterFragment, OpenIndustry> {
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    public void bind(OpenIndustry item) {
        // Sets the name from each item as it is, with no null fallback.
        tvName.setText(item.getIndustryName());
    }

    protected ShoppingCenterIndustryHolder() {
        super(null, null);
    }
}
