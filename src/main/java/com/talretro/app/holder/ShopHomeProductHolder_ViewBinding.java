/*
 * Binds ShopHomeProductHolder's single image view from the source view and clears it on unbind; a
 * second unbind throws IllegalStateException because target is already null.
 */
package com.talretro.app.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShopHomeProductHolder_ViewBinding implements Unbinder {
    private ShopHomeProductHolder target;

    public ShopHomeProductHolder_ViewBinding(ShopHomeProductHolder target, View source) {
        this.target = target;

        // Throws if iv_new_product is absent or is not a SimpleDraweeView, so the layout must
        // provide it.
        target.ivNewProduct = Utils.findRequiredViewAsType(source, R.id.iv_new_product, "field 'ivNewProduct'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        ShopHomeProductHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNewProduct = null;
    }
}
