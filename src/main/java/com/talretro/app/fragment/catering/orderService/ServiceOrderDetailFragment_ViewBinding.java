/*
 * Connects ServiceOrderDetailFragment's view fields to views found in the inflated layout and
 * sends taps on the store area to the fragment's onClick. The constructor needs the layout to
 * exist already. unbind nulls every field and removes the click listener, and may run only once
 * per binding.
 */
package com.talretro.app.fragment.catering.orderService;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ServiceOrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private ServiceOrderDetailFragment target;

  /**
   * Kept so unbind can remove the click listener set here.
   */
  private View storeLayoutView;

  public ServiceOrderDetailFragment_ViewBinding(final ServiceOrderDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the view is missing or of another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The description names the method that the click is bound to, for the error message when the
    // view is missing.
    View view = Utils.findRequiredView(source, R.id.store_layout, "method 'onClick'");
    storeLayoutView = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap does not
    // open the store page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceOrderDetailFragment target = this.target;
    // A second unbind fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.time = null;
    target.number = null;
    target.name = null;
    target.phone = null;
    target.remark = null;
    target.menuLayout = null;
    target.recyclerView = null;

    // Removing the listener drops its reference to the fragment.
    storeLayoutView.setOnClickListener(null);
    storeLayoutView = null;
  }
}
