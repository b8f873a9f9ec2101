/*
 * Lists followers or followed users, each with an avatar, a nickname, a follow toggle and either a
 * live indicator or a signature. A tap on the toggle sends a follow or cancel request through
 * LiveApi. The item and button change at once, without waiting for the reply, and the response is
 * handed to the hosting BaseActivity's onResult. Tapping a row opens that user's home page.
 */
package com.talretro.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.widget.DrawableTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenFans;
import com.work.api.open.model.live.CancelFollowReq;
import com.work.api.open.model.live.FollowReq;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

/**
 * 粉丝/关注
 */
public class FansAdapter extends BaseQuickAdapter<OpenFans, BaseViewHolder> implements ResponseListener {
    /**
     * Must be a BaseActivity, because convert and onResult both cast it. Any other Context throws
     * ClassCastException.
     */
    private Context context;

    public FansAdapter(List<OpenFans> data, Context context) {
        super(R.layout.adapter_live_fans, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, final OpenFans item) {
        SimpleDraweeView image = (SimpleDraweeView) helper.getView(R.id.icon);
        ImageLoader2.getInstance().load(image, item.getHeadImageUrl(), true);

        helper.setText(R.id.name, item.getNickName());

        int focusStatus = item.getFocusStatus();
        final DrawableTextView followView = (DrawableTextView) helper.getView(R.id.follow);
        // Focus status 1 shows the followed icon, and any other value shows the other icon.
        followView.setTopImage(focusStatus == 1 ? R.mipmap.icon_guanzhu_s : R.mipmap.personal_list_icon_yiguanzhu);

        helper.setText(R.id.follow, focusStatus == 1 ? "" : "");

        final BaseActivity activity = (BaseActivity) context;
        // The button's visibility is set only when requireLogin returns true. It is hidden on the
        // current user's own row and shown on all others.
        if (activity.requireLogin()) {
            followView.setVisibility(
                    item.getUserId().equals(activity.getCurrentUser().getUserId())
                            ? View.GONE : View.VISIBLE
            );
        }

        followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 2 sends a follow and flips the item to 1. Any other status sends a cancel
                // and flips the item to 2. Item and button change before the request returns, so a
                // second tap toggles straight back.
                if (item.getFocusStatus() == 2) {
                    FollowReq req = new FollowReq();
                    req.setToken(activity.getToken2());
                    req.setUserId(item.getUserId());
                    LiveApi.getInstance().sendFollow(req, FansAdapter.this);
                    item.setFocusStatus(1);
                    followView.setText("");
                    followView.setTopImage(R.mipmap.icon_guanzhu_s);
                } else {
                    CancelFollowReq req = new CancelFollowReq();
                    req.setToken(activity.getToken2());
                    req.setUserId(item.getUserId());
                    LiveApi.getInstance().sendCancelFollow(req, FansAdapter.this);
                    item.setFocusStatus(2);
                    followView.setText("");
                    followView.setTopImage(R.mipmap.personal_list_icon_yiguanzhu);
                }
            }
        });

        TextView textView = (TextView) helper.getView(R.id.remark);
        ImageView icon = (ImageView) helper.getView(R.id.play);
        // Live status 1 shows the play icon and sets the remark to red, empty text. Any other
        // status shows the signature in grey.
        if (item.getLiveStatus() == 1) {
            icon.setVisibility(View.VISIBLE);
            textView.setTextColor(ContextCompat.getColor(activity, R.color.red_error));
            textView.setText("");
        } else {
            icon.setVisibility(View.GONE);
            textView.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
            textView.setText(item.getSignautre());
        }
        // The remark is hidden whenever its final text is empty. That covers both a live user and
        // a missing signature.
        textView.setVisibility(TextUtils.isEmpty(textView.getText().toString()) ? View.GONE : View.VISIBLE);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.openUserHome(context, item.getUserId());
            }
        });
    }

    /**
     * Results of follow and cancel requests are passed on to the activity supplied as context.
     */
    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) {
        ((BaseActivity) context).onResult(requestWork, responseWork);
    }
}
