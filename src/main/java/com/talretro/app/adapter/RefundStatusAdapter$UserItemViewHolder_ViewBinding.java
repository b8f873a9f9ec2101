/*
 * Wires the title, remark and image-list views of a refund header row into a UserItemViewHolder;
 * the nested RecyclerView is found under the id imgs and stored in recyclerView. Each lookup fails
 * at once if the view is absent or of another class, and unbind nulls all three fields once,
 * throwing if called again.
 */
package com.talretro.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class RefundStatusAdapter$UserItemViewHolder_ViewBinding implements Unbinder {
  private RefundStatusAdapter.UserItemViewHolder target;

  public RefundStatusAdapter$UserItemViewHolder_ViewBinding(
      RefundStatusAdapter.UserItemViewHolder target, View source) {
    this.target = target;

    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.imgs, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundStatusAdapter.UserItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remark = null;
    target.recyclerView = null;
    target.title = null;
  }
}
