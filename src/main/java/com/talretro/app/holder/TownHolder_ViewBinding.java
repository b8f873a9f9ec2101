/*
 * Binds TownHolder's cityname TextView by id and clears it on unbind.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class TownHolder_ViewBinding implements Unbinder {
    private TownHolder target;

    public TownHolder_ViewBinding(TownHolder target, View source) {
        this.target = target;

        // Throws if cityname is absent from the layout or is not a TextView.
        target.cityname = Utils.findRequiredViewAsType(source, R.id.cityname, "field 'cityname'", TextView.class);
    }

    @Override
    public void unbind() {
        TownHolder target = this.target;
        // A repeated unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cityname = null;
    }
}
