/*
 * Connects ActivityDialog to its inflated layout: the constructor finds the two text views and the
 * close icon by id, stores the text views in the dialog's fields and routes close clicks to
 * onViewClicked, and unbind undoes this once.
 */
package com.talretro.app.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class ActivityDialog_ViewBinding implements Unbinder {
  private ActivityDialog target;

  /**
   * Kept so that unbind can still detach the click listener.
   */
  private View viewIvClose;

  public ActivityDialog_ViewBinding(ActivityDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the declared type.
    target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", TextView.class);
    target.tvActivityDes = Utils.findRequiredViewAsType(source, R.id.tv_activity_des, "field 'tvActivityDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDialog target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActivityTitle = null;
    target.tvActivityDes = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
