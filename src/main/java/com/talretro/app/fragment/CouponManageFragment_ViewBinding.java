/*
 * Connects the tab layout, view pager and banner container of CouponManageFragment to their views.
 * It fails with the quoted field description if any view is absent or has another type. unbind
 * nulls the three fields and the stored target, so calling it a second time throws.
 */
package com.talretro.app.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.NoScrollViewPager;

public class CouponManageFragment_ViewBinding implements Unbinder {
    private CouponManageFragment target;

    public CouponManageFragment_ViewBinding(CouponManageFragment target, View source) {
        this.target = target;

        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CouponManageFragment target = this.target;
        // A repeated unbind is rejected rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.viewpager = null;
        target.flContainer = null;
    }
}
