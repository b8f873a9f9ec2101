/*
 * Attaches the four views of a LiveSignPageHolder row (icon, store name, user name, mobile) to the
 * holder's fields, and clears all four in unbind. The holder must not touch these fields after
 * unbind, because they are null by then.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveSignPageHolder_ViewBinding implements Unbinder {
  private LiveSignPageHolder target;

  public LiveSignPageHolder_ViewBinding(LiveSignPageHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong type throws here, when the
    // binding is created, not later when the row is drawn.
    target.icon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
    target.storeName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.userName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.mobile = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveSignPageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so only the first unbind succeeds and later calls throw
    // IllegalStateException.
    this.target = null;

    target.icon = null;
    target.storeName = null;
    target.userName = null;
    target.mobile = null;
  }
}
