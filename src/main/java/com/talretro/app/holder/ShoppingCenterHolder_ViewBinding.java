/*
 * Binds the image, price and title views of ShoppingCenterHolder by id and sets them to null on
 * unbind.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShoppingCenterHolder_ViewBinding implements Unbinder {
    private ShoppingCenterHolder target;

    public ShoppingCenterHolder_ViewBinding(ShoppingCenterHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so all three views
        // must exist in the layout.
        target.ivNewProduct = Utils.findRequiredViewAsType(source, R.id.iv_new_product, "field 'ivNewProduct'", SimpleDraweeView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ShoppingCenterHolder target = this.target;
        // Clearing target first makes the binding single-use, so a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNewProduct = null;
        target.tvPrice = null;
        target.tvTitle = null;
    }
}
