/*
 * Connects the image, name, price and count views of a SearchContentProductHolder to its item
 * view, and clears them on one unbind call. A repeat call throws.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SearchContentProductHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. It is null once unbind has run.
   */
  private SearchContentProductHolder target;

  public SearchContentProductHolder_ViewBinding(SearchContentProductHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or has the wrong type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchContentProductHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind fail the null check above.
    this.target = null;

    target.image = null;
    target.name = null;
    target.price = null;
    target.count = null;
  }
}
