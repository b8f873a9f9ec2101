/*
 * Attaches the text view of a PopupCategoryIntegratedHolder row to its textView field, and nulls
 * it in unbind.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talretro.app.R;

public class PopupCategoryIntegratedHolder_ViewBinding implements Unbinder {
  private PopupCategoryIntegratedHolder target;

  public PopupCategoryIntegratedHolder_ViewBinding(PopupCategoryIntegratedHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no text id or if that view is not a TextView.
    target.textView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupCategoryIntegratedHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
