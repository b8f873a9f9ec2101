/*
 * Wires FillOrderFragment's annotated view fields to the inflated layout and routes submit-button
 * taps to its onClick; unbind clears those references and the listener, and it can run only once.
 */
package com.talretro.app.fragment.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.StateButton;

public class FillOrderFragment_ViewBinding implements Unbinder {
  private FillOrderFragment target;

  private View clickView;

  public FillOrderFragment_ViewBinding(final FillOrderFragment target, View source) {
    this.target = target;

    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    // The required-view helpers throw at bind time when an id is missing or the view has the wrong
    // type, naming the quoted field in the message.
    View clickView = Utils.findRequiredView(source, R.id.sb_submit_order, "field 'sbSubmitOrder' and method 'onClick'");
    target.sbSubmitOrder = Utils.castView(clickView, R.id.sb_submit_order, "field 'sbSubmitOrder'", StateButton.class);
    this.clickView = clickView;
    // The debouncing listener ignores taps that arrive while a previous one is still being
    // dispatched, so a quick double tap submits once.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.storeList = Utils.findRequiredViewAsType(source, R.id.storeList, "field 'storeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FillOrderFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderPrice = null;
    target.sbSubmitOrder = null;
    target.bottomLayout = null;
    target.content = null;
    target.storeList = null;

    // Removing the listener drops its reference back to the fragment.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
