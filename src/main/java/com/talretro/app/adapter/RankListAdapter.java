/*
 * Binds ranked contestants to rows that show a rank badge, real name, an optional ID line, total
 * votes, an avatar and per-stage vote columns. Tapping the checked area toggles a detail radio
 * button and the bottom vote layout in opposite directions; this changes only the views, never the
 * data.
 */
package com.talretro.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.fragment.live.RankListFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.live.OpenCampaign;
import com.work.api.open.model.client.live.OpenVotes;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class RankListAdapter extends BaseQuickAdapter<OpenCampaign, BaseViewHolder> {

    public RankListAdapter(List<OpenCampaign> data, RankListFragment fragment) {
        super(R.layout.item_rank_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OpenCampaign item) {
        // The rank comes from getRowNum, not the row position, so it follows the server's
        // ordering. Ranks 1, 2 and 3 get the badge background.
        TextView tvNumber = (TextView) helper.getView(R.id.tv_number);
        /**排名*/
        if (item.getRowNum() == 1 || item.getRowNum() == 2 || item.getRowNum() == 3) {
            tvNumber.setBackgroundResource(R.mipmap.paiming01);
            helper.setText(R.id.tv_number, item.getRowNum() + "");
        } else {
            // Resource 0 clears the background, which a recycled row may still carry from a
            // top-three item.
            tvNumber.setBackgroundResource(0);
            helper.setText(R.id.tv_number, item.getRowNum() + "");
        }
        /**真实姓名*/
        helper.setText(R.id.tv_name, item.getRealName());
        /**用户ID*/
        helper.setText(R.id.tv_user_code, TextUtils.isEmpty(item.getUserCode()) ? "" : "ID:" + item.getUserCode());
        /**总票数*/
        helper.setText(R.id.tv_total_vote, item.getTotalVotes() + "");

        /**图像*/
        SimpleDraweeView sdvHead = (SimpleDraweeView) helper.getView(R.id.sdv_head);
        ImageLoader2.getInstance().load(sdvHead, item.getPhoto(), true, R.mipmap.icon_mrtx);
        // The stage list must not be null. Stage statuses 4 to 8 fill the five vote columns. A
        // missing stage leaves its column empty, and a repeated one overwrites it.
        helper.setText(R.id.tv_prelim, "");
        helper.setText(R.id.tv_semi, "");
        helper.setText(R.id.tv_semifinal, "");
        helper.setText(R.id.tv_final, "");
        helper.setText(R.id.tv_finals, "");
        // Example: a list with stage 4 at 120 votes and stage 6 at 80 fills the prelim and
        // semifinal columns and leaves the other three blank. Statuses outside 4 to 8 are skipped.
        for (OpenVotes openVotes : item.getLiveStageList()) {
            switch (openVotes.getStageStatus()) {
                case 4:
                    helper.setText(R.id.tv_prelim, openVotes.getVoteNums() + "");
                    break;
                case 5:
                    helper.setText(R.id.tv_semi, openVotes.getVoteNums() + "");
                    break;
                case 6:
                    helper.setText(R.id.tv_semifinal, openVotes.getVoteNums() + "");
                    break;
                case 7:
                    helper.setText(R.id.tv_final, openVotes.getVoteNums() + "");
                    break;
                case 8:
                    helper.setText(R.id.tv_finals, openVotes.getVoteNums() + "");
                    break;
            }
        }
        // Both views are captured as finals for the listener. The listener is replaced on every
        // bind, so it always acts on this row's views.
        final RadioButton detailButton = (RadioButton) helper.getView(R.id.rb_detail);
        final RelativeLayout bottomVoteLayout = (RelativeLayout) helper.getView(R.id.rl_bottom_vote);
        helper.getView(R.id.rl_checked).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked means collapsed: checking the button hides the bottom vote layout and
                // unchecking shows it. The toggle reads the button's own checked state, so no
                // field tracks it.
                if (detailButton.isChecked()) {
                    detailButton.setChecked(false);
                    bottomVoteLayout.setVisibility(View.VISIBLE);
                } else {
                    detailButton.setChecked(true);
                    bottomVoteLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
