/*
 * Fills MallServiceFragment's view fields from the inflated layout and sends taps on the phone
 * number and the distance view to its single onClick, which tells them apart by view id. unbind
 * clears every field and detaches both click listeners, and it may run only once per binding.
 */
package com.talretro.app.fragment.business.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MallServiceFragment_ViewBinding implements Unbinder {
  private MallServiceFragment target;

  private View tellPhoneView;

  private View distanceView;

  public MallServiceFragment_ViewBinding(final MallServiceFragment target, View source) {
    this.target = target;

    View view;
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.drawable, "field 'simpleDraweeView'", SimpleDraweeView.class);
    // content is looked up under R.id.content and mollContent under R.id.moll_content, each as its
    // own view.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.mollContent = Utils.findRequiredViewAsType(source, R.id.moll_content, "field 'mollContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tell_phone, "field 'tellPhone' and method 'onClick'");
    target.tellPhone = Utils.castView(view, R.id.tell_phone, "field 'tellPhone'", TextView.class);
    // Kept so unbind can remove the phone click listener.
    tellPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.addressName = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'addressName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    // The distance view has no field in the fragment; it is found only to attach the click
    // handler, and it is kept in distanceView for unbind.
    view = Utils.findRequiredView(source, R.id.distance, "method 'onClick'");
    distanceView = view;
    // Both listeners forward to the same onClick through ButterKnife's debouncing wrapper, which
    // skips rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MallServiceFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.content = null;
    target.mollContent = null;
    target.recyclerView = null;
    target.tellPhone = null;
    target.addressName = null;
    target.time = null;
    target.shopName = null;

    tellPhoneView.setOnClickListener(null);
    tellPhoneView = null;
    distanceView.setOnClickListener(null);
    distanceView = null;
  }
}
