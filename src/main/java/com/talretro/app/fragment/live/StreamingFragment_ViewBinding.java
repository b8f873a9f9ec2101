/*
 * Binds StreamingFragment's function views on top of the base binding. Each required view is
 * looked up, cast into the fragment's field where one exists, and wired to the fragment's onClick
 * through a debouncing listener. The music and setting views have no fragment field; they are kept
 * here only so that unbind can remove their listeners. unbind undoes all of this, then calls the
 * base unbind, and throws if it is called a second time.
 */
package com.talretro.app.fragment.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class StreamingFragment_ViewBinding extends LiveFragment_ViewBinding {
    /**
     * Non-null while bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private StreamingFragment target4;
    private View chatView;
    private View goodsView;
    private View beautyView;
    private View musicView;
    private View settingView;
    private View shareView;
    private View closeView;

    public StreamingFragment_ViewBinding(final StreamingFragment target, View source) {
        // The base binding handles the inherited views first.
        super(target, source);
        this.target4 = target;

        View view;
        // findRequiredView throws when the layout lacks the id, and the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.chatFunction, "field 'chatFunction' and method 'onClick'");
        target.chatFunction = Utils.castView(view, R.id.chatFunction, "field 'chatFunction'", ImageView.class);
        chatView = view;
        // The debouncing listener drops a click that arrives before the main thread has re-enabled
        // clicks after an earlier one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goodsFunction, "field 'goodsFunction' and method 'onClick'");
        target.goodsFunction = Utils.castView(view, R.id.goodsFunction, "field 'goodsFunction'", ImageView.class);
        goodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.beautyFunction, "field 'beautyFunction' and method 'onClick'");
        target.beautyFunction = Utils.castView(view, R.id.beautyFunction, "field 'beautyFunction'", ImageView.class);
        beautyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shareFunction, "field 'shareFunction' and method 'onClick'");
        target.shareFunction = Utils.castView(view, R.id.shareFunction, "field 'shareFunction'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.closeFunction, "field 'closeFunction' and method 'onClick'");
        target.closeFunction = Utils.castView(view, R.id.closeFunction, "field 'closeFunction'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The function layout is bound as a field only, with no click handler.
        target.funcionLayout = Utils.findRequiredViewAsType(source, R.id.funcionLayout, "field 'funcionLayout'", LinearLayout.class);
        // The music and setting views are bound only for their click listeners.
        view = Utils.findRequiredView(source, R.id.musicFunction, "method 'onClick'");
        musicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settingFunction, "method 'onClick'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }


    @Override
    public void unbind() {
        StreamingFragment target = target4;
        if (target == null) {
            // A second unbind ends up here because target4 is already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target4 is cleared before the views are released, so any later unbind call throws
        // instead of clearing twice.
        target4 = null;

        target.chatFunction = null;
        target.goodsFunction = null;
        target.beautyFunction = null;
        target.shareFunction = null;
        target.closeFunction = null;
        target.funcionLayout = null;
        // Listeners are removed before the view references are dropped, so the views no longer
        // call into the fragment.
        chatView.setOnClickListener(null);
        chatView = null;
        goodsView.setOnClickListener(null);
        goodsView = null;
        beautyView.setOnClickListener(null);
        beautyView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        musicView.setOnClickListener(null);
        musicView = null;
        settingView.setOnClickListener(null);
        settingView = null;

        // The base bindings are released last, in the reverse order of the constructor.
        super.unbind();
    }
}
