/*
 * Butter Knife binding for ShoppingCenterFragment. The constructor finds each required view in the
 * inflated layout and stores the title, follow icon and top bar in the fragment's fields. It also
 * routes clicks on the title, follow icon and search icon to onViewClicked. unbind reverses this
 * and may run only once.
 */
package com.talretro.app.fragment.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.DrawableTextView;

public class ShoppingCenterFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a second call.
     */
    private ShoppingCenterFragment target;
    private View addressNameView;
    private View focusView;
    private View searchView;

    public ShoppingCenterFragment_ViewBinding(final ShoppingCenterFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is absent, using this text to name the field and
        // method that needed it.
        view = Utils.findRequiredView(source, R.id.tv_address_name, "field 'tvAddressName' and method 'onViewClicked'");
        target.tvAddressName = Utils.castView(view, R.id.tv_address_name, "field 'tvAddressName'", DrawableTextView.class);
        this.addressNameView = view;
        // Butter Knife's debouncing listener drops clicks that arrive before the main thread has
        // finished handling the previous one, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_focus, "field 'ivFocus' and method 'onViewClicked'");
        target.ivFocus = Utils.castView(view, R.id.iv_focus, "field 'ivFocus'", ImageView.class);
        this.focusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        // The search icon has no field, so its view is kept here only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        this.searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShoppingCenterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvAddressName = null;
        target.ivFocus = null;
        target.rlTop = null;
        // Dropping the listeners stops the views from keeping the fragment reachable through the
        // anonymous classes.
        this.addressNameView.setOnClickListener(null);
        this.addressNameView = null;
        this.focusView.setOnClickListener(null);
        this.focusView = null;
        this.searchView.setOnClickListener(null);
        this.searchView = null;
    }
}
