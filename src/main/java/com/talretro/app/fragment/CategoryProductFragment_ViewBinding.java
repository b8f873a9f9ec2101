/*
 * Connects CategoryProductFragment's annotated fields to views found under a root view, and routes
 * clicks on eleven views to the fragment's single onClick, using ButterKnife's Utils helpers. The
 * constructor looks up each view and fails through findRequiredView if an id is missing from the
 * layout. It keeps every clickable view so that unbind can later detach its listener. unbind
 * clears the fragment's view fields and those listeners, and may run only once.
 */
package com.talretro.app.fragment;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

@SuppressWarnings("unchecked")
public class CategoryProductFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. Null means the bindings are already cleared.
   */
  private CategoryProductFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners. Search and filter are
   * also stored in target fields.
   */
  private View viewSearchContent;

  private View viewFilterText;

  private View viewBack;

  private View viewIntegratedLayout;

  private View viewSalesLayout;

  private View viewPriceLayout;

  private View viewDetermine;

  private View viewDownPrice;

  private View viewCenterPrice;

  private View viewUpPrice;

  private View viewReset;

  public CategoryProductFragment_ViewBinding(final CategoryProductFragment target, View source) {
    this.target = target;

    View view;
    // Bound as a field only. No click listener is attached.
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", ImageView.class);
    // A view that is both a field and a click target is looked up once, cast to its type, and
    // stored in both places.
    view = Utils.findRequiredView(source, R.id.search_content, "field 'searchContent' and method 'onClick'");
    target.searchContent = Utils.castView(view, R.id.search_content, "field 'searchContent'", TextView.class);
    viewSearchContent = view;
    // DebouncingOnClickListener ignores a further click on any bound view until the main thread
    // re-enables clicks, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.LinearLayout = Utils.findRequiredViewAsType(source, R.id.LinearLayout, "field 'LinearLayout'", LinearLayout.class);
    // This field is bound to the lowercase linearlayout id, a different view from the LinearLayout
    // container above. It anchors the sort popup.
    target.showAsDropDown = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'showAsDropDown'", LinearLayout.class);
    target.integratedText = Utils.findRequiredViewAsType(source, R.id.integrated_text, "field 'integratedText'", TextView.class);
    target.salesText = Utils.findRequiredViewAsType(source, R.id.sales_text, "field 'salesText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filter_text, "field 'filterText' and method 'onClick'");
    target.filterText = Utils.castView(view, R.id.filter_text, "field 'filterText'", TextView.class);
    viewFilterText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_recyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    target.minEditText = Utils.findRequiredViewAsType(source, R.id.minPrice, "field 'minEditText'", EditText.class);
    target.maxEditText = Utils.findRequiredViewAsType(source, R.id.maxPrice, "field 'maxEditText'", EditText.class);
    // Views bound only for clicks get no target field. They are referenced here only for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integrated_layout, "method 'onClick'");
    viewIntegratedLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sales_layout, "method 'onClick'");
    viewSalesLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_layout, "method 'onClick'");
    viewPriceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.determine, "method 'onClick'");
    viewDetermine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_price, "method 'onClick'");
    viewDownPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_price, "method 'onClick'");
    viewCenterPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_price, "method 'onClick'");
    viewUpPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Reset, "method 'onClick'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CategoryProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no bound views, and every field used by its click handlers is
    // null until a new binding is made.
    target.code = null;
    target.searchContent = null;
    target.LinearLayout = null;
    target.showAsDropDown = null;
    target.integratedText = null;
    target.salesText = null;
    target.priceText = null;
    target.filterText = null;
    target.drawerLayout = null;
    target.filterRecyclerView = null;
    target.minEditText = null;
    target.maxEditText = null;

    // Each listener is removed before its reference is dropped, so those views no longer call back
    // into the fragment.
    viewSearchContent.setOnClickListener(null);
    viewSearchContent = null;
    viewFilterText.setOnClickListener(null);
    viewFilterText = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewIntegratedLayout.setOnClickListener(null);
    viewIntegratedLayout = null;
    viewSalesLayout.setOnClickListener(null);
    viewSalesLayout = null;
    viewPriceLayout.setOnClickListener(null);
    viewPriceLayout = null;
    viewDetermine.setOnClickListener(null);
    viewDetermine = null;
    viewDownPrice.setOnClickListener(null);
    viewDownPrice = null;
    viewCenterPrice.setOnClickListener(null);
    viewCenterPrice = null;
    viewUpPrice.setOnClickListener(null);
    viewUpPrice = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
