/*
 * Wires the remark and time text views of a plain refund-log row into a StoreItemViewHolder and
 * clears them in unbind, which throws if called a second time. Each lookup fails at once if the id
 * is absent or the view is not a TextView.
 */
package com.talretro.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class RefundStatusAdapter$StoreItemViewHolder_ViewBinding implements Unbinder {
  private RefundStatusAdapter.StoreItemViewHolder target;

  public RefundStatusAdapter$StoreItemViewHolder_ViewBinding(
      RefundStatusAdapter.StoreItemViewHolder target, View source) {
    this.target = target;

    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.datatime = Utils.findRequiredViewAsType(source, R.id.datatime, "field 'datatime'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundStatusAdapter.StoreItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remark = null;
    target.datatime = null;
  }
}
