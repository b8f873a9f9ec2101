/*
 * Binds the add-address row and the list container of an AddressManageFragment, and sends taps on
 * the add row to the fragment's onClick. unbind reverses this once and throws on a second call.
 */
package com.talretro.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class AddressManageFragment_ViewBinding implements Unbinder {
    private AddressManageFragment target;

    /**
     * Held separately so unbind can detach the listener after the fragment field has been nulled.
     */
    private View addressAddView;

    public AddressManageFragment_ViewBinding(final AddressManageFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.address_add, "field 'addressAdd' and method 'onClick'");
        target.addressAdd = Utils.castView(view, R.id.address_add, "field 'addressAdd'", LinearLayout.class);
        addressAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The container gets a field but no listener; the fragment later adds its list view into
        // it.
        target.addressManage = Utils.findRequiredViewAsType(source, R.id.address_manage, "field 'addressManage'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AddressManageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target first makes a repeated unbind throw instead of touching the fields
            // again.
            this.target = null;

            target.addressAdd = null;
            target.addressManage = null;

            addressAddView.setOnClickListener(null);
            addressAddView = null;
        }
    }
}
