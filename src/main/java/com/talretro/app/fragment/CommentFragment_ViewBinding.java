/*
 * Connects CommentFragment's annotated view fields to the views in its inflated layout and
 * releases them again. The constructor looks up eleven views by id and assigns them straight into
 * the fragment's package-visible fields. unbind nulls the same eleven fields and may run only
 * once.
 */
package com.talretro.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommentFragment_ViewBinding implements Unbinder {
    private CommentFragment target;

    /**
     * findRequiredViewAsType fails when an id is missing or has the wrong view type; the quoted
     * field name is used in that error message.
     */
    public CommentFragment_ViewBinding(CommentFragment target, View source) {
        this.target = target;

        target.serviceStr = Utils.findRequiredViewAsType(source, R.id.service_str, "field 'serviceStr'", TextView.class);
        target.deliverStr = Utils.findRequiredViewAsType(source, R.id.deliver_str, "field 'deliverStr'", TextView.class);
        target.descStr = Utils.findRequiredViewAsType(source, R.id.desc_str, "field 'descStr'", TextView.class);
        target.anonymous = Utils.findRequiredViewAsType(source, R.id.anonymous, "field 'anonymous'", CheckBox.class);
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
        target.edtComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'edtComment'", EditText.class);
        target.txtInputLimit = Utils.findRequiredViewAsType(source, R.id.txt_input_limit, "field 'txtInputLimit'", TextView.class);
        target.uploadImg = Utils.findRequiredViewAsType(source, R.id.upload_img, "field 'uploadImg'", RecyclerView.class);
        target.descStar = Utils.findRequiredViewAsType(source, R.id.desc_star, "field 'descStar'", XLHRatingBar.class);
        target.serviceStar = Utils.findRequiredViewAsType(source, R.id.service_star, "field 'serviceStar'", XLHRatingBar.class);
        target.deliverStar = Utils.findRequiredViewAsType(source, R.id.deliver_star, "field 'deliverStar'", XLHRatingBar.class);
    }

    @Override
    public void unbind() {
        CommentFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields so the fragment is not held after unbinding.
        this.target = null;

        target.serviceStr = null;
        target.deliverStr = null;
        target.descStr = null;
        target.anonymous = null;
        target.userIcon = null;
        target.edtComment = null;
        target.txtInputLimit = null;
        target.uploadImg = null;
        target.descStar = null;
        target.serviceStar = null;
        target.deliverStar = null;
    }
}
