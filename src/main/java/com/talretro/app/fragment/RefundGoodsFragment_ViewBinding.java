/*
 * Connects RefundGoodsFragment's layout views to its fields and routes clicks on the courier field
 * and the submit button to its onClick. Lookups throw at once if a view is missing or has another
 * type. unbind clears the fields and removes the two listeners, and it may be called only once
 * because it nulls target first.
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
import com.talretro.app.widget.ClearEditText;
import com.talretro.app.widget.StateButton;

public class RefundGoodsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a later unbind call throws on that.
     */
    private RefundGoodsFragment target;

    /**
     * Held only so unbind can detach the click listener after the fragment's fields are gone.
     */
    private View viewDeliverCompany;

    private View viewRefoundCommit;

    public RefundGoodsFragment_ViewBinding(final RefundGoodsFragment target, View source) {
        this.target = target;

        View view;
        // The courier field is found once, type-checked with castView, stored, and made clickable
        // through the same reference.
        view = Utils.findRequiredView(source, R.id.deliver_company, "field 'deliverCompany' and method 'onClick'");
        target.deliverCompany = Utils.castView(view, R.id.deliver_company, "field 'deliverCompany'", EditText.class);
        viewDeliverCompany = view;
        // The debouncing listener drops a click that comes before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.diliverNum = Utils.findRequiredViewAsType(source, R.id.diliver_num, "field 'diliverNum'", ClearEditText.class);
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
        RefundGoodsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deliverCompany = null;
        target.diliverNum = null;
        target.refundDesc = null;
        target.txtInputLimit = null;
        target.uploadImg = null;
        target.refoundCommit = null;

        // Listeners are removed so the views no longer keep the fragment reachable through them.
        viewDeliverCompany.setOnClickListener(null);
        viewDeliverCompany = null;
        viewRefoundCommit.setOnClickListener(null);
        viewRefoundCommit = null;
    }
}
