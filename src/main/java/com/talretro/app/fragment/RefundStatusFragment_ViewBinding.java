/*
 * Binds the refund_status_list RecyclerView into RefundStatusFragment and clears it on unbind; a
 * second unbind throws IllegalStateException because the first one nulls the target.
 */
package com.talretro.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class RefundStatusFragment_ViewBinding implements Unbinder {
  private RefundStatusFragment target;

  public RefundStatusFragment_ViewBinding(RefundStatusFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view is not a RecyclerView.
    target.refundStatusList = Utils.findRequiredViewAsType(source, R.id.refund_status_list, "field 'refundStatusList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RefundStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refundStatusList = null;
  }
}
