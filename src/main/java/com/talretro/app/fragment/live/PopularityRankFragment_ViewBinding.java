/*
 * Butter Knife view binding for PopularityRankFragment. The constructor finds iv_close and sends
 * its debounced taps to onViewClicked, and unbind detaches that listener and drops the fragment
 * reference.
 */
package com.talretro.app.fragment.live;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class PopularityRankFragment_ViewBinding implements Unbinder {
  private PopularityRankFragment target;

  private View closeView;

  public PopularityRankFragment_ViewBinding(final PopularityRankFragment target, View source) {
    this.target = target;

    // Throws if source has no iv_close view; the quoted text is used in that error message.
    closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PopularityRankFragment target = this.target;
    // A second unbind fails here, because the first unbind already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
