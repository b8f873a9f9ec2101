/*
 * Looks up SelectCouponDialog's list and empty-state views in the inflated source, assigns them to
 * its fields, and routes iv_close taps to onViewClicked through a debouncing listener. unbind
 * reverses this so the views no longer point back at the dialog.
 */
package com.talretro.app.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class SelectCouponDialog_ViewBinding implements Unbinder {
    private SelectCouponDialog target;

    private View viewIvClose;

    public SelectCouponDialog_ViewBinding(final SelectCouponDialog target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if an id is missing from the layout or has the wrong view type.
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
        target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SelectCouponDialog target = this.target;
        // target is cleared before anything else, so a second unbind fails fast instead of
        // touching nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.llCoupon = null;

        // Detaching the listener drops the close view's reference to the dialog.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
