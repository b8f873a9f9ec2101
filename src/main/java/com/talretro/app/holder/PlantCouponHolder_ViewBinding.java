/*
 * Connects the eight view fields of a PlantCouponHolder to children of its item view, and clears
 * them again later. The constructor looks up each id under the source view and casts the result to
 * the field's type. unbind sets every field to null and works only once per binding: it clears the
 * stored target first, so a second call finds null and throws.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class PlantCouponHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private PlantCouponHolder target;

  public PlantCouponHolder_ViewBinding(PlantCouponHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type. The layout must therefore contain all eight ids.
    target.couponName = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'couponName'", TextView.class);
    target.couponCondition = Utils.findRequiredViewAsType(source, R.id.coupon_condition, "field 'couponCondition'", TextView.class);
    target.couponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'couponPrice'", TextView.class);
    target.couponBg = Utils.findRequiredViewAsType(source, R.id.coupon_bg, "field 'couponBg'", LinearLayout.class);
    target.validateTime = Utils.findRequiredViewAsType(source, R.id.validate_time, "field 'validateTime'", TextView.class);
    target.topIcon = Utils.findRequiredViewAsType(source, R.id.top_icon, "field 'topIcon'", ImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
    target.cbCouponUsedStatus = Utils.findRequiredViewAsType(source, R.id.cb_coupon_used_status, "field 'cbCouponUsedStatus'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PlantCouponHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the null check
    // above.
    this.target = null;

    target.couponName = null;
    target.couponCondition = null;
    target.couponPrice = null;
    target.couponBg = null;
    target.validateTime = null;
    target.topIcon = null;
    target.itemLayout = null;
    target.cbCouponUsedStatus = null;
  }
}
