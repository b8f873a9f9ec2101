/*
 * Looks up the two views of ShopBrandRecommendHolder in the source view and clears them again on
 * unbind.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShopBrandRecommendHolder_ViewBinding implements Unbinder {
    private ShopBrandRecommendHolder target;

    public ShopBrandRecommendHolder_ViewBinding(ShopBrandRecommendHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has another type.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        ShopBrandRecommendHolder target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.tvName = null;
    }
}
