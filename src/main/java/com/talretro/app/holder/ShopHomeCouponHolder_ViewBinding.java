/*
 * Connects the eight views of a ShopHomeCouponHolder (title, price, condition, type icon, claim
 * button, date, sign and claimed mark) to its item view, and clears them on unbind. Only the first
 * unbind succeeds, because the stored target is set to null before the fields are cleared.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class ShopHomeCouponHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is null after unbind, and that null is what the check
   * in unbind reads.
   */
  private ShopHomeCouponHolder target;

  public ShopHomeCouponHolder_ViewBinding(ShopHomeCouponHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view type differs. The
    // layout must hold all eight ids with these types.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    target.ivCouponType = Utils.findRequiredViewAsType(source, R.id.iv_coupon_type, "field 'ivCouponType'", ImageView.class);
    target.tvGetCoupon = Utils.findRequiredViewAsType(source, R.id.tv_get_coupon, "field 'tvGetCoupon'", TextView.class);
    target.tvEventDate = Utils.findRequiredViewAsType(source, R.id.tv_event_date, "field 'tvEventDate'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.ivHasBeGet = Utils.findRequiredViewAsType(source, R.id.iv_has_be_get, "field 'ivHasBeGet'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopHomeCouponHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind throws IllegalStateException rather than
    // nulling the fields twice.
    this.target = null;

    target.tvTitle = null;
    target.tvPrice = null;
    target.tvCondition = null;
    target.ivCouponType = null;
    target.tvGetCoupon = null;
    target.tvEventDate = null;
    target.tvSign = null;
    target.ivHasBeGet = null;
  }
}
