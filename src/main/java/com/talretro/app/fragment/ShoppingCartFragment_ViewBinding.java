/*
 * Connects ShoppingCartFragment to its inflated layout. Each view is looked up by id in the source
 * view, cast to the field's type and stored in the fragment, and the six clickable views get
 * listeners that forward to the fragment's onClick. The listeners extend
 * DebouncingOnClickListener, which drops quick repeat clicks. unbind reverses this work by nulling
 * the fields, listeners and its own target, so a second call throws.
 */
package com.talretro.app.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private ShoppingCartFragment target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * fragment's fields have been nulled.
   */
  private View editAllView;
  private View checkAllView;
  private View commitView;
  private View deleteAllView;
  private View backView;
  private View emptyNetworkView;

  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.edit_all, "field 'editAll' and method 'onClick'");
    target.editAll = Utils.castView(view, R.id.edit_all, "field 'editAll'", TextView.class);
    editAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one step.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.check_all, "field 'checkall' and method 'onClick'");
    target.checkall = Utils.castView(view, R.id.check_all, "field 'checkall'", CheckBox.class);
    checkAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutBottomCommon = Utils.findRequiredViewAsType(source, R.id.layout_bottom_common, "field 'layoutBottomCommon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.deleteall, "field 'deleteall' and method 'onClick'");
    target.deleteall = Utils.castView(view, R.id.deleteall, "field 'deleteall'", TextView.class);
    deleteAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layoutDelete'", LinearLayout.class);
    target.layoutShoppingcart = Utils.findRequiredViewAsType(source, R.id.layout_shoppingcart, "field 'layoutShoppingcart'", RelativeLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emptyNetwork, "field 'emptyNetwork' and method 'onClick'");
    // The emptyNetwork field is declared as a plain View, so no cast is needed.
    target.emptyNetwork = view;
    emptyNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNeedPayMoney = Utils.findRequiredViewAsType(source, R.id.need_pay_money, "field 'tvNeedPayMoney'", TextView.class);
    target.tvSavedMoney = Utils.findRequiredViewAsType(source, R.id.saved_money, "field 'tvSavedMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping references to the old view hierarchy.
    target.editAll = null;
    target.layoutTop = null;
    target.checkall = null;
    target.tvTotalMoney = null;
    target.commit = null;
    target.layoutBottomCommon = null;
    target.deleteall = null;
    target.layoutDelete = null;
    target.layoutShoppingcart = null;
    target.layoutBottom = null;
    target.back = null;
    target.emptyNetwork = null;
    target.tvNeedPayMoney = null;
    target.tvSavedMoney = null;

    // The listeners capture the fragment, so each one is removed from its view before the
    // reference is dropped.
    editAllView.setOnClickListener(null);
    editAllView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    deleteAllView.setOnClickListener(null);
    deleteAllView = null;
    backView.setOnClickListener(null);
    backView = null;
    emptyNetworkView.setOnClickListener(null);
    emptyNetworkView = null;
  }
}
