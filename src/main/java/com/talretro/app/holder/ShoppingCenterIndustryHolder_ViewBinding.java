/*
 * Binds and clears the single tv_name TextView of ShoppingCenterIndustryHolder.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class ShoppingCenterIndustryHolder_ViewBinding implements Unbinder {
    private ShoppingCenterIndustryHolder target;

    public ShoppingCenterIndustryHolder_ViewBinding(ShoppingCenterIndustryHolder target, View source) {
        this.target = target;

        // Throws if tv_name is missing from the layout or is not a TextView.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        ShoppingCenterIndustryHolder target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
    }
}
