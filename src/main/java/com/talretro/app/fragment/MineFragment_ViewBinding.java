/*
 * Wires a MineFragment to its layout. Six views are stored in fragment fields, and five views get
 * a debounced click listener that forwards to the fragment's onClick(View). Four of the clickable
 * views (go_to_login, tv_my_order, tv_my_home and tv_my_photo) are never stored on the fragment;
 * they are reachable only through this object's fields. unbind() uses those fields to remove the
 * listeners after it nulls the fragment fields.
 */
package com.talretro.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.TextViewBubble;
import com.facebook.drawee.view.SimpleDraweeView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind(), so a second unbind() throws IllegalStateException.
     */
    private MineFragment target;
    private View viewGoToMessage;
    private View viewGoToLogin;
    private View viewMyOrder;
    private View viewMyHome;
    private View viewMyPhoto;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", SimpleDraweeView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userNumber = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'userNumber'", TextView.class);
        target.userSummary = Utils.findRequiredViewAsType(source, R.id.user_summary, "field 'userSummary'", TextView.class);
        target.ivCJZX = Utils.findRequiredViewAsType(source, R.id.iv_cjzx, "field 'ivCJZX'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.go_to_message, "field 'goToMessage' and method 'onClick'");
        // goToMessage is the only clickable view that also fills a fragment field, so it is found
        // once and then cast to TextViewBubble.
        target.goToMessage = Utils.castView(view, R.id.go_to_message, "field 'goToMessage'", TextViewBubble.class);
        viewGoToMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The description mentions only the method, since no field depends on this view; the view
        // is kept only in viewGoToLogin for unbind().
        view = Utils.findRequiredView(source, R.id.go_to_login, "method 'onClick'");
        viewGoToLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_order, "method 'onClick'");
        viewMyOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_home, "method 'onClick'");
        viewMyHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_photo, "method 'onClick'");
        viewMyPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userImage = null;
        target.userName = null;
        target.userNumber = null;
        target.userSummary = null;
        target.ivCJZX = null;
        // Only the six fields set in the constructor are nulled; the four listener-only views
        // never had fragment fields.
        target.goToMessage = null;

        // Each listener captured target, so removing it stops these views from keeping the
        // fragment reachable.
        viewGoToMessage.setOnClickListener(null);
        viewGoToMessage = null;
        viewGoToLogin.setOnClickListener(null);
        viewGoToLogin = null;
        viewMyOrder.setOnClickListener(null);
        viewMyOrder = null;
        viewMyHome.setOnClickListener(null);
        viewMyHome = null;
        viewMyPhoto.setOnClickListener(null);
        viewMyPhoto = null;
    }
}
