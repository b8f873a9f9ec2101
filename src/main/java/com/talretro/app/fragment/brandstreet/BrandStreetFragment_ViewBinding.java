/*
 * Binds BrandStreetFragment's views for ButterKnife. The constructor looks up eight views by id
 * and stores them in the fragment's fields, then routes clicks on three "more" buttons to the
 * fragment's onClick through debouncing listeners. unbind undoes all of this once: it nulls the
 * fields and detaches the listeners. The lookups use ButterKnife's required-view helpers, which
 * throw if an id is absent from the source view or has the wrong type.
 */
package com.talretro.app.fragment.brandstreet;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.youth.banner.Banner;

public class BrandStreetFragment_ViewBinding implements Unbinder {
    private BrandStreetFragment target;

    /**
     * These three button views are kept only so unbind can remove their click listeners later.
     */
    private View recommendedBrandMoreView;
    private View brandNewMoreView;
    private View timeToBuyMoreView;

    public BrandStreetFragment_ViewBinding(final BrandStreetFragment target, View source) {
        this.target = target;

        // The string passed with each lookup names the field in the error raised when the view is
        // missing.
        target.topViewPager = Utils.findRequiredViewAsType(source, R.id.topViewPager, "field 'topViewPager'", Banner.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
        target.brandStreetRecommendSale = Utils.findRequiredViewAsType(source, R.id.brand_street_recommend_sale, "field 'brandStreetRecommendSale'", RecyclerView.class);
        target.recommendedBrandRecycler = Utils.findRequiredViewAsType(source, R.id.recommended_brand_recycler, "field 'recommendedBrandRecycler'", RecyclerView.class);
        target.brandNewRecycler = Utils.findRequiredViewAsType(source, R.id.brand_new_recycler, "field 'brandNewRecycler'", RecyclerView.class);
        target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
        target.brandStreetRecommendTabs = Utils.findRequiredViewAsType(source, R.id.brand_street_recommend_tabs, "field 'brandStreetRecommendTabs'", TabLayout.class);
        target.brandStreetRecommendViewpager = Utils.findRequiredViewAsType(source, R.id.brand_street_recommend_viewpager, "field 'brandStreetRecommendViewpager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.recommended_brand_more, "method 'onClick'");
        recommendedBrandMoreView = view;
        // ButterKnife's debouncing listener ignores further clicks on any bound view until it
        // re-enables them on the next main-thread pass, so a fast double tap opens one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.brand_new_more, "method 'onClick'");
        brandNewMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_to_buy_more, "method 'onClick'");
        timeToBuyMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BrandStreetFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to the destroyed view hierarchy.
        target.topViewPager = null;
        target.endTime = null;
        target.brandStreetRecommendSale = null;
        target.recommendedBrandRecycler = null;
        target.brandNewRecycler = null;
        target.collapseToolbar = null;
        target.brandStreetRecommendTabs = null;
        target.brandStreetRecommendViewpager = null;

        // Removing the listeners stops the buttons from holding on to the fragment through the
        // anonymous classes.
        recommendedBrandMoreView.setOnClickListener(null);
        recommendedBrandMoreView = null;
        brandNewMoreView.setOnClickListener(null);
        brandNewMoreView = null;
        timeToBuyMoreView.setOnClickListener(null);
        timeToBuyMoreView = null;
    }
}
