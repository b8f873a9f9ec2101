/*
 * List row that shows one brand's logo and name and, when tapped, opens that brand's product page.
 * bind fills the views and installs a new click listener each time. The listener captures the
 * brand passed to that bind, so a recycled row opens the brand it currently shows and not an
 * earlier one.
 */
package com.talretro.app.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.BrandListFragment;
import com.talretro.app.fragment.brandstreet.BrandProductListFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenBrand;
import com.pelrono.ui.ImageLoader2;

public class BrandListHolder extends FragmentViewHolder<BrandListFragment, OpenBrand> {
    @BindView(R.id.item_brand_big_img)
    SimpleDraweeView itemBrandBigImg;
    @BindView(R.id.name)
    TextView tv_name;


    public BrandListHolder(ViewGroup parent, BrandListFragment fragment) {
        super(parent, R.layout.item_brand_big, fragment);
    }

    @Override
    public void bind(final OpenBrand brand) {
        ImageLoader2.getInstance().load(itemBrandBigImg, brand.getLogoUrl());
        String name = brand.getChinaName();
        // Falls back to the English name when the Chinese one is null or empty, so a brand with
        // only an English name still gets a label.
        if (TextUtils.isEmpty(name)) name = brand.getEnName();
        tv_name.setText(name);
        //点击进入品牌街
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("brandId",brand.getId());
                // The page title always takes the Chinese name, even when the row fell back to the
                // English one, so the title can be empty while the row shows a name.
                bundle.putString("title",brand.getChinaName());
                fragment.openPage(BrandProductListFragment.class,bundle);
            }
        });
    }
}
