/*
 * Butter Knife binding for FloorViewFragment. The constructor looks up the tab layout, the pager
 * and the empty-state view in the given root and assigns them to the fragment's fields, failing if
 * any is missing. unbind sets those fields back to null.
 */
package com.talretro.app.fragment.business;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class FloorViewFragment_ViewBinding  implements Unbinder {
    private FloorViewFragment target;

    public FloorViewFragment_ViewBinding(FloorViewFragment target, View view) {
        this.target = target;
        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.table_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.floor_pager, "field 'viewPager'", ViewPager.class);
        target.view = Utils.findRequiredView(view, R.id.empty_include, "field 'view'");
    }

    @Override
    public void unbind() {
        FloorViewFragment target = this.target;
        // A second call to unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.view = null;
    }
}
