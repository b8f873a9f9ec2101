/*
 * Connects the view fields of ShopHomeFragment to the views of its layout and routes clicks on
 * three of them to the fragment's onClick. Plain fields are looked up and cast in one step. The
 * brand, new product and hot goods "more" views are first found as plain views, then cast to
 * TextView for their fields, given a debouncing click listener, and kept in this binding's own
 * fields. unbind clears every fragment field, then detaches and drops those three listeners, and
 * it throws if the binding was already cleared.
 */
package com.talretro.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class ShopHomeFragment_ViewBinding implements Unbinder {
    private ShopHomeFragment target;

    /**
     * Kept only so that unbind can remove the click listeners. They stay set even after the
     * fragment's matching fields are nulled.
     */
    private View brandMoreView;
    private View newProductMoreView;
    private View hotGoodsMoreView;

    /**
     * target is final because the anonymous listeners below call target.onClick.
     */
    public ShopHomeFragment_ViewBinding(final ShopHomeFragment target, View source) {
        this.target = target;

        target.couponsRecycler = Utils.findRequiredViewAsType(source, R.id.coupons_recycler, "field 'couponsRecycler'", RecyclerView.class);
        target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", LinearLayout.class);
        // Lookup and cast are separate steps so the same view can both fill the field and receive
        // the listener. The description names the field and the method, so a missing view reports
        // both.
        View brandMore = Utils.findRequiredView(source, R.id.brand_more, "field 'brandMore' and method 'onClick'");
        target.brandMore = Utils.castView(brandMore, R.id.brand_more, "field 'brandMore'", TextView.class);
        brandMoreView = brandMore;
        // The debouncing listener drops clicks that arrive before the previous one has been
        // handled, then passes the tapped view to onClick, the same method used for all three
        // views.
        brandMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.brandRecommendTitle = Utils.findRequiredViewAsType(source, R.id.brand_recommend_title, "field 'brandRecommendTitle'", LinearLayout.class);
        target.brandRecommendRecycler = Utils.findRequiredViewAsType(source, R.id.brand_recommend_recycler, "field 'brandRecommendRecycler'", RecyclerView.class);
        target.tvNewProductRecommendIndex = Utils.findRequiredViewAsType(source, R.id.tv_new_product_recommend_index, "field 'tvNewProductRecommendIndex'", TextView.class);
        // Same lookup, cast, keep and listener sequence as the brand view, for the new product
        // "more" text.
        View newProductMore= Utils.findRequiredView(source, R.id.tv_new_product_more, "field 'tvNewProductMore' and method 'onClick'");
        target.tvNewProductMore = Utils.castView(newProductMore, R.id.tv_new_product_more, "field 'tvNewProductMore'", TextView.class);
        newProductMoreView = newProductMore;
        newProductMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.newProductTitle = Utils.findRequiredViewAsType(source, R.id.new_product_title, "field 'newProductTitle'", LinearLayout.class);
        target.rvNewProduct = Utils.findRequiredViewAsType(source, R.id.rv_new_product, "field 'rvNewProduct'", RecyclerView.class);
        // Same sequence again for the hot goods "more" text.
        View hotGoodsMore= Utils.findRequiredView(source, R.id.hotgoods_more, "field 'hotgoodsMore' and method 'onClick'");
        target.hotgoodsMore = Utils.castView(hotGoodsMore, R.id.hotgoods_more, "field 'hotgoodsMore'", TextView.class);
        hotGoodsMoreView = hotGoodsMore;
        hotGoodsMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.hotProductTitle = Utils.findRequiredViewAsType(source, R.id.hot_product_title, "field 'hotProductTitle'", LinearLayout.class);
        target.hotProduct = Utils.findRequiredViewAsType(source, R.id.hot_product, "field 'hotProduct'", RecyclerView.class);
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
        // advDivider keeps the plain View type, so no cast is made.
        target.advDivider = Utils.findRequiredView(source, R.id.adv_divider, "field 'advDivider'");
        target.brandRecommendName = Utils.findRequiredViewAsType(source, R.id.brand_recommend_name, "field 'brandRecommendName'", RelativeLayout.class);
        target.newProductName = Utils.findRequiredViewAsType(source, R.id.new_product_name, "field 'newProductName'", RelativeLayout.class);
        target.hotProductName = Utils.findRequiredViewAsType(source, R.id.hot_product_name, "field 'hotProductName'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ShopHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind hits the exception above.
        this.target = null;

        target.couponsRecycler = null;
        target.couponLayout = null;
        target.brandMore = null;
        target.brandRecommendTitle = null;
        target.brandRecommendRecycler = null;
        target.tvNewProductRecommendIndex = null;
        target.tvNewProductMore = null;
        target.newProductTitle = null;
        target.rvNewProduct = null;
        target.hotgoodsMore = null;
        target.hotProductTitle = null;
        target.hotProduct = null;
        target.layoutTop = null;
        target.advDivider = null;
        target.brandRecommendName = null;
        target.newProductName = null;
        target.hotProductName = null;

        // The listeners are detached through the binding's own references. Each of these is
        // non-null, because the constructor fails if any of the views is missing.
        brandMoreView.setOnClickListener(null);
        brandMoreView = null;
        newProductMoreView.setOnClickListener(null);
        newProductMoreView = null;
        hotGoodsMoreView.setOnClickListener(null);
        hotGoodsMoreView = null;
    }
}
