/*
 * Attaches the single category_name TextView to a LiveStartCategoryHolder, and clears it in
 * unbind. unbind works once per binding.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talretro.app.R;

public class LiveStartCategoryHolder_ViewBinding implements Unbinder {
  private LiveStartCategoryHolder target;

  public LiveStartCategoryHolder_ViewBinding(LiveStartCategoryHolder target, View source) {
    this.target = target;

    // Throws if category_name is missing or is not a TextView.
    target.categoryName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveStartCategoryHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryName = null;
  }
}
