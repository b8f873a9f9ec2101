/*
 * Binds CouponDetailCheckHolder's checkbox and its background layout from the row view by ID, and
 * nulls both in unbind, which throws if run twice.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class CouponDetailCheckHolder_ViewBinding implements Unbinder {
  private CouponDetailCheckHolder target;

  public CouponDetailCheckHolder_ViewBinding(CouponDetailCheckHolder target, View source) {
    this.target = target;

    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // The background layout is bound separately because the holder sets its selected state
    // alongside the checkbox.
    target.checkboxBg = Utils.findRequiredViewAsType(source, R.id.checkbox_bg, "field 'checkboxBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponDetailCheckHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.checkboxBg = null;
  }
}
