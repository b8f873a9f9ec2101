/*
 * Binds OrderListInfoHolder's product image, name, spec, price and count views by id from the row
 * view. unbind nulls them and may run only once.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OrderListInfoHolder_ViewBinding implements Unbinder {
  private OrderListInfoHolder target;

  public OrderListInfoHolder_ViewBinding(OrderListInfoHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, with the field name in the message.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", SimpleDraweeView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductSpec = Utils.findRequiredViewAsType(source, R.id.tv_product_spec, "field 'tvProductSpec'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListInfoHolder target = this.target;
    // Calling unbind twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProduct = null;
    target.tvProductName = null;
    target.tvProductSpec = null;
    target.tvProductPrice = null;
    target.tvProductNum = null;
  }
}
