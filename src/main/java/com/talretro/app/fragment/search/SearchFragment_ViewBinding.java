/*
 * Wires SearchFragment to its layout. The select view is stored as selectText and, like cancel,
 * sends clicks to target.onClick through debouncing listeners. The search box is stored as
 * editText. unbind clears these fields and listeners and can succeed only once.
 */
package com.talretro.app.fragment.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    private View viewSelect;
    private View viewCancel;

    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, so the same view object is cast
        // and kept.
        view = Utils.findRequiredView(source, R.id.select, "field 'selectText' and method 'onClick'");
        target.selectText = Utils.castView(view, R.id.select, "field 'selectText'", TextView.class);
        viewSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.editText = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'editText'", EditText.class);
        // Only select and cancel are wired here; the fragment hooks up rubbish itself.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        if (target == null) {
            // The first call nulls target, so a repeat call ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.selectText = null;
        target.editText = null;

        viewSelect.setOnClickListener(null);
        viewSelect = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
