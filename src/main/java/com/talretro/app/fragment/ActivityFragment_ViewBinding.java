/*
 * Binds the views in ActivityFragment's layout to its fields and routes both month arrows to its
 * onClick. Each lookup fails with a message naming the field when the view is absent or has
 * another type. The two arrow views are kept so unbind can detach their listeners.
 */
package com.talretro.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.calendar.CalendarDateView;
import com.talretro.app.widget.calendar.CalendarLayout;

public class ActivityFragment_ViewBinding implements Unbinder {
    private ActivityFragment target;

    private View lastMonthView;
    private View nextMonthView;

    public ActivityFragment_ViewBinding(final ActivityFragment target, View source) {
        this.target = target;

        View view;
        target.calendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'calendarDateView'", CalendarDateView.class);
        view = Utils.findRequiredView(source, R.id.lastMonth, "field 'lastMonth' and method 'onClick'");
        target.lastMonth = Utils.castView(view, R.id.lastMonth, "field 'lastMonth'", ImageView.class);
        lastMonthView = view;
        // Clicks pass through ButterKnife's debouncing listener before they reach target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        view = Utils.findRequiredView(source, R.id.nextMonth, "field 'nextMonth' and method 'onClick'");
        target.nextMonth = Utils.castView(view, R.id.nextMonth, "field 'nextMonth'", ImageView.class);
        nextMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first; a second unbind finds null and
        // throws.
        ActivityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment release its views.
        target.calendarDateView = null;
        target.lastMonth = null;
        target.date = null;
        target.nextMonth = null;
        target.calendarLayout = null;

        // Detaching the listeners drops the anonymous classes' hold on the fragment they captured.
        lastMonthView.setOnClickListener(null);
        lastMonthView = null;
        nextMonthView.setOnClickListener(null);
        nextMonthView = null;
    }
}
