/*
 * Connects HomeCategoryFragment to its layout. The constructor looks up each bound view by id,
 * stores it in the fragment's fields and routes clicks on ten views to the fragment's single
 * onClick, which tells them apart by view id. The clicked views are also kept here so that unbind
 * can detach their listeners and null both the fragment's fields and its own; a second unbind then
 * throws.
 */
package com.talretro.app.fragment.home;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.youth.banner.Banner;

public class HomeCategoryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already released.
   */
  private HomeCategoryFragment target;

  /**
   * Each of these click-view fields is held only so unbind can remove its listener; six of the
   * views (determine, the three price presets, Reset and more_tab) have no fragment field at all.
   */
  private View integratedLayoutView;

  private View salesLayoutView;

  private View priceLayoutView;

  private View filterTextView;

  private View determineView;

  private View downPriceView;

  private View centerPriceView;

  private View upPriceView;

  private View resetView;

  private View moreTabView;

  public HomeCategoryFragment_ViewBinding(final HomeCategoryFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing from the layout or has a
    // different type, so the layout must contain every one of these views.
    target.showAsDropDown = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'showAsDropDown'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.minEditText = Utils.findRequiredViewAsType(source, R.id.minPrice, "field 'minEditText'", EditText.class);
    target.maxEditText = Utils.findRequiredViewAsType(source, R.id.maxPrice, "field 'maxEditText'", EditText.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.integratedText = Utils.findRequiredViewAsType(source, R.id.integrated_text, "field 'integratedText'", TextView.class);
    // The description names both the field and the method, so an error for a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.integrated_layout, "field 'integratedLayout' and method 'onClick'");
    target.integratedLayout = Utils.castView(view, R.id.integrated_layout, "field 'integratedLayout'", RelativeLayout.class);
    integratedLayoutView = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself after a click,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.salesText = Utils.findRequiredViewAsType(source, R.id.sales_text, "field 'salesText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sales_layout, "field 'salesLayout' and method 'onClick'");
    target.salesLayout = Utils.castView(view, R.id.sales_layout, "field 'salesLayout'", RelativeLayout.class);
    salesLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.price_layout, "field 'priceLayout' and method 'onClick'");
    target.priceLayout = Utils.castView(view, R.id.price_layout, "field 'priceLayout'", RelativeLayout.class);
    priceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // filter_text is both a bound field and a click source, while its parent filter_layout below
    // is bound without a listener.
    view = Utils.findRequiredView(source, R.id.filter_text, "field 'filterText' and method 'onClick'");
    target.filterText = Utils.castView(view, R.id.filter_text, "field 'filterText'", TextView.class);
    filterTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterLayout'", RelativeLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    // From here on, views are bound only for their clicks and are not stored in the fragment.
    view = Utils.findRequiredView(source, R.id.determine, "method 'onClick'");
    determineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_price, "method 'onClick'");
    downPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_price, "method 'onClick'");
    centerPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_price, "method 'onClick'");
    upPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Reset, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_tab, "method 'onClick'");
    moreTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeCategoryFragment target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so the fragment holds no reference to the released
    // layout.
    target.showAsDropDown = null;
    target.drawerLayout = null;
    target.minEditText = null;
    target.maxEditText = null;
    target.mBanner = null;
    target.tabLayout = null;
    target.integratedText = null;
    target.integratedLayout = null;
    target.salesText = null;
    target.salesLayout = null;
    target.priceText = null;
    target.priceLayout = null;
    target.filterText = null;
    target.filterLayout = null;
    target.fragmentContainer = null;

    // Listeners are removed before the references are dropped, so these views can no longer call
    // back into the fragment.
    integratedLayoutView.setOnClickListener(null);
    integratedLayoutView = null;
    salesLayoutView.setOnClickListener(null);
    salesLayoutView = null;
    priceLayoutView.setOnClickListener(null);
    priceLayoutView = null;
    filterTextView.setOnClickListener(null);
    filterTextView = null;
    determineView.setOnClickListener(null);
    determineView = null;
    downPriceView.setOnClickListener(null);
    downPriceView = null;
    centerPriceView.setOnClickListener(null);
    centerPriceView = null;
    upPriceView.setOnClickListener(null);
    upPriceView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    moreTabView.setOnClickListener(null);
    moreTabView = null;
  }
}
