/*
 * Looks up the three views of LiveVisitorDialog's layout by id and stores them in the dialog's
 * bound fields. A missing or wrongly typed view makes the lookup throw, naming the field. unbind()
 * clears them again.
 */
package com.talretro.app.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class LiveVisitorDialog_ViewBinding implements Unbinder {
  private LiveVisitorDialog target;

  public LiveVisitorDialog_ViewBinding(LiveVisitorDialog target, View source) {
    this.target = target;

    target.visitorCount = Utils.findRequiredViewAsType(source, R.id.visitor_count, "field 'visitorCount'", TextView.class);
    target.visitorList = Utils.findRequiredViewAsType(source, R.id.visitor_list, "field 'visitorList'", RecyclerView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveVisitorDialog target = this.target;
    // A second unbind() fails instead of passing silently, because target is set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.visitorCount = null;
    target.visitorList = null;
    target.itemLayout = null;
  }
}
