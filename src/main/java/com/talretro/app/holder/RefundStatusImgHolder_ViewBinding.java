/*
 * Attaches the img view to a RefundStatusImgHolder and clears it in unbind. Calling unbind a
 * second time throws.
 */
package com.talretro.app.holder;

import android.view.View;

import butterknife.Unbinder;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RefundStatusImgHolder_ViewBinding implements Unbinder {
  private RefundStatusImgHolder target;

  public RefundStatusImgHolder_ViewBinding(RefundStatusImgHolder target, View source) {
    this.target = target;

    // The lookup throws unless img exists in the layout and is a SimpleDraweeView.
    target.img = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    RefundStatusImgHolder target = this.target;
    // A null target means this binding has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
