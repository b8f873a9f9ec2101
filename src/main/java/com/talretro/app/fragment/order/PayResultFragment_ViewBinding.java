/*
 * Binds the payment-result layout to the fragment's fields with ButterKnife's Utils. Clicks on the
 * close icon and the function button go to target.onClick through debouncing listeners. unbind,
 * allowed once, nulls the fields and detaches both listeners.
 */
package com.talretro.app.fragment.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class PayResultFragment_ViewBinding implements Unbinder {
    private PayResultFragment target;

    /**
     * Held only so unbind can clear the click listeners on these two views.
     */
    private View closeView;
    private View btnFunctionView;

    public PayResultFragment_ViewBinding(final PayResultFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field if the layout lacks this id or the view
        // there is not an ImageView.
        View view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views; the fragment sets their image and texts but they get no listener.
        target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_function, "field 'btnFunction' and method 'onClick'");
        target.btnFunction = Utils.castView(view, R.id.btn_function, "field 'btnFunction'", TextView.class);
        btnFunctionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a repeat call throws instead of clearing
        // again.
        PayResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.close = null;
        target.imgStatus = null;
        target.tvStatus = null;
        target.tvDesc = null;
        target.btnFunction = null;

        closeView.setOnClickListener(null);
        closeView = null;
        btnFunctionView.setOnClickListener(null);
        btnFunctionView = null;
    }
}
