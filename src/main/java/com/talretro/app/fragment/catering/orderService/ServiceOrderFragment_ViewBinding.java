/*
 * Binds ServiceOrderFragment's tab layout and view pager fields to the inflated layout, throwing
 * if either view is missing; unbind nulls both and throws when called a second time.
 */
package com.talretro.app.fragment.catering.orderService;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class ServiceOrderFragment_ViewBinding implements Unbinder {
  private ServiceOrderFragment target;

  public ServiceOrderFragment_ViewBinding(ServiceOrderFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ServiceOrderFragment target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
