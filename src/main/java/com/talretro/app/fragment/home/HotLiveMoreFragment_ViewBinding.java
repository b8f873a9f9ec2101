/*
 * Binds HotLiveMoreFragment's container and search field from the inflated view, and sends clicks
 * on the back and search icons to its onViewClicked. The constructor keeps both clickable views so
 * that unbind can remove their listeners and null the fragment's fields. unbind may run once; a
 * second call throws.
 */
package com.talretro.app.fragment.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class HotLiveMoreFragment_ViewBinding implements Unbinder {
    private HotLiveMoreFragment target;

    private View ivBackView;

    private View ivSearchView;

    public HotLiveMoreFragment_ViewBinding(final HotLiveMoreFragment target, View source) {
        this.target = target;

        View view;
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // Butter Knife's debouncing listener, so a rapid second tap does not call onViewClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_view) {
                target.onViewClicked(p_view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_view) {
                target.onViewClicked(p_view);
            }
        });
    }

    @Override
    public void unbind() {
        HotLiveMoreFragment target = this.target;
        // target is set to null just below, so a second unbind call is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContainer = null;
        target.searchContent = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
    }
}
