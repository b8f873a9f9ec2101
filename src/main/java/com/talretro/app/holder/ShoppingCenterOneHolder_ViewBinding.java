/*
 * Binds the three views of ShoppingCenterOneHolder by id and sets them to null on unbind. It uses
 * the raw holder type, so one binding class serves every fragment type parameter.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShoppingCenterOneHolder_ViewBinding implements Unbinder {
    private ShoppingCenterOneHolder target;

    public ShoppingCenterOneHolder_ViewBinding(ShoppingCenterOneHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.ivNewProduct = Utils.findRequiredViewAsType(source, R.id.iv_new_product, "field 'ivNewProduct'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        ShoppingCenterOneHolder target = this.target;
        // target is cleared first, so calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNewProduct = null;
        target.tvTitle = null;
        target.tvPrice = null;
    }
}
