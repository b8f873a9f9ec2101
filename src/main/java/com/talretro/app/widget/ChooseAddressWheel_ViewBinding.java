/*
 * Connects a ChooseAddressWheel to its inflated layout. It looks up the three wheels by id into
 * the dialog's fields and wires the confirm and cancel buttons to the dialog's confirm() and
 * cancel(). unbind() reverses this by nulling the fields and removing the click listeners, and it
 * may run once per binding.
 */
package com.talretro.app.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.wheelview.MyWheelView;

public class ChooseAddressWheel_ViewBinding implements Unbinder {
  private ChooseAddressWheel target;

  private View confirmButton;
  private View cancelButton;

  /**
   * Every lookup is required: Utils.findRequiredView fails if the id is absent from the source
   * view, and the quoted text names the field or method in that error.
   */
  public ChooseAddressWheel_ViewBinding(final ChooseAddressWheel target, View source) {
    this.target = target;

    target.provinceWheel = Utils.findRequiredViewAsType(source, R.id.first_wheel, "field 'provinceWheel'", MyWheelView.class);
    target.cityWheel = Utils.findRequiredViewAsType(source, R.id.second_wheel, "field 'cityWheel'", MyWheelView.class);
    target.districtWheel = Utils.findRequiredViewAsType(source, R.id.third_wheel, "field 'districtWheel'", MyWheelView.class);
    confirmButton = Utils.findRequiredView(source, R.id.confirm_button, "method 'confirm'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // does not confirm twice.
    confirmButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    cancelButton = Utils.findRequiredView(source, R.id.cancel_button, "method 'cancel'");
    cancelButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseAddressWheel target = this.target;
    // A second unbind() throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.provinceWheel = null;
    target.cityWheel = null;
    target.districtWheel = null;

    confirmButton.setOnClickListener(null);
    confirmButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
