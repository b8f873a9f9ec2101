/*
 * Butter Knife binding for FindAGoodShopFragment. The constructor looks up the list container, the
 * popup anchor and the two filter tabs, stores them in the fragment's fields, and sends clicks on
 * the tabs, back and search box to onClick. unbind clears the fields and listeners and throws if
 * called twice.
 */
package com.talretro.app.fragment.business.find;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class FindAGoodShopFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, which uses null to reject a repeat call.
     */
    private FindAGoodShopFragment target;
    private View classificationView;
    private View floorView;
    private View backView;
    private View searchContentView;

    public FindAGoodShopFragment_ViewBinding(final FindAGoodShopFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a LinearLayout,
        // naming the field in the message.
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.LinearLayout, "field 'linearLayout'", LinearLayout.class);
        target.popupLinearLayout = Utils.findRequiredViewAsType(source, R.id.popup_linearLayout, "field 'popupLinearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.classification, "field 'classification' and method 'onClick'");
        target.classification = Utils.castView(view, R.id.classification, "field 'classification'", TextView.class);
        this.classificationView = view;
        // Debounced: a click that arrives before the main thread has finished the previous one is
        // dropped, so one tap does not toggle a popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.floor, "field 'floor' and method 'onClick'");
        target.floor = Utils.castView(view, R.id.floor, "field 'floor'", TextView.class);
        this.floorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Back and the search box have no fields; their views are kept only so unbind can remove
        // the listeners.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_content, "method 'onClick'");
        this.searchContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FindAGoodShopFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.linearLayout = null;
        target.popupLinearLayout = null;
        target.classification = null;
        target.floor = null;
        // Removing the listeners releases the anonymous classes that hold the fragment.
        this.classificationView.setOnClickListener(null);
        this.classificationView = null;
        this.floorView.setOnClickListener(null);
        this.floorView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.searchContentView.setOnClickListener(null);
        this.searchContentView = null;
    }
}
