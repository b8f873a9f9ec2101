/*
 * Connects the dialog's views to its fields for ButterKnife. ButterKnife.bind in the dialog's
 * onCreateView builds this binder, which finds each view by id in the inflated layout and assigns
 * it to the matching package-private field. The two buy buttons also get click listeners that
 * forward to onViewClicked. unbind undoes all of this and throws if it is called a second time.
 */
package com.talretro.app.dialog;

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
import com.talretro.app.widget.StateButton;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProductSpecGroupSelectDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private ProductSpecGroupSelectDialog target;

  /**
   * Kept only so unbind can remove this button's listener.
   */
  private View addToCartView;

  private View buyItNowView;

  public ProductSpecGroupSelectDialog_ViewBinding(final ProductSpecGroupSelectDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // or the view has another type, so the layout must contain every view bound here.
    target.llDialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'llDialog'", LinearLayout.class);
    target.tvProductPriceA = Utils.findRequiredViewAsType(source, R.id.tv_product_price_a, "field 'tvProductPriceA'", TextView.class);
    target.tvProductRemainNumber = Utils.findRequiredViewAsType(source, R.id.tv_product_remain_number, "field 'tvProductRemainNumber'", TextView.class);
    target.tvHasBeSelected = Utils.findRequiredViewAsType(source, R.id.tv_has_be_selected, "field 'tvHasBeSelected'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.rivProductImageURL = Utils.findRequiredViewAsType(source, R.id.riv_product_imageURL, "field 'rivProductImageURL'", SimpleDraweeView.class);
    target.rvSpecClassify = Utils.findRequiredViewAsType(source, R.id.rv_spec_classify, "field 'rvSpecClassify'", RecyclerView.class);
    target.tvNumberPlus = Utils.findRequiredViewAsType(source, R.id.tv_number_plus, "field 'tvNumberPlus'", TextView.class);
    target.tvNumberShow = Utils.findRequiredViewAsType(source, R.id.tv_number_show, "field 'tvNumberShow'", EditText.class);
    target.tvNumberDecrease = Utils.findRequiredViewAsType(source, R.id.tv_number_decrease, "field 'tvNumberDecrease'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sb_add_to_cart, "field 'sbAddToCart' and method 'onViewClicked'");
    target.sbAddToCart = Utils.castView(view, R.id.sb_add_to_cart, "field 'sbAddToCart'", StateButton.class);
    addToCartView = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted re-enable runs, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_buy_it_now, "field 'sbBuyItNow' and method 'onViewClicked'");
    target.sbBuyItNow = Utils.castView(view, R.id.sb_buy_it_now, "field 'sbBuyItNow'", StateButton.class);
    buyItNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductSpecGroupSelectDialog target = this.target;
    // Fails fast on a second call rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDialog = null;
    target.tvProductPriceA = null;
    target.tvProductRemainNumber = null;
    target.tvHasBeSelected = null;
    target.ivDelete = null;
    target.rivProductImageURL = null;
    target.rvSpecClassify = null;
    target.tvNumberPlus = null;
    target.tvNumberShow = null;
    target.tvNumberDecrease = null;
    target.sbAddToCart = null;
    target.sbBuyItNow = null;

    // Detaching the listeners keeps clicks from reaching a dialog whose view fields are now null.
    addToCartView.setOnClickListener(null);
    addToCartView = null;
    buyItNowView.setOnClickListener(null);
    buyItNowView = null;
  }
}
