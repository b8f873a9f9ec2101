/*
 * Binds a CommonChooseWheel to its layout. It stores the single wheel in mWheel and routes the
 * confirm and cancel button clicks to the matching methods. unbind() removes both click listeners
 * and nulls the field, and a second call throws IllegalStateException because target is already
 * cleared.
 */
package com.talretro.app.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.wheelview.MyWheelView;

public class CommonChooseWheel_ViewBinding implements Unbinder {
    private CommonChooseWheel target;

    private View confirmButton;
    private View cancelButton;

    /**
     * Required lookups fail with a message naming the field or method when the id is not in the
     * source view.
     */
    public CommonChooseWheel_ViewBinding(final CommonChooseWheel target, View source) {
        this.target = target;

        target.mWheel = Utils.findRequiredViewAsType(source, R.id.wheel, "field 'mWheel'", MyWheelView.class);
        confirmButton = Utils.findRequiredView(source, R.id.confirm_button, "method 'confirm'");
        // Debouncing drops a rapid second tap, so the value is not reported twice.
        confirmButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        cancelButton = Utils.findRequiredView(source, R.id.cancel_button, "method 'cancel'");
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
    }

    @Override
    public void unbind() {
        CommonChooseWheel target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the other fields is what makes a repeated call fail the check
        // above.
        this.target = null;

        target.mWheel = null;

        confirmButton.setOnClickListener(null);
        confirmButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
