/*
 * Binds the three text views of CouponDetailFragment by id. unbind nulls them and can run only
 * once, because a second call finds target null and throws.
 */
package com.talretro.app.fragment.coupon;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class CouponDetailFragment_ViewBinding implements Unbinder {

    /**
     * Fragment being bound; null after unbind, which makes a repeat unbind throw.
     */
    private CouponDetailFragment target;

    public CouponDetailFragment_ViewBinding(CouponDetailFragment finder, View source) {
        this.target = finder;
        finder.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        finder.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        finder.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    }

    @Override
    public void unbind() {
        CouponDetailFragment finder = this.target;
        if (finder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        finder.desc = null;
        finder.date = null;
        finder.notice = null;
    }
}
