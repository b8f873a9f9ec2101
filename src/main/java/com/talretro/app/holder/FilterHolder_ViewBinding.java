/*
 * Binds FilterHolder's text view by ID and type and nulls it in unbind; a second unbind throws
 * IllegalStateException.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class FilterHolder_ViewBinding implements Unbinder {
  private FilterHolder target;

  public FilterHolder_ViewBinding(FilterHolder target, View source) {
    this.target = target;

    // Throws if the item layout lacks a TextView with the ID text.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
