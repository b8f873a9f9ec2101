/*
 * Finds the row's logo image and name label inside the row view and stores them in the holder's
 * fields; unbind clears them again. Each lookup throws when the id is missing or the view has
 * another type.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BrandListHolder_ViewBinding implements Unbinder {
  private BrandListHolder target;

  public BrandListHolder_ViewBinding(BrandListHolder target, View source) {
    this.target = target;

    target.itemBrandBigImg = Utils.findRequiredViewAsType(source, R.id.item_brand_big_img, "field 'itemBrandBigImg'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    BrandListHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBrandBigImg = null;
    target.tv_name = null;
  }
}
