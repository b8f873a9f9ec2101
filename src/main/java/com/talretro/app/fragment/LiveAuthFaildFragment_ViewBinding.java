/*
 * Wires a LiveAuthFaildFragment's inflated view into its reauth and reason fields, and routes taps
 * on reauth to the fragment's onClick. unbind undoes the wiring and may run only once.
 */
package com.talretro.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class LiveAuthFaildFragment_ViewBinding implements Unbinder {
  private LiveAuthFaildFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's own field has been nulled.
   */
  private View reauthView;

  public LiveAuthFaildFragment_ViewBinding(final LiveAuthFaildFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.reauth, "field 'reauth' and method 'onClick'");
    target.reauth = Utils.castView(view, R.id.reauth, "field 'reauth'", TextView.class);
    reauthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveAuthFaildFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws here and does not run a null
    // cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reauth = null;
    target.reason = null;

    reauthView.setOnClickListener(null);
    reauthView = null;
  }
}
