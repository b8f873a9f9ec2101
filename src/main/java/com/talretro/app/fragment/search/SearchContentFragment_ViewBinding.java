/*
 * Connects SearchContentFragment's fields and click handler to the layout. The constructor looks
 * up the text box and the container, and it routes clicks on back and send_search to
 * target.onClick through debouncing listeners. unbind reverses this a single time, clearing the
 * fields and listeners so the fragment no longer holds the views.
 */
package com.talretro.app.fragment.search;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.ClearEditText;

public class SearchContentFragment_ViewBinding implements Unbinder {
    private SearchContentFragment target;

    private View viewBack;
    private View viewSendSearch;

    public SearchContentFragment_ViewBinding(final SearchContentFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so the
        // layout and the fields must match.
        target.editText = Utils.findRequiredViewAsType(source, R.id.content, "field 'editText'", ClearEditText.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.mContainer, "field 'mContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_search, "method 'onClick'");
        viewSendSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SearchContentFragment target = this.target;
        if (target == null) {
            // A second unbind call fails here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.editText = null;
        target.mContainer = null;

        // The listeners are detached so the views stop calling into the fragment.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSendSearch.setOnClickListener(null);
        viewSendSearch = null;
    }
}
