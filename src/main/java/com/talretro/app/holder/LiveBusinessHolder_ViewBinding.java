/*
 * Connects a LiveBusinessHolder to its row views. The constructor finds icon, name and desc in the
 * source view and stores them in the holder's fields, and unbind clears them. Each binding can be
 * unbound only once.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveBusinessHolder_ViewBinding implements Unbinder {
  private LiveBusinessHolder target;

  public LiveBusinessHolder_ViewBinding(LiveBusinessHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is not the
    // given class, so layout and field types must match.
    target.icon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
    target.name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveBusinessHolder target = this.target;
    // target also marks whether the binding is live: it is nulled before the fields, so a second
    // unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.desc = null;
  }
}
