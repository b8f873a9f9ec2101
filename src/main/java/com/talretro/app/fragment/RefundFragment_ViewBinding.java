/*
 * Connects RefundFragment's layout views to its fields and sends clicks on the reason field and
 * the submit button to its onClick, which tells them apart by id. The constructor looks up each
 * view in source and fails at once if one is missing or has the wrong type. unbind undoes the
 * bindings and can run only once.
 */
package com.talretro.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.StateButton;

public class RefundFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind sees that and throws.
     */
    private RefundFragment target;

    /**
     * Clickable views are kept here so unbind can remove their listeners even after the fragment's
     * own fields are cleared.
     */
    private View viewRefundReason;

    private View viewRefoundCommit;

    public RefundFragment_ViewBinding(final RefundFragment target, View source) {
        this.target = target;

        View view;
        target.serviceType = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'serviceType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.refund_reason, "field 'refundReason' and method 'onClick'");
        target.refundReason = Utils.castView(view, R.id.refund_reason, "field 'refundReason'", EditText.class);
        viewRefundReason = view;
        // The debouncing listener ignores a click that arrives while a previous one is still being
        // handled, so a double tap on submit calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.refundMoney = Utils.findRequiredViewAsType(source, R.id.refund_money, "field 'refundMoney'", TextView.class);
        target.refundDesc = Utils.findRequiredViewAsType(source, R.id.refund_desc, "field 'refundDesc'", EditText.class);
        target.txtInputLimit = Utils.findRequiredViewAsType(source, R.id.txt_input_limit, "field 'txtInputLimit'", TextView.class);
        target.uploadImg = Utils.findRequiredViewAsType(source, R.id.upload_img, "field 'uploadImg'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.refound_commit, "field 'refoundCommit' and method 'onClick'");
        target.refoundCommit = Utils.castView(view, R.id.refound_commit, "field 'refoundCommit'", StateButton.class);
        viewRefoundCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RefundFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.serviceType = null;
        target.refundReason = null;
        target.refundMoney = null;
        target.refundDesc = null;
        target.txtInputLimit = null;
        target.uploadImg = null;
        target.refoundCommit = null;

        // Removing the listeners drops the anonymous classes' hold on the fragment.
        viewRefundReason.setOnClickListener(null);
        viewRefundReason = null;
        viewRefoundCommit.setOnClickListener(null);
        viewRefoundCommit = null;
    }
}
