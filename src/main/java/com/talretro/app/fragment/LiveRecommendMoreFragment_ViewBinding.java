/*
 * Binds a LiveRecommendMoreFragment's tab strip and view pager from its inflated view, then nulls
 * both fields on unbind.
 */
package com.talretro.app.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class LiveRecommendMoreFragment_ViewBinding implements Unbinder {
    private LiveRecommendMoreFragment target;

    public LiveRecommendMoreFragment_ViewBinding(LiveRecommendMoreFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted field name appears in that error.
        target.liveTabs = Utils.findRequiredViewAsType(source, R.id.live_tabs, "field 'liveTabs'", TabLayout.class);
        target.liveViewpager = Utils.findRequiredViewAsType(source, R.id.live_viewpager, "field 'liveViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        LiveRecommendMoreFragment target = this.target;
        // The first unbind nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.liveTabs = null;
        target.liveViewpager = null;
    }
}
