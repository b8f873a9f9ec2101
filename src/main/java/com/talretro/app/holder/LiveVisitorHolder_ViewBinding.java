/*
 * Attaches the icon and name views of a LiveVisitorHolder row to the holder, and clears both in
 * unbind. A binding can be unbound only once.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveVisitorHolder_ViewBinding implements Unbinder {
  private LiveVisitorHolder target;

  public LiveVisitorHolder_ViewBinding(LiveVisitorHolder target, View source) {
    this.target = target;

    // The lookup throws when icon is absent or is not a SimpleDraweeView.
    target.icon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
    target.name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveVisitorHolder target = this.target;
    // target is nulled before the fields, which makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
  }
}
