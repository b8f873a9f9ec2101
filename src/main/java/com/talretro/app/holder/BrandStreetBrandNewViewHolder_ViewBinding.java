/*
 * Finds the banner image and the nested product list in the row view and stores them in the
 * holder; unbind drops both references. A lookup throws when its id is absent or the view has the
 * wrong type, and a second call to unbind also throws.
 */
package com.talretro.app.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BrandStreetBrandNewViewHolder_ViewBinding implements Unbinder {
  private BrandStreetBrandNewViewHolder target;

  public BrandStreetBrandNewViewHolder_ViewBinding(BrandStreetBrandNewViewHolder target,
      View source) {
    this.target = target;

    target.itemBrandNewImg = Utils.findRequiredViewAsType(source, R.id.item_brand_new_img, "field 'itemBrandNewImg'", SimpleDraweeView.class);
    target.itemBrandNewRecycler = Utils.findRequiredViewAsType(source, R.id.item_brand_new_recycler, "field 'itemBrandNewRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BrandStreetBrandNewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBrandNewImg = null;
    target.itemBrandNewRecycler = null;
  }
}
