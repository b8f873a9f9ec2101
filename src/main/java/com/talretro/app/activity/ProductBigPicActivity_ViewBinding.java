/*
 * Butter Knife view binder for the gallery screen. The constructor fills the dot container and red
 * marker fields from the source view, failing if either view is missing or has the wrong type, and
 * unbind clears both fields.
 */
package com.talretro.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class ProductBigPicActivity_ViewBinding implements Unbinder {
  private ProductBigPicActivity target;

  public ProductBigPicActivity_ViewBinding(ProductBigPicActivity target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.ivRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_red_point, "field 'ivRedPoint'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductBigPicActivity target = this.target;
    // A second unbind call throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.ivRedPoint = null;
  }
}
