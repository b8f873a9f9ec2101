/*
 * Binds another user's live broadcasts into rows with a cover, a title, view, like and comment
 * counts, and a location. Like and comment taps go to OtherHomeFragment with the row's current
 * adapter position, and the share icon opens the fragment's share dialog. Tapping the cover opens
 * the live room.
 */
package com.talretro.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.fragment.homepage.OtherHomeFragment;
import com.talretro.app.navigation.AppHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.live.OpenLive;
import com.work.util.ScreenUtil;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

/**
 *
 * 他人-直播-首页
 */
public class OtherHomeLiveAdapter extends BaseQuickAdapter<OpenLive, BaseViewHolder> {
    private OtherHomeFragment fragment;

    public OtherHomeLiveAdapter(List<OpenLive> data, OtherHomeFragment fragment) {
        super(R.layout.item_live_other_home, data);
        this.fragment = fragment;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final OpenLive item) {
        SimpleDraweeView background = (SimpleDraweeView) helper.getView(R.id.recommend_live_bg);
        // The screen width is read from mContext on every bind. When the cover already has layout
        // params, its height is set in place to half that width.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) background.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth(mContext) / 2);
        } else {
            layoutParams.height = ScreenUtil.getScreenWidth(mContext) / 2;
        }
        ImageLoader2.getInstance().load(background, item.getImgUrl(), false, R.drawable.zhanweitu_half);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_watch_number, "" + item.getWatchCount());
        helper.setText(R.id.tv_thumb_up, "" + item.getZan());
        helper.setText(R.id.tv_comments, "" + item.getPl());
        // A null or empty area name shows as empty text.
        helper.setText(R.id.tv_location, TextUtils.isEmpty(item.getAreaName()) ? "" : item.getAreaName());

        helper.getView(R.id.tv_thumb_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, so the index matches the row's current
                // place in the list.
                fragment.praise(helper.getAdapterPosition(), item);
            }
        });
        helper.getView(R.id.tv_comments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.openLive(helper.getAdapterPosition(), item);
            }
        });

        final ImageView imageView = (ImageView) helper.getView(R.id.iv_share);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share icon view and the live's conversation id are both passed to
                // showShareDialog.
                fragment.showShareDialog(imageView, item.getConversationId());
            }
        });

        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the cover opens the room with the live's type, conversation id, cover
                // image, status and anchor category.
                AppHelper.openLiveRoom(mContext, item.getType(), item.getConversationId(), item.getImgUrl(), item.getStatus(), item.getAnchorCateType());
            }
        });
    }
}
