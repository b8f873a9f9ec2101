/*
 * Binds CategoryFragment's parent list, horizontal layout and empty view, and sends taps on the
 * empty view, the search box and the back button to the fragment's onClick. The three clickable
 * views are also kept in fields of their own, so unbind can remove their listeners after the
 * fragment's fields are cleared. unbind works once and throws if it is called again.
 */
package com.talretro.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    /**
     * These three references exist only for unbind; the search and back views have no matching
     * field in the fragment.
     */
    private View backView;
    private View emptyIncludeView;
    private View searchContentView;

    public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
        this.target = target;

        View view;
        target.categoryList = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'categoryList'", RecyclerView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.LinearLayout, "field 'linearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.empty_include, "field 'emptyInclude' and method 'onClick'");
        target.emptyInclude = view;
        emptyIncludeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // search_content is looked up only for its click; no fragment field receives it.
        view = Utils.findRequiredView(source, R.id.search_content, "method 'onClick'");
        searchContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CategoryFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target first makes any later unbind call throw.
            this.target = null;

            target.categoryList = null;
            target.linearLayout = null;
            target.emptyInclude = null;

            // Each listener is removed before its reference is dropped, so the views no longer
            // call back into the fragment.
            emptyIncludeView.setOnClickListener(null);
            emptyIncludeView = null;
            searchContentView.setOnClickListener(null);
            searchContentView = null;
            backView.setOnClickListener(null);
            backView = null;
        }
    }
}
