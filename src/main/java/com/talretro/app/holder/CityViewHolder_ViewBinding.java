/*
 * Resolves CityViewHolder's name text and content layout from the row view by ID and type; unbind
 * nulls both and throws IllegalStateException on a second call.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class CityViewHolder_ViewBinding implements Unbinder {
  private CityViewHolder target;

  public CityViewHolder_ViewBinding(CityViewHolder target, View source) {
    this.target = target;

    target.itemCityName = Utils.findRequiredViewAsType(source, R.id.item_city_name, "field 'itemCityName'", TextView.class);
    // The content layout is the tap target that CityViewHolder wires in setData.
    target.itemFriendContent = Utils.findRequiredViewAsType(source, R.id.item_friend_content, "field 'itemFriendContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCityName = null;
    target.itemFriendContent = null;
  }
}
