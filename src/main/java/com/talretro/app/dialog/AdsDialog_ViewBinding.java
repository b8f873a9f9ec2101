/*
 * Binds AdsDialog's image and close views by id into its fields, and unbind clears them; a second
 * unbind throws.
 */
package com.talretro.app.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AdsDialog_ViewBinding implements Unbinder {
  private AdsDialog target;

  public AdsDialog_ViewBinding(AdsDialog target, View source) {
    this.target = target;

    // Throws if either id is absent from the layout or its view is not of the declared type.
    target.adsImg = Utils.findRequiredViewAsType(source, R.id.adsImg, "field 'adsImg'", SimpleDraweeView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adsImg = null;
    target.close = null;
  }
}
