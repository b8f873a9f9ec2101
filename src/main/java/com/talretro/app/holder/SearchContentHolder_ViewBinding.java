/*
 * Connects the nested RecyclerView of a SearchContentHolder to its item view, and sets it back to
 * null on a single unbind call.
 */
package com.talretro.app.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class SearchContentHolder_ViewBinding implements Unbinder {
  private SearchContentHolder target;

  public SearchContentHolder_ViewBinding(SearchContentHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if recyclerView is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchContentHolder target = this.target;
    // A second unbind throws here, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
