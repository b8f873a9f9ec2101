/*
 * Attaches the userName, content and replayTime views of a LiveCommtentHolder row to the holder,
 * and clears them in unbind. Each binding can be unbound once.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talretro.app.R;

public class LiveCommtentHolder_ViewBinding implements Unbinder {
  private LiveCommtentHolder target;

  public LiveCommtentHolder_ViewBinding(LiveCommtentHolder target, View source) {
    this.target = target;

    // The required lookup fails if user_name is missing from item_commten or is not a TextView.
    target.userName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.content = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.replayTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.replay_time, "field 'replayTime'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveCommtentHolder target = this.target;
    // Because target is nulled before the fields, a second unbind throws rather than running again
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.content = null;
    target.replayTime = null;
  }
}
