/*
 * Wires ServiceChoiceFragment to its layout. Both choice layouts are looked up as required
 * LinearLayouts, stored on the fragment and given debouncing listeners that forward to its
 * onClick. The two views are also kept here, so unbind can remove those listeners after nulling
 * the fragment fields.
 */
package com.talretro.app.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class ServiceChoiceFragment_ViewBinding implements Unbinder {
  private ServiceChoiceFragment target;

  private View layoutTuikuantuihuoView;

  private View layoutJintuikuanView;

  public ServiceChoiceFragment_ViewBinding(final ServiceChoiceFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout no longer contains this id; the message names both the field and the
    // onClick method.
    view = Utils.findRequiredView(source, R.id.layout_tuikuantuihuo, "field 'layoutTuikuantuihuo' and method 'onClick'");
    target.layoutTuikuantuihuo = Utils.castView(view, R.id.layout_tuikuantuihuo, "field 'layoutTuikuantuihuo'", LinearLayout.class);
    layoutTuikuantuihuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_jintuikuan, "field 'layoutJintuikuan' and method 'onClick'");
    target.layoutJintuikuan = Utils.castView(view, R.id.layout_jintuikuan, "field 'layoutJintuikuan'", LinearLayout.class);
    layoutJintuikuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceChoiceFragment target = this.target;
    // The target is nulled on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTuikuantuihuo = null;
    target.layoutJintuikuan = null;

    layoutTuikuantuihuoView.setOnClickListener(null);
    layoutTuikuantuihuoView = null;
    layoutJintuikuanView.setOnClickListener(null);
    layoutJintuikuanView = null;
  }
}
