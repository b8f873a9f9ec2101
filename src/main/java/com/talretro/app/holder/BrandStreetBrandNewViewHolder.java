/*
 * Row for a newly featured brand: a banner image sized from the screen width, above a two-column
 * grid of that brand's products. The constructor sets the banner height once. Each bind loads the
 * banner and gives the nested list a new grid layout and a new adapter, filled from the bound
 * brand's product list, so nothing from an earlier bind stays in the grid.
 */
package com.talretro.app.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenBrand;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.ScreenUtil;
import com.pelrono.ui.ImageLoader2;

public class BrandStreetBrandNewViewHolder extends FragmentViewHolder<BaseFragment, OpenBrand> {

    @BindView(R.id.item_brand_new_img)
    SimpleDraweeView itemBrandNewImg;
    @BindView(R.id.item_brand_new_recycler)
    RecyclerView itemBrandNewRecycler;

    public BrandStreetBrandNewViewHolder(ViewGroup parent, BaseFragment fragment) {
        super(parent, R.layout.item_brand_new, fragment);
        ViewGroup.LayoutParams para = itemBrandNewImg.getLayoutParams();
        // The height is 37% of the screen width; for example, a 1080 px wide screen gives 399.6,
        // which the int cast truncates to 399 px.
        para.height = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.37f);
        itemBrandNewImg.setLayoutParams(para);
    }

    @Override
    public void bind(OpenBrand item) {
        // The banner URL comes from the nested brand object, not from the bound item's own logo
        // URL.
        ImageLoader2.getInstance().load(itemBrandNewImg, item.getBrand().getLogoUrl());

        itemBrandNewRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        HeaderFooterAdapter<OpenProduct> headerFooterAdapter = new HeaderFooterAdapter<OpenProduct>(fragment) {
            @Override
            public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new ProductInfoHolder<>(parent, BrandStreetBrandNewViewHolder.this.fragment);
            }
        };

        itemBrandNewRecycler.setAdapter(headerFooterAdapter);
        headerFooterAdapter.addData(item.getProduct());


    }

}
