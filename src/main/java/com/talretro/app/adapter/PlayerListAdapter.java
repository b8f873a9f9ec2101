/*
 * Binds contestants to rows that show rank, real name, an optional ID line, vote count and avatar,
 * plus one status marker chosen by join status: waiting, running or ended.
 */
package com.talretro.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.fragment.live.PlayerListFragment;
import com.talretro.app.widget.FrequencyView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.live.OpenCampaign;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class PlayerListAdapter extends BaseQuickAdapter<OpenCampaign, BaseViewHolder> {

    public PlayerListAdapter(List<OpenCampaign> data, PlayerListFragment fragment) {
        super(R.layout.item_player_list, data);
    }

    /**
     * The rank is the adapter position plus one, so the first row reads 1 and any header above the
     * rows would shift every number.
     */
    @Override
    protected void convert(BaseViewHolder helper, final OpenCampaign item) {

        /**排名*/
        helper.setText(R.id.tv_number, (helper.getAdapterPosition() + 1) + "");
        /**真实姓名*/
        helper.setText(R.id.tv_name, item.getRealName());
        /**用户ID*/
        helper.setText(R.id.tv_user_code, TextUtils.isEmpty(item.getUserCode()) ? "" : "ID:" + item.getUserCode());
        /**票数*/
        helper.setText(R.id.tv_vote_number, item.getVoteNums() + "");
        /**图像*/
        SimpleDraweeView sdvHead = (SimpleDraweeView) helper.getView(R.id.sdv_head);
        ImageLoader2.getInstance().load(sdvHead, item.getPhoto(), true, R.mipmap.icon_mrtx);
        FrequencyView mFvShowing = (FrequencyView) helper.getView(R.id.fv_showing);
        TextView mTvEnd = (TextView) helper.getView(R.id.tv_end);
        TextView mTvWait = (TextView) helper.getView(R.id.tv_wait);
//        0-未开始, 1-进行中, 2-结束
        switch (item.getJoinStatus()) {
            // Each case sets all three markers because rows are recycled. A status outside 0 to 2
            // matches no case and leaves the markers as the previous binding left them.
            case 0:
                mTvWait.setVisibility(View.VISIBLE);
                mTvEnd.setVisibility(View.GONE);
                mFvShowing.setVisibility(View.GONE);
                break;
            case 1:
                mFvShowing.setVisibility(View.VISIBLE);
                // The frequency animation is started only in the running case. The other two cases
                // only hide the view.
                mFvShowing.start(600);
                mTvWait.setVisibility(View.GONE);
                mTvEnd.setVisibility(View.GONE);
                break;
            case 2:
                mTvEnd.setVisibility(View.VISIBLE);
                mTvWait.setVisibility(View.GONE);
                mFvShowing.setVisibility(View.GONE);
                break;
        }
    }
}
