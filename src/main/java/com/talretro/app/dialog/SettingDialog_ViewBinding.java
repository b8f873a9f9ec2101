/*
 * Binds SettingDialog's three TextView fields and attaches all five option views to its shared
 * onClick through debouncing listeners; flash and mute get only a listener, no field. unbind
 * removes each listener and nulls the fields.
 */
package com.talretro.app.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class SettingDialog_ViewBinding implements Unbinder {
    private SettingDialog target;

    private View viewFlip;

    private View viewClear;

    private View viewSubtitle;

    private View viewFlash;

    private View viewMute;

    public SettingDialog_ViewBinding(final SettingDialog target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field cast and the listener, and it throws if the id is
        // missing or the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.flip, "field 'flip' and method 'onClick'");
        target.flip = Utils.castView(view, R.id.flip, "field 'flip'", TextView.class);
        viewFlip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed through so onClick can switch on its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
        target.clear = Utils.castView(view, R.id.clear, "field 'clear'", TextView.class);
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.subtitle, "field 'subtitle' and method 'onClick'");
        target.subtitle = Utils.castView(view, R.id.subtitle, "field 'subtitle'", TextView.class);
        viewSubtitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // SettingDialog has no field for flash or mute, so only the view reference is kept here so
        // unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.flash, "method 'onClick'");
        viewFlash = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mute, "method 'onClick'");
        viewMute = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingDialog target = this.target;
        // target is nulled first, so a second unbind throws instead of running on cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flip = null;
        target.clear = null;
        target.subtitle = null;

        // Each listener is removed so none of the five views keeps a reference to the dialog.
        viewFlip.setOnClickListener(null);
        viewFlip = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewSubtitle.setOnClickListener(null);
        viewSubtitle = null;
        viewFlash.setOnClickListener(null);
        viewFlash = null;
        viewMute.setOnClickListener(null);
        viewMute = null;
    }
}
