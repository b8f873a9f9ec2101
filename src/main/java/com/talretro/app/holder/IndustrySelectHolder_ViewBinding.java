/*
 * Binds IndustrySelectHolder's tvName label from the row view by ID and type, and clears it in
 * unbind.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class IndustrySelectHolder_ViewBinding implements Unbinder {
  private IndustrySelectHolder target;

  public IndustrySelectHolder_ViewBinding(IndustrySelectHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    IndustrySelectHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
