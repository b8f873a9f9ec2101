/*
 * Binds the six share-dialog views to ShareDialog's fields and sends each of their clicks to
 * ShareDialog.onClick, which switches on the view id. ButterKnife.bind(this, view) in
 * ShareDialog.onCreateView finds this class by name and runs its constructor. unbind undoes
 * everything the constructor set up.
 */
package com.talretro.app.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class ShareDialog_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private ShareDialog target;
    /**
     * Kept so that unbind can detach each view's click listener.
     */
    private View viewSina;
    private View viewWechat;
    private View viewPengyouquan;
    private View viewQq;
    private View viewQzone;
    private View viewCancel;

    /**
     * findRequiredView throws if the layout lacks an id, and castView throws if the view is not a
     * TextView, so a bad layout fails when the dialog is created, not on a later click.
     * DebouncingOnClickListener ignores further clicks until the main thread resets it, so a quick
     * double tap runs onClick only once.
     */
    public ShareDialog_ViewBinding(final ShareDialog target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.sina, "field 'sina' and method 'onClick'");
        target.sina = Utils.castView(view, R.id.sina, "field 'sina'", TextView.class);
        this.viewSina = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wechat, "field 'wechat' and method 'onClick'");
        target.wechat = Utils.castView(view, R.id.wechat, "field 'wechat'", TextView.class);
        this.viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pengyouquan, "field 'pengyouquan' and method 'onClick'");
        target.pengyouquan = Utils.castView(view, R.id.pengyouquan, "field 'pengyouquan'", TextView.class);
        this.viewPengyouquan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq, "field 'qq' and method 'onClick'");
        target.qq = Utils.castView(view, R.id.qq, "field 'qq'", TextView.class);
        this.viewQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qzone, "field 'qzone' and method 'onClick'");
        target.qzone = Utils.castView(view, R.id.qzone, "field 'qzone'", TextView.class);
        this.viewQzone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The cancel view uses its own local variable but is bound and routed the same way as the
        // other five.
        View view2 = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = Utils.castView(view2, R.id.cancel, "field 'cancel'", TextView.class);
        this.viewCancel = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because the first call set target to null.
     * Nulling the dialog's fields and the click listeners breaks the references between the views
     * and the dialog.
     */
    @Override
    public void unbind() {
        ShareDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.sina = null;
        target.wechat = null;
        target.pengyouquan = null;
        target.qq = null;
        target.qzone = null;
        target.cancel = null;
        this.viewSina.setOnClickListener(null);
        this.viewSina = null;
        this.viewWechat.setOnClickListener(null);
        this.viewWechat = null;
        this.viewPengyouquan.setOnClickListener(null);
        this.viewPengyouquan = null;
        this.viewQq.setOnClickListener(null);
        this.viewQq = null;
        this.viewQzone.setOnClickListener(null);
        this.viewQzone = null;
        this.viewCancel.setOnClickListener(null);
        this.viewCancel = null;
    }
}
