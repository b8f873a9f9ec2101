/*
 * Attaches the reason TextView to a RefundReasonHolder, and clears it in unbind. It can be unbound
 * only once.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talretro.app.R;

public class RefundReasonHolder_ViewBinding implements Unbinder {
  private RefundReasonHolder target;

  public RefundReasonHolder_ViewBinding(RefundReasonHolder target, View source) {
    this.target = target;

    // Throws if the reason id is absent or is not a TextView.
    target.reason = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundReasonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reason = null;
  }
}
