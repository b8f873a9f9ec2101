/*
 * Binds one brand to a floor-shop row by loading its logo into the image view, and makes a tap
 * open the brand's product list through the owning fragment, passing the brand id and Chinese name
 * in a Bundle under the keys brandId and title.
 */
package com.talretro.app.holder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.brandstreet.BrandProductListFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenBrand;
import com.pelrono.ui.ImageLoader2;

public class BrandHolder extends FragmentViewHolder<BaseFragment, OpenBrand> {


    public BrandHolder(ViewGroup parent, BaseFragment fragment) {
        super(parent, R.layout.item_floor_shop, fragment);

    }

    @Override
    public void bind(final OpenBrand brand) {
        SimpleDraweeView image = (SimpleDraweeView) itemView.findViewById(R.id.image);
        LinearLayout layout_linearLayout = (LinearLayout) itemView.findViewById(R.id.LinearLayout);
        layout_linearLayout.setBackgroundResource(R.color.white);
        ImageLoader2.getInstance().load(image, brand.getLogoUrl());

        // The listener captures the brand given to this bind call, so each rebind of a recycled
        // row re-points the tap at the newly bound brand.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("brandId", brand.getId());
                bundle.putString("title", brand.getChinaName());
                fragment.openPage(BrandProductListFragment.class, bundle);
            }
        });
    }

}
