/*
 * Binds favoritesTabs by id from the inflated view, failing if the view is missing, and clears it
 * on unbind.
 */
package com.talretro.app.fragment.chat;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class SecretMessageFragment_ViewBinding implements Unbinder {
  private SecretMessageFragment target;

  public SecretMessageFragment_ViewBinding(SecretMessageFragment target, View source) {
    this.target = target;

    target.favoritesTabs = Utils.findRequiredViewAsType(source, R.id.favorites_tabs, "field 'favoritesTabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    SecretMessageFragment target = this.target;
    // target is nulled on the first unbind, so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favoritesTabs = null;
  }
}
