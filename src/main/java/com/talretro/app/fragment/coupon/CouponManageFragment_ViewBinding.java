/*
 * Binds CouponManageFragment's tab layout, view pager and banner container by id. unbind nulls
 * these three fields and can run only once, because a second call finds target null and throws.
 */
package com.talretro.app.fragment.coupon;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.NoScrollViewPager;

public class CouponManageFragment_ViewBinding implements Unbinder {

    /**
     * Fragment being bound; cleared by unbind so that a second call throws.
     */
    private CouponManageFragment target;

    public CouponManageFragment_ViewBinding(CouponManageFragment finder, View source) {
        this.target = finder;
        finder.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        finder.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        finder.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    }


    @Override
    public void unbind() {
        CouponManageFragment finder = this.target;
        if (finder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        finder.tablayout = null;
        finder.viewpager = null;
        finder.flContainer = null;
    }
}
