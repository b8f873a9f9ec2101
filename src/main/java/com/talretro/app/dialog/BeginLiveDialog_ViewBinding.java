/*
 * Wires BeginLiveDialog to its layout: for each of the four ids it finds the view, casts it into
 * the matching dialog field and sends its clicks to the single onClick method, which branches on
 * the view id. unbind clears the fields and listeners and can run only once.
 */
package com.talretro.app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class BeginLiveDialog_ViewBinding implements Unbinder {
  private BeginLiveDialog target;

  /**
   * These views are kept apart from the dialog's fields so unbind can still detach their listeners
   * after those fields are nulled.
   */
  private View viewBusiness;

  private View viewPersonal;

  private View viewVideo;

  private View viewClose;

  public BeginLiveDialog_ViewBinding(BeginLiveDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing and castView throws when the view is not a
    // TextView, so the layout must match these types.
    view = Utils.findRequiredView(source, R.id.business, "field 'business' and method 'onClick'");
    target.business = Utils.castView(view, R.id.business, "field 'business'", TextView.class);
    viewBusiness = view;
    // The debouncing listener ignores a second tap that arrives before the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal, "field 'personal' and method 'onClick'");
    target.personal = Utils.castView(view, R.id.personal, "field 'personal'", TextView.class);
    viewPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video, "field 'video' and method 'onClick'");
    target.video = Utils.castView(view, R.id.video, "field 'video'", TextView.class);
    viewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BeginLiveDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.business = null;
    target.personal = null;
    target.video = null;
    target.close = null;

    // Removing the listeners stops a late tap from calling into a dialog whose fields are now
    // null.
    viewBusiness.setOnClickListener(null);
    viewBusiness = null;
    viewPersonal.setOnClickListener(null);
    viewPersonal = null;
    viewVideo.setOnClickListener(null);
    viewVideo = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
