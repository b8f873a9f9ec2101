/*
 * Wires CartStoreHolder's view fields and click handling: the constructor looks up each required
 * view by ID, casts it into the holder's field, and routes clicks on check_store, edit and
 * getcoupon to the holder's single onClick, which switches on the view ID. unbind reverses all of
 * this and may run only once; a second call throws.
 */
package com.talretro.app.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class CartStoreHolder_ViewBinding implements Unbinder {
  private CartStoreHolder target;

  /**
   * Click views are kept here so unbind can detach their listeners after the holder's fields are
   * nulled.
   */
  private View checkStoreView;

  private View editView;

  private View getcouponView;

  public CartStoreHolder_ViewBinding(final CartStoreHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the ID or the view is not of the given class; the quoted text
    // names the field in that error.
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goodsList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.check_store, "field 'checkStore' and method 'onClick'");
    target.checkStore = Utils.castView(view, R.id.check_store, "field 'checkStore'", CheckBox.class);
    checkStoreView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, then forwards
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onClick'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getcoupon, "field 'getcoupon' and method 'onClick'");
    target.getcoupon = Utils.castView(view, R.id.getcoupon, "field 'getcoupon'", TextView.class);
    getcouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CartStoreHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsList = null;
    target.checkStore = null;
    target.edit = null;
    target.getcoupon = null;

    checkStoreView.setOnClickListener(null);
    checkStoreView = null;
    editView.setOnClickListener(null);
    editView = null;
    getcouponView.setOnClickListener(null);
    getcouponView = null;
  }
}
