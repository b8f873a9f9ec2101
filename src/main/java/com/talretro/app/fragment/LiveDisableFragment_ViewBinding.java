/*
 * Binds the close and phone views of the notice fragment, forwards their taps to its onClick, and
 * undoes both on unbind. The two clickable views are kept in fields because unbind needs them to
 * clear the listeners after the fragment's own fields are nulled.
 */
package com.talretro.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class LiveDisableFragment_ViewBinding implements Unbinder {
    private LiveDisableFragment target;

    private View viewClose;
    private View viewPhone;

    /**
     * Both lookups throw at construction if the layout lacks either id or holds another view type
     * there.
     */
    public LiveDisableFragment_ViewBinding(final LiveDisableFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
        viewClose = view;
        // Taps pass through a debouncing listener, so rapid repeats are filtered before onClick
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onClick'");
        target.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextView.class);
        viewPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Only one unbind is allowed. A second call sees the cleared target and throws.
        LiveDisableFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.close = null;
        target.phone = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
        viewPhone.setOnClickListener(null);
        viewPhone = null;
    }
}
