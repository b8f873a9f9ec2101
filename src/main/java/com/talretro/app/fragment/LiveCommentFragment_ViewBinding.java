/*
 * Wires the comment fragment's eight view fields to their views in the inflated layout, and routes
 * taps on the avatar, name, send and delete views to the fragment's onClick. Each clickable view
 * is also kept in a private field so unbind can detach its listener, and unbind nulls every
 * fragment field it set. A missing view id or a view of another type fails at lookup, when the
 * binding is constructed.
 */
package com.talretro.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveCommentFragment_ViewBinding implements Unbinder {
    private LiveCommentFragment target;

    /**
     * Views that carry click listeners, held only so that unbind can remove those listeners.
     */
    private View viewName;
    private View viewUserImage;
    private View viewDeleted;
    private View viewSendComment;

    public LiveCommentFragment_ViewBinding(final LiveCommentFragment target, View source) {
        this.target = target;

        View view;
        // The view is looked up once as a plain View, so the same reference serves the cast field,
        // the stored listener view and setOnClickListener.
        view = Utils.findRequiredView(source, R.id.user_image, "field 'draweeView' and method 'onClick'");
        target.draweeView = Utils.castView(view, R.id.user_image, "field 'draweeView'", SimpleDraweeView.class);
        viewUserImage = view;
        // A debouncing listener filters rapid repeat taps before forwarding the click to the
        // fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onClick'");
        target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
        viewName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without click handling are only found and cast.
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
        target.timeAgo = Utils.findRequiredViewAsType(source, R.id.time_ago, "field 'timeAgo'", TextView.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'content'", EditText.class);
        view = Utils.findRequiredView(source, R.id.send_comment, "field 'sendComment' and method 'onClick'");
        target.sendComment = Utils.castView(view, R.id.send_comment, "field 'sendComment'", TextView.class);
        viewSendComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.deleted, "field 'deleted' and method 'onClick'");
        target.deleted = Utils.castView(view, R.id.deleted, "field 'deleted'", TextView.class);
        viewDeleted = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target already cleared and throws, so unbind may run only once.
        LiveCommentFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.draweeView = null;
        target.name = null;
        target.remark = null;
        target.timeAgo = null;
        target.parentLayout = null;
        target.content = null;
        target.sendComment = null;
        target.deleted = null;

        // Clearing the listeners drops the references that the views hold to the fragment through
        // the anonymous listeners.
        viewUserImage.setOnClickListener(null);
        viewUserImage = null;
        viewName.setOnClickListener(null);
        viewName = null;
        viewSendComment.setOnClickListener(null);
        viewSendComment = null;
        viewDeleted.setOnClickListener(null);
        viewDeleted = null;
    }
}
