/*
 * Binds FindStorHolder's image, name and summary views by id from the row view, and clears them
 * again on unbind.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class FindStorHolder_ViewBinding implements Unbinder {
  private FindStorHolder target;

  public FindStorHolder_ViewBinding(FindStorHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, at construction, with the field name
    // in the message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.focusOnTheScore = Utils.findRequiredViewAsType(source, R.id.focus_on_the_score, "field 'focusOnTheScore'", TextView.class);
  }

  @Override
  public void unbind() {
    FindStorHolder target = this.target;
    // A binding can be undone only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.focusOnTheScore = null;
  }
}
