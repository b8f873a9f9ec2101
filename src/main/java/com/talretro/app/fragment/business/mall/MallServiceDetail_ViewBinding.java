/*
 * Connects MallServiceDetail's bound fields to views found in the inflated layout and routes phone
 * taps to its onClick; unbind reverses all of it. Each lookup goes through ButterKnife's Utils,
 * which fails with the quoted field description when a required view is absent.
 */
package com.talretro.app.fragment.business.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MallServiceDetail_ViewBinding implements Unbinder {
  private MallServiceDetail target;

  private View phoneView;

  public MallServiceDetail_ViewBinding(final MallServiceDetail target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onClick'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextView.class);
    // The phone view is kept so unbind can detach its click listener.
    phoneView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simple_drawee_view, "field 'simpleDraweeView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    MallServiceDetail target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.phone = null;
    target.position = null;
    target.simpleDraweeView = null;

    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
