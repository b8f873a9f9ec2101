/*
 * Attaches the icon, name and desc views of a LiveChannelHolder row to the holder, and detaches
 * them again in unbind. The holder's fields must not be used after unbind.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveChannelHolder_ViewBinding implements Unbinder {
  private LiveChannelHolder target;

  public LiveChannelHolder_ViewBinding(LiveChannelHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or has another view type, which catches a layout
    // that no longer matches the holder.
    target.icon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
    target.name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveChannelHolder target = this.target;
    // Clearing this.target first makes unbind one-shot: a repeated call throws
    // IllegalStateException instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.desc = null;
  }
}
