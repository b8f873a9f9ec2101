/*
 * Binds the seven OrderListHolder fields by id and routes clicks on the invoice view to the
 * holder's onClick, passing the clicked view. unbind nulls every field, detaches the click
 * listener, and throws if the binding was already cleared.
 */
package com.talretro.app.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class OrderListHolder_ViewBinding implements Unbinder {
  private OrderListHolder target;

  /**
   * Same view as tvInvoiceInfo, kept here so that unbind can detach the listener after the
   * holder's field is nulled.
   */
  private View invoiceInfoView;

  public OrderListHolder_ViewBinding(final OrderListHolder target, View source) {
    this.target = target;

    View view;
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.tv_delivery_price, "field 'tvDeliveryPrice'", TextView.class);
    // The invoice view is both a field and a click source, so it is fetched once untyped and then
    // cast. The cast fails with the field name if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_invoice_info, "field 'tvInvoiceInfo' and method 'onClick'");
    target.tvInvoiceInfo = Utils.castView(view, R.id.tv_invoice_info, "field 'tvInvoiceInfo'", TextView.class);
    invoiceInfoView = view;
    // Debouncing drops rapid repeat clicks, so one tap reaches the fragment's invoice handler only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OrderListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.rvOrderList = null;
    target.etMessage = null;
    target.tvProductNum = null;
    target.tvTotalPrice = null;
    target.tvDeliveryPrice = null;
    target.tvInvoiceInfo = null;

    invoiceInfoView.setOnClickListener(null);
    invoiceInfoView = null;
  }
}
