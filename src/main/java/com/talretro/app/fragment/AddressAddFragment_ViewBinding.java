/*
 * Binds the views of an AddressAddFragment's layout to its fields, sends taps on the area text to
 * the fragment's onClick, and clears all of this again on unbind. The constructor finds each view
 * by id inside source and stores four ClearEditText fields and one TextView. unbind works once and
 * throws if it is called a second time.
 */
package com.talretro.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.ClearEditText;

public class AddressAddFragment_ViewBinding implements Unbinder {
    private AddressAddFragment target;

    /**
     * Kept so unbind can still reach the area view after the fragment's field has been nulled.
     */
    private View txtAddressAreaView;

    public AddressAddFragment_ViewBinding(final AddressAddFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is of another
        // type; the quoted text names the field in that error.
        target.editConsignee = Utils.findRequiredViewAsType(source, R.id.edit_consignee, "field 'editConsignee'", ClearEditText.class);
        target.editPhonenumber = Utils.findRequiredViewAsType(source, R.id.edit_phonenumber, "field 'editPhonenumber'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.txt_address_area, "field 'txtAddressArea' and method 'onClick'");
        target.txtAddressArea = Utils.castView(view, R.id.txt_address_area, "field 'txtAddressArea'", TextView.class);
        txtAddressAreaView = view;
        // Any tap that passes ButterKnife's debounce reaches the fragment's onClick with the
        // tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.editAddressContent = Utils.findRequiredViewAsType(source, R.id.edit_address_content, "field 'editAddressContent'", ClearEditText.class);
        target.editPostcode = Utils.findRequiredViewAsType(source, R.id.edit_postcode, "field 'editPostcode'", ClearEditText.class);
    }

    @Override
    public void unbind() {
        AddressAddFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target first sends any later call to unbind into the exception branch.
            this.target = null;

            target.editConsignee = null;
            target.editPhonenumber = null;
            target.txtAddressArea = null;
            target.editAddressContent = null;
            target.editPostcode = null;

            txtAddressAreaView.setOnClickListener(null);
            txtAddressAreaView = null;
        }
    }
}
