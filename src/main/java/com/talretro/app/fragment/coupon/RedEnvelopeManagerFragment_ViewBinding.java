/*
 * Binds the tab layout and pager of RedEnvelopeManagerFragment by view id in the constructor and
 * clears both fields in unbind. Butter Knife's findRequiredViewAsType throws if either view is
 * missing or has another type.
 */
package com.talretro.app.fragment.coupon;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.NoScrollViewPager;

public class RedEnvelopeManagerFragment_ViewBinding implements Unbinder {
    private RedEnvelopeManagerFragment target;

    public RedEnvelopeManagerFragment_ViewBinding(RedEnvelopeManagerFragment target, View source) {
        this.target = target;

        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        RedEnvelopeManagerFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.viewpager = null;
    }
}
