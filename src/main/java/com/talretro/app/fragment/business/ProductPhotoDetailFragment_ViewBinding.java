/*
 * Binds the product photo detail fragment's web view and its container from the inflated source
 * view, and clears both fields again on unbind.
 */
package com.talretro.app.fragment.business;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class ProductPhotoDetailFragment_ViewBinding implements Unbinder {
  private ProductPhotoDetailFragment target;

  /**
   * Throws if either id is missing or has the wrong type; the results are written directly into
   * the fragment's fields.
   */
  public ProductPhotoDetailFragment_ViewBinding(ProductPhotoDetailFragment target,
      View source) {
    this.target = target;

    target.wvProductPhotoDetail = Utils.findRequiredViewAsType(source, R.id.wv_product_photo_detail, "field 'wvProductPhotoDetail'", WebView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductPhotoDetailFragment target = this.target;
    // Only one unbind is allowed; target is nulled first, so a repeat call lands on this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvProductPhotoDetail = null;
    target.container = null;
  }
}
