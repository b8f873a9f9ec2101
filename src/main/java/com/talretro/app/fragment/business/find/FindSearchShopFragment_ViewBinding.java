/*
 * Butter Knife binding for FindSearchShopFragment. The constructor stores the search box, title
 * bar and list container in the fragment's fields and routes back and send_search clicks to
 * onClick. unbind clears them and throws if called twice.
 */
package com.talretro.app.fragment.business.find;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class FindSearchShopFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind sees this and throws.
     */
    private FindSearchShopFragment target;
    private View backView;
    private View sendSearchView;

    public FindSearchShopFragment_ViewBinding(final FindSearchShopFragment target, View source) {
        this.target = target;
        View view;
        // Each required lookup throws if the id is missing or has the wrong type, naming the field
        // in the message.
        target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
        target.homeTitleLayout = Utils.findRequiredViewAsType(source, R.id.home_title_layout, "field 'homeTitleLayout'", RelativeLayout.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.LinearLayout, "field 'linearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        this.backView = view;
        // Debouncing drops a click that arrives before the main thread has finished the previous
        // one, so one tap starts one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_search, "method 'onClick'");
        this.sendSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FindSearchShopFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.searchContent = null;
        target.homeTitleLayout = null;
        target.linearLayout = null;
        // Listeners are removed so the views stop referencing the fragment.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.sendSearchView.setOnClickListener(null);
        this.sendSearchView = null;
    }
}
