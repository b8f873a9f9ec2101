/*
 * Binds the town dialog's list, container, close icon and city-name text onto the matching fields
 * of a TownDialog. Click handling is set by the dialog itself, not here. unbind clears the four
 * fields and may run once only.
 */
package com.talretro.app.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class TownDialog_ViewBinding implements Unbinder {
  private TownDialog target;

  public TownDialog_ViewBinding(TownDialog target, View view) {
    this.target = target;

    target.cityList = Utils.findRequiredViewAsType(view, R.id.city_list, "field 'cityList'", RecyclerView.class);
    target.llDialog = Utils.findRequiredViewAsType(view, R.id.ll_dialog, "field 'llDialog'", LinearLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvCityName = Utils.findRequiredViewAsType(view, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
  }

  @Override
  public void unbind() {
    TownDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so a second unbind stops at the guard
    // above.
    this.target = null;

    target.cityList = null;
    target.llDialog = null;
    target.ivClose = null;
    target.tvCityName = null;
  }
}
