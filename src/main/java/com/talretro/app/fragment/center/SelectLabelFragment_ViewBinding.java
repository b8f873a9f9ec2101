/*
 * Wires SelectLabelFragment's annotated view fields and click handlers to the views of its
 * inflated layout, and undoes that on unbind. The constructor looks up each view by id with
 * Butterknife's required lookups, which throw when a view is missing or of the wrong type. Both
 * option rows are routed to onViewClicked through debouncing listeners. unbind nulls the fields,
 * detaches the listeners and can run only once.
 */
package com.talretro.app.fragment.center;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.FlowLayout;

public class SelectLabelFragment_ViewBinding implements Unbinder {
    private SelectLabelFragment target;

    /**
     * Kept only so that unbind can remove the click listeners from these rows.
     */
    private View boyOptionView;
    private View girlOptionView;

    public SelectLabelFragment_ViewBinding(final SelectLabelFragment target, View source) {
        this.target = target;

        View view;
        target.tvHasBeSelected = Utils.findRequiredViewAsType(source, R.id.tv_has_be_selected, "field 'tvHasBeSelected'", TextView.class);
        target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
        target.rbBoy = Utils.findRequiredViewAsType(source, R.id.rb_boy, "field 'rbBoy'", RadioButton.class);
        target.rbGirl = Utils.findRequiredViewAsType(source, R.id.rb_girl, "field 'rbGirl'", RadioButton.class);
        target.boyFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_appearance_boy_flowlayout, "field 'boyFlowLayout'", FlowLayout.class);
        target.flHasBeSelected = Utils.findRequiredViewAsType(source, R.id.fl_has_be_selected, "field 'flHasBeSelected'", FlowLayout.class);
        target.girlFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_appearance_girl_flowlayout, "field 'girlFlowLayout'", FlowLayout.class);
        target.proFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_professional_flowlayout, "field 'proFlowLayout'", FlowLayout.class);
        // Both rows call the same method, which tells them apart by view id;
        // DebouncingOnClickListener drops a click that comes too soon after the previous one.
        view = Utils.findRequiredView(source, R.id.rl_boy, "method 'onViewClicked'");
        boyOptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_girl, "method 'onViewClicked'");
        girlOptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields, so a second unbind throws instead of working on
        // a half-cleared fragment.
        SelectLabelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHasBeSelected = null;
        target.rgSex = null;
        target.rbBoy = null;
        target.rbGirl = null;
        target.boyFlowLayout = null;
        target.flHasBeSelected = null;
        target.girlFlowLayout = null;
        target.proFlowLayout = null;

        boyOptionView.setOnClickListener(null);
        boyOptionView = null;
        girlOptionView.setOnClickListener(null);
        girlOptionView = null;
    }
}
