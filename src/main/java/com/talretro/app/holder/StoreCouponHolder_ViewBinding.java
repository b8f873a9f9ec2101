/*
 * Connects the eight views of a StoreCouponHolder (name, condition, price, background, validity,
 * top icon, item layout and checkbox) to its item view, and clears them on unbind. A second unbind
 * throws, because the stored target is cleared first.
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

public class StoreCouponHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set to null by unbind so that a repeat call can be detected.
   */
  private StoreCouponHolder target;

  public StoreCouponHolder_ViewBinding(StoreCouponHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type. The
    // item layout must contain all eight ids.
    target.couponName = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'couponName'", TextView.class);
    target.couponCondition = Utils.findRequiredViewAsType(source, R.id.coupon_condition, "field 'couponCondition'", TextView.class);
    target.couponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'couponPrice'", TextView.class);
    target.couponBg = Utils.findRequiredViewAsType(source, R.id.coupon_bg, "field 'couponBg'", LinearLayout.class);
    target.validateTime = Utils.findRequiredViewAsType(source, R.id.validate_time, "field 'validateTime'", TextView.class);
    target.topIcon = Utils.findRequiredViewAsType(source, R.id.top_icon, "field 'topIcon'", ImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
    // The item layout and checkbox bound here are the views StoreCouponHolder's click handler
    // reads.
    target.cbCouponUsedStatus = Utils.findRequiredViewAsType(source, R.id.cb_coupon_used_status, "field 'cbCouponUsedStatus'", CheckBox.class);
  }

  @Override
  public void unbind() {
    StoreCouponHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later unbind fails the null check above.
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
