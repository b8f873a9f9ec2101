/*
 * Connects the eleven view fields of CouponDetailFragment to the views in its inflated layout and
 * clears them again. The constructor looks up each id in the source view and casts it to the
 * field's type, and fails with the quoted field description if a view is missing or has another
 * type. unbind nulls every field so the fragment no longer holds any views, and it may run only
 * once per binding.
 */
package com.talretro.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class CouponDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are set. It becomes null after unbind, which marks the binding as
     * cleared.
     */
    private CouponDetailFragment target;

    public CouponDetailFragment_ViewBinding(CouponDetailFragment target, View source) {
        this.target = target;

        target.couponName = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'couponName'", TextView.class);
        target.couponCondition = Utils.findRequiredViewAsType(source, R.id.coupon_condition, "field 'couponCondition'", TextView.class);
        target.couponValidate = Utils.findRequiredViewAsType(source, R.id.coupon_validate, "field 'couponValidate'", TextView.class);
        target.couponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'couponPrice'", TextView.class);
        target.couponBg = Utils.findRequiredViewAsType(source, R.id.coupon_bg, "field 'couponBg'", LinearLayout.class);
        target.ivCouponType = Utils.findRequiredViewAsType(source, R.id.iv_coupon_type, "field 'ivCouponType'", ImageView.class);
        target.gridModel = Utils.findRequiredViewAsType(source, R.id.grid_model, "field 'gridModel'", RecyclerView.class);
        target.typeModel = Utils.findRequiredViewAsType(source, R.id.type_model, "field 'typeModel'", LinearLayout.class);
        target.goodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goodsList'", RecyclerView.class);
        target.typeGoods = Utils.findRequiredViewAsType(source, R.id.type_goods, "field 'typeGoods'", LinearLayout.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        CouponDetailFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding drops its own reference to the fragment even
        // though the local copy is still used below.
        this.target = null;

        target.couponName = null;
        target.couponCondition = null;
        target.couponValidate = null;
        target.couponPrice = null;
        target.couponBg = null;
        target.ivCouponType = null;
        target.gridModel = null;
        target.typeModel = null;
        target.goodsList = null;
        target.typeGoods = null;
        target.tvDesc = null;
    }
}
