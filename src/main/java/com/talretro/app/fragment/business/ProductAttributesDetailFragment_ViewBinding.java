/*
 * Sets the fragment's recyclerView field to the view with that id under the given root, and clears
 * it again in unbind. findRequiredViewAsType throws if the view is missing or has another type.
 */
package com.talretro.app.fragment.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class ProductAttributesDetailFragment_ViewBinding implements Unbinder {
  private ProductAttributesDetailFragment target;

  public ProductAttributesDetailFragment_ViewBinding(ProductAttributesDetailFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductAttributesDetailFragment target = this.target;
    // unbind works once; the target is cleared next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
