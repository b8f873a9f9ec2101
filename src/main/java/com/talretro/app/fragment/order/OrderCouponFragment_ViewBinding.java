/*
 * Binds the fragment's two RecyclerView fields to views found by id in the source view and clears
 * them on unbind, which may run only once.
 */
package com.talretro.app.fragment.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class OrderCouponFragment_ViewBinding implements Unbinder {
  private OrderCouponFragment target;

  public OrderCouponFragment_ViewBinding(OrderCouponFragment target, View source) {
    this.target = target;

    // A required lookup makes ButterKnife throw if the id is absent or the view is not a
    // RecyclerView.
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    target.rvCouponPlant = Utils.findRequiredViewAsType(source, R.id.rv_coupon_plant, "field 'rvCouponPlant'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderCouponFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoupon = null;
    target.rvCouponPlant = null;
  }
}
