/*
 * Binds the dialog's price, stock, selection summary, image and spec list views from the inflated
 * layout. It also routes clicks on the commit and close views to onViewClicked through debouncing
 * listeners. It keeps both clickable views so unbind can detach their listeners along with
 * clearing every bound field.
 */
package com.talretro.app.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CartSpecGroupDialog_ViewBinding implements Unbinder {
  private CartSpecGroupDialog target;

  private View commitView;
  private View closeView;

  public CartSpecGroupDialog_ViewBinding(final CartSpecGroupDialog target, View source) {
    this.target = target;

    target.tvProductPriceA = Utils.findRequiredViewAsType(source, R.id.tv_product_price_a, "field 'tvProductPriceA'", TextView.class);
    target.tvProductRemainNumber = Utils.findRequiredViewAsType(source, R.id.tv_product_remain_number, "field 'tvProductRemainNumber'", TextView.class);
    target.tvHasBeSelected = Utils.findRequiredViewAsType(source, R.id.tv_has_be_selected, "field 'tvHasBeSelected'", TextView.class);
    target.rivProductImageURL = Utils.findRequiredViewAsType(source, R.id.riv_product_imageURL, "field 'rivProductImageURL'", SimpleDraweeView.class);
    target.rvSpecClassify = Utils.findRequiredViewAsType(source, R.id.rv_spec_classify, "field 'rvSpecClassify'", RecyclerView.class);
    View view;
    // One lookup serves both the typed field and the click listener, so the id must exist and hold
    // a TextView or binding fails.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CartSpecGroupDialog target = this.target;
    // Clearing the target first makes a repeated unbind throw rather than touch already cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductPriceA = null;
    target.tvProductRemainNumber = null;
    target.tvHasBeSelected = null;
    target.rivProductImageURL = null;
    target.rvSpecClassify = null;
    target.commit = null;
    target.ivClose = null;

    // Listeners capture the dialog, so they are removed here to stop the views keeping it
    // reachable.
    commitView.setOnClickListener(null);
    commitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
