/*
 * Binds ShowQrCodeFragment's four view fields to views found by id in the inflated layout, using
 * Butterknife's required lookups, which throw if a view is missing or of the wrong type. unbind
 * nulls those fields and throws if the bindings were already cleared, so it can run only once per
 * binding.
 */
package com.talretro.app.fragment.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShowQrCodeFragment_ViewBinding implements Unbinder {
    private ShowQrCodeFragment target;

    public ShowQrCodeFragment_ViewBinding(ShowQrCodeFragment target, View source) {
        this.target = target;

        target.sdvQrcode = Utils.findRequiredViewAsType(source, R.id.sdv_qrcode, "field 'sdvQrcode'", ImageView.class);
        target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", SimpleDraweeView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userID = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userID'", TextView.class);
    }

    @Override
    public void unbind() {
        ShowQrCodeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdvQrcode = null;
        target.userImage = null;
        target.userName = null;
        target.userID = null;
    }
}
