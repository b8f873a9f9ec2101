/*
 * Wires the four view fields of UploadOrderImgAdapter.UploadImgViewHolder to their views in the
 * item layout, and clears them again on unbind.
 */
package com.talretro.app.fragment.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UploadOrderImgAdapter$UploadImgViewHolder_ViewBinding implements Unbinder {
    private UploadOrderImgAdapter.UploadImgViewHolder target;

    /**
     * Each lookup throws if the id is missing from source or the view is not of the given class;
     * the quoted string names the field in that error message.
     */
    public UploadOrderImgAdapter$UploadImgViewHolder_ViewBinding(UploadOrderImgAdapter.UploadImgViewHolder target, View source) {
        this.target = target;

        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", SimpleDraweeView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.imgDel = Utils.findRequiredViewAsType(source, R.id.img_del, "field 'imgDel'", ImageView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    }

    @Override
    public void unbind() {
        UploadOrderImgAdapter.UploadImgViewHolder target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields means the holder no longer references the views.
        target.img = null;
        target.progress = null;
        target.imgDel = null;
        target.desc = null;
    }
}
