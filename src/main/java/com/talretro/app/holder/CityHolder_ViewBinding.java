/*
 * Binds CityHolder's cityname text view from the item layout by ID and clears it in unbind, which
 * throws if called a second time.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class CityHolder_ViewBinding implements Unbinder {
  private CityHolder target;

  public CityHolder_ViewBinding(CityHolder target, View source) {
    this.target = target;

    // Throws if the layout has no cityname view or it is not a TextView.
    target.cityname = Utils.findRequiredViewAsType(source, R.id.cityname, "field 'cityname'", TextView.class);
  }

  @Override
  public void unbind() {
    CityHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityname = null;
  }
}
