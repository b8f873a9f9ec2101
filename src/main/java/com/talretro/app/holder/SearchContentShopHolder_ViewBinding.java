/*
 * Connects the image, name and follow-count views of a SearchContentShopHolder to its item view,
 * and sets them back to null on a single unbind.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SearchContentShopHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set to null by unbind so that repeat calls can be detected.
   */
  private SearchContentShopHolder target;

  public SearchContentShopHolder_ViewBinding(SearchContentShopHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent or the view is not a SimpleDraweeView.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.focusOnTheScore = Utils.findRequiredViewAsType(source, R.id.focus_on_the_score, "field 'focusOnTheScore'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchContentShopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    this.target = null;

    target.image = null;
    target.name = null;
    target.focusOnTheScore = null;
  }
}
