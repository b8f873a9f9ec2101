/*
 * Looks up the holder's seven bound views by id in the source view and assigns them to its fields;
 * unbind nulls every field and the target reference.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class CartCouponHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private CartCouponHolder target;

  public CartCouponHolder_ViewBinding(CartCouponHolder target, View source) {
    this.target = target;

    // Each lookup is required, so the holder's layout must hold all seven ids with matching view
    // types or ButterKnife throws.
    target.coupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'coupon'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    target.tvGetCoupon = Utils.findRequiredViewAsType(source, R.id.tv_get_coupon, "field 'tvGetCoupon'", TextView.class);
    target.tvEventDate = Utils.findRequiredViewAsType(source, R.id.tv_event_date, "field 'tvEventDate'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.ivHasBeGet = Utils.findRequiredViewAsType(source, R.id.iv_has_be_get, "field 'ivHasBeGet'", ImageView.class);
  }

  @Override
  public void unbind() {
    CartCouponHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the holder from keeping references to views after unbind.
    target.coupon = null;
    target.tvPrice = null;
    target.tvCondition = null;
    target.tvGetCoupon = null;
    target.tvEventDate = null;
    target.tvSign = null;
    target.ivHasBeGet = null;
  }
}
