/*
 * Shows a gift ranking list. Each row has a rank marker, an avatar, a nickname, the gift amount
 * and a follow toggle, and tapping the row opens that user's home. The rank comes from the row's
 * adapter position, so the list must already be in rank order. Follow and cancel requests go
 * through LiveApi with this adapter as listener, and their results go to the activity given at
 * construction.
 */
package com.talretro.app.adapter;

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
import com.work.api.open.model.client.live.OpenGiftRecord;
import com.work.api.open.model.live.CancelFollowReq;
import com.work.api.open.model.live.FollowReq;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

/**
 * 直播礼物榜
 */
public class GiftRankAdapter extends BaseQuickAdapter<OpenGiftRecord, BaseViewHolder> implements ResponseListener {
    private BaseActivity activity;
    /**
     * Set through setMode and read when the amount is bound. It defaults to 0.
     */
    private int mode;

    public GiftRankAdapter(List<OpenGiftRecord> data, BaseActivity activity) {
        super(R.layout.adapter_live_gift_record, data);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, final OpenGiftRecord item) {
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.openUserHome(mContext, item.getUserId());
            }
        });
        ImageView iconNumber = (ImageView) helper.getView(R.id.number_icon);
        TextView number = (TextView) helper.getView(R.id.number);
        SimpleDraweeView icon = (SimpleDraweeView) helper.getView(R.id.icon);
        TextView name = (TextView) helper.getView(R.id.name);
        TextView amount = (TextView) helper.getView(R.id.amount);
        final DrawableTextView follow = (DrawableTextView) helper.getView(R.id.follow);

        // Positions 0 to 2 show the first, second and third place images and hide the number. Any
        // later position shows its 1-based rank, so position 5 shows "6".
        if (helper.getAdapterPosition() == 0) {
            iconNumber.setVisibility(View.VISIBLE);
            number.setVisibility(View.GONE);
            iconNumber.setImageResource(R.mipmap.my_icon_one_nor);
        } else if (helper.getAdapterPosition() == 1) {
            iconNumber.setVisibility(View.VISIBLE);
            number.setVisibility(View.GONE);
            iconNumber.setImageResource(R.mipmap.my_icon_two_nor);
        } else if (helper.getAdapterPosition() == 2) {
            iconNumber.setVisibility(View.VISIBLE);
            number.setVisibility(View.GONE);
            iconNumber.setImageResource(R.mipmap.my_icon_three_nor);
        } else {
            iconNumber.setVisibility(View.GONE);
            number.setVisibility(View.VISIBLE);
            number.setText(String.valueOf(helper.getAdapterPosition() + 1));
        }

        ImageLoader2.getInstance().load(icon, item.getPhoto(), true);
        name.setText(item.getNickName());
        if (mode == 1)
            amount.setText("" + item.getGiftAmount());
        else
            amount.setText("" + item.getGiftAmount());

        // The current user's own row uses INVISIBLE rather than GONE, so the button keeps its
        // space in the layout. getCurrentUser must not be null here.
        follow.setVisibility(activity.getCurrentUser().getUserId().equals(item.getUserId()) ? View.INVISIBLE : View.VISIBLE);
        // Status 1 counts as followed and gets the followed icon. Any other value gets the other
        // icon.
        int focusStatus = item.getFocusStatus();
        follow.setText(focusStatus == 1 ? "" : "");
        follow.setTopImage(focusStatus == 1 ? R.mipmap.icon_guanzhu_s : R.mipmap.personal_list_icon_yiguanzhu);
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 2 sends a follow and flips the item to 1. Anything else sends a cancel
                // and flips the item to 2. The button changes before the response arrives.
                if (item.getFocusStatus() == 2) {
                    FollowReq req = new FollowReq();
                    req.setToken(activity.getToken2());
                    req.setUserId(item.getUserId());
                    LiveApi.getInstance().sendFollow(req, GiftRankAdapter.this);
                    item.setFocusStatus(1);
                    follow.setText("");
                    follow.setTopImage(R.mipmap.icon_guanzhu_s);
                } else {
                    CancelFollowReq req = new CancelFollowReq();
                    req.setToken(activity.getToken2());
                    req.setUserId(item.getUserId());
                    LiveApi.getInstance().sendCancelFollow(req, GiftRankAdapter.this);
                    item.setFocusStatus(2);
                    follow.setText("");
                    follow.setTopImage(R.mipmap.personal_list_icon_yiguanzhu);
                }
            }
        });
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Follow and cancel responses are forwarded to the owning activity.
     */
    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) {
        activity.onResult(requestWork, responseWork);
    }
}
