/*
 * Binds live sessions to cards that show a cover image, a title, watch, like and comment counts,
 * and an optional area label. The cover's height is reset to half the screen width on every bind.
 * Tapping the cover passes the item's type, conversation id, cover URL, status and anchor category
 * to AppHelper.openLiveRoom.
 */
package com.talretro.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.fragment.homepage.PersonalInfoFragment;
import com.talretro.app.navigation.AppHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.live.OpenLive;
import com.work.util.ScreenUtil;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class LiveHomeAdapter2 extends BaseQuickAdapter<OpenLive, BaseViewHolder> {
    private PersonalInfoFragment fragment;

    public LiveHomeAdapter2(List<OpenLive> data, PersonalInfoFragment fragment) {
        super(R.layout.item_live_home, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OpenLive item) {

        SimpleDraweeView bgImg = (SimpleDraweeView) helper.getView(R.id.recommend_live_bg);
        // Existing layout params are reused when present, so any other RelativeLayout rules on the
        // cover are kept. New params are created only when there are none. On a screen 1080 pixels
        // wide the height becomes 540.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bgImg.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth(mContext) / 2);
        } else {
            params.height = ScreenUtil.getScreenWidth(mContext) / 2;
        }
        bgImg.setLayoutParams(params);
        ImageLoader2.getInstance().load(bgImg, item.getCoverUrl(), false, R.drawable.zhanweitu_half);
        helper.setText(R.id.tv_title, item.getTitle());
        // Each count is concatenated with an empty string so setText receives text rather than a
        // bare int.
        helper.setText(R.id.tv_watch_number, item.getAllWatchCount() + "");
        helper.setText(R.id.tv_thumb_up, item.getPraiseNum() + "");
        helper.setText(R.id.tv_comments, item.getEveluateNum() + "");
        LinearLayout layoutState = (LinearLayout) helper.getView(R.id.layout_state);
        // A null or empty area hides the whole state layout. Both branches set visibility because
        // a recycled row may hold the other state.
        if (TextUtils.isEmpty(item.getAreaFullName())) {
            layoutState.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.live_state, item.getAreaFullName());
            layoutState.setVisibility(View.VISIBLE);
        }
        bgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.openLiveRoom(LiveHomeAdapter2.this.mContext, item.getType(), item.getConversationId(), item.getCoverUrl(), item.getStatus(), item.getAnchorCateType());
            }
        });
    }

}
