/*
 * Binds OrderDetailListHolder's four fields by id and wires the contact-seller view to the
 * holder's onClick. unbind clears the fields and removes the click listener, and it throws if
 * called a second time.
 */
package com.talretro.app.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class OrderDetailListHolder_ViewBinding implements Unbinder {
  private OrderDetailListHolder target;

  /**
   * Kept only so unbind can detach the listener, since the contact view has no field on the
   * holder.
   */
  private View contactSellerView;

  public OrderDetailListHolder_ViewBinding(final OrderDetailListHolder target, View source) {
    this.target = target;

    View view;
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    target.tvExpressMoney = Utils.findRequiredViewAsType(source, R.id.tv_express_money, "field 'tvExpressMoney'", TextView.class);
    target.tvActualPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_actual_pay_money, "field 'tvActualPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_seller, "method 'onClick'");
    contactSellerView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.rvOrderList = null;
    target.tvExpressMoney = null;
    target.tvActualPayMoney = null;

    // Removing the listener drops the view's reference to a listener that captures target.
    contactSellerView.setOnClickListener(null);
    contactSellerView = null;
  }
}
