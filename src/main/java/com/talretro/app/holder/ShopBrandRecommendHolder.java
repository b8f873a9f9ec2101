/*
 * Shows a brand's logo and name in a shop home list; image and tvName are filled by
 * ShopBrandRecommendHolder_ViewBinding.
 */
package com.talretro.app.holder;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.ShopHomeFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenBrand;
import com.pelrono.ui.ImageLoader2;

public class ShopBrandRecommendHolder extends FragmentViewHolder<ShopHomeFragment, OpenBrand> {
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.name)
    TextView tvName;

    @Override
    public void bind(OpenBrand item) {
        ImageLoader2.getInstance().load(image, item.getLogoUrl());

        String name = item.getChinaName();
        // TextUtils.isEmpty treats null and empty alike, so the English name is used whenever the
        // Chinese name is missing.
        if (TextUtils.isEmpty(name)) {
            name = item.getEnName();
        }
        tvName.setText(name);
    }

    protected ShopBrandRecommendHolder() {
        super(null, null);
    }
}
