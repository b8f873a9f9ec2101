/*
 * Binds the stage title view and routes debounced clicks on the close view to onViewClicked.
 * unbind may run once: it nulls the field and removes the listener.
 */
package com.talretro.app.fragment.live;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class ListOfPlayerFragment_ViewBinding implements Unbinder {
  private ListOfPlayerFragment target;

  /**
   * Held only so that unbind can remove its listener.
   */
  private View closeView;

  public ListOfPlayerFragment_ViewBinding(final ListOfPlayerFragment target, View source) {
    this.target = target;

    target.tvCurrentStageStatus = Utils.findRequiredViewAsType(source, R.id.tv_current_stage_status, "field 'tvCurrentStageStatus'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ListOfPlayerFragment target = this.target;
    // Clearing the target before the fields makes a repeated unbind fail fast with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentStageStatus = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
