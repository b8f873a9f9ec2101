/*
 * Binds LiveAuthingFragment's publishVideo view and sends its taps to the fragment's onClick
 * through Butter Knife's debouncing listener. unbind nulls the field and detaches the listener,
 * and may run only once.
 */
package com.talretro.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class LiveAuthingFragment_ViewBinding implements Unbinder {
  private LiveAuthingFragment target;

  /**
   * Kept so unbind can remove the listener after the fragment field is nulled.
   */
  private View publishVideoView;

  public LiveAuthingFragment_ViewBinding(final LiveAuthingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.publishVideo, "field 'publishVideo' and method 'onClick'");
    target.publishVideo = Utils.castView(view, R.id.publishVideo, "field 'publishVideo'", TextView.class);
    publishVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveAuthingFragment target = this.target;
    // target is cleared on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publishVideo = null;

    publishVideoView.setOnClickListener(null);
    publishVideoView = null;
  }
}
