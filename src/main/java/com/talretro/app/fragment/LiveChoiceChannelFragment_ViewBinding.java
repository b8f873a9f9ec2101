/*
 * Connects the fragment's tab strip and pager fields to views in the inflated layout, and nulls
 * them again on unbind. Each required lookup throws if its view id is missing or holds another
 * view type.
 */
package com.talretro.app.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class LiveChoiceChannelFragment_ViewBinding implements Unbinder {
    private LiveChoiceChannelFragment target;


    public LiveChoiceChannelFragment_ViewBinding(LiveChoiceChannelFragment target, View source) {
        this.target = target;
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already cleared and throws, so unbind may run only once per
        // binding.
        LiveChoiceChannelFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tablayout = null;
        target.viewPager = null;
    }
}
