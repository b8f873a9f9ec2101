/*
 * Attaches the image, title, price and outer layout views of a ProductListHolder card to the
 * holder's fields, and nulls all four in unbind. The layout field is the one whose margins the
 * holder sets.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProductListHolder_ViewBinding implements Unbinder {
  private ProductListHolder target;

  public ProductListHolder_ViewBinding(ProductListHolder target, View source) {
    this.target = target;

    target.ivNewProduct = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_new_product, "field 'ivNewProduct'", SimpleDraweeView.class);
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // ll_new_product_item must be a LinearLayout, because the holder gives it
    // LinearLayout.LayoutParams; any other type throws here.
    target.llNewProductItem = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_new_product_item, "field 'llNewProductItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductListHolder target = this.target;
    // unbind works once: target is cleared first, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNewProduct = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.llNewProductItem = null;
  }
}
