/*
 * Connects the invoice layout to the invoice fragment. The constructor finds each required view
 * and casts it onto target. For the four option buttons and the commit button it also attaches a
 * debouncing listener that calls target.onClick with the clicked view. Those clickable views are
 * kept here as well so unbind can detach their listeners. unbind may run only once, and it nulls
 * every field the constructor set.
 */
package com.talretro.app.fragment.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.ClearEditText;
import com.talretro.app.widget.StateButton;

public class OrderInvoiceFragment_ViewBinding implements Unbinder {
    private OrderInvoiceFragment target;

    /**
     * One reference per clickable view; these are read nowhere but unbind.
     */
    private View noneedCheckView;
    private View companyCheckView;
    private View paperTypeCheckView;
    private View personalCheckView;
    private View commitView;

    public OrderInvoiceFragment_ViewBinding(final OrderInvoiceFragment target, View source) {
        this.target = target;

        // Found once and used both for the cast and the listener; the description names the field
        // and the method, so a missing id reports both bindings.
        View view = Utils.findRequiredView(source, R.id.noneedCheck, "field 'noneedCheck' and method 'onClick'");
        target.noneedCheck = Utils.castView(view, R.id.noneedCheck, "field 'noneedCheck'", TextView.class);
        noneedCheckView = view;
        // All five listeners call the same onClick, which switches on the view id; a second tap
        // delivered before the main thread re-enables clicks is ignored by the debouncing base
        // class.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.paperTypeCheck, "field 'paperTypeCheck' and method 'onClick'");
        target.paperTypeCheck = Utils.castView(view, R.id.paperTypeCheck, "field 'paperTypeCheck'", TextView.class);
        paperTypeCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.personalCheck, "field 'personalCheck' and method 'onClick'");
        target.personalCheck = Utils.castView(view, R.id.personalCheck, "field 'personalCheck'", TextView.class);
        personalCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.companyCheck, "field 'companyCheck' and method 'onClick'");
        target.companyCheck = Utils.castView(view, R.id.companyCheck, "field 'companyCheck'", TextView.class);
        companyCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Plain lookups without listeners; the ClearEditText fields fail the cast unless the
        // layout uses that widget at these ids.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
        target.commit = Utils.castView(view, R.id.commit, "field 'commit'", StateButton.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", ClearEditText.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", ClearEditText.class);
        target.typeLayout = Utils.findRequiredViewAsType(source, R.id.typeLayout, "field 'typeLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderInvoiceFragment target = this.target;
        // Guards against a second unbind; the target reference is cleared before the fields, so
        // the bindings count as released from this point.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noneedCheck = null;
        target.paperTypeCheck = null;
        target.personalCheck = null;
        target.companyCheck = null;
        target.titleLayout = null;
        target.commit = null;
        target.tvTitle = null;
        target.tvNumber = null;
        target.typeLayout = null;

        // Clearing each listener drops the anonymous class that holds target, and then the view
        // reference itself is released.
        noneedCheckView.setOnClickListener(null);
        noneedCheckView = null;
        paperTypeCheckView.setOnClickListener(null);
        paperTypeCheckView = null;
        personalCheckView.setOnClickListener(null);
        personalCheckView = null;
        companyCheckView.setOnClickListener(null);
        companyCheckView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
