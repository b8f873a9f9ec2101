/*
 * Attaches a ChooseDateWheel to a layout view. It fills the year, month and day wheel fields from
 * the first, second and third wheel ids and routes the confirm and cancel buttons to the methods
 * of the same names. The button views are kept so that unbind() can detach their listeners after
 * it nulls the wheel fields. Calling unbind() twice throws IllegalStateException.
 */
package com.talretro.app.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.wheelview.MyWheelView;

public class ChooseDateWheel_ViewBinding implements Unbinder {
    private ChooseDateWheel target;

    private View confirmButton;
    private View cancelButton;

    /**
     * A lookup fails with an error naming the field or method when its id is absent from the
     * source view.
     */
    public ChooseDateWheel_ViewBinding(final ChooseDateWheel target, View source) {
        this.target = target;

        target.yearWheel = Utils.findRequiredViewAsType(source, R.id.first_wheel, "field 'yearWheel'", MyWheelView.class);
        target.monthWheel = Utils.findRequiredViewAsType(source, R.id.second_wheel, "field 'monthWheel'", MyWheelView.class);
        target.dayWheel = Utils.findRequiredViewAsType(source, R.id.third_wheel, "field 'dayWheel'", MyWheelView.class);
        confirmButton = Utils.findRequiredView(source, R.id.confirm_button, "method 'confirm'");
        // Debounced, so a quick second tap does not run confirm() again.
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
        ChooseDateWheel target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so any later unbind() fails the check above.
        this.target = null;

        target.yearWheel = null;
        target.monthWheel = null;
        target.dayWheel = null;

        confirmButton.setOnClickListener(null);
        confirmButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
