/*
 * Binds each evaluation record to a comment row: avatar, nickname, remark text, relative time, an
 * optional delete label and an optional preview of one reply. Taps on the remark or on the delete
 * label go to the SelectCallback set through setListener. Taps on the avatar, the name and the
 * reply preview navigate directly, using the host fragment passed to the constructor. That
 * fragment also supplies the current user, whose id decides whether the delete label shows.
 */
package com.talretro.app.fragment.center;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adapter.library.recycler.base.BaseRecyclerAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.fragment.CommentPanel;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.LiveCommentFragment;
import com.talretro.app.fragment.home.SelectCallback;
import com.talretro.app.navigation.AppHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.live.OpenEvaluate;
import com.work.util.TextStyles;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class CommentAdapter extends BaseRecyclerAdapter<OpenEvaluate, BaseViewHolder> {

    /**
     * Receives row actions. It stays null until setListener is called, and while it is null,
     * remark and delete taps do nothing.
     */
    private SelectCallback listener;

    /**
     * Host page, used for the logged-in user's id and for opening the reply detail page. convert
     * reads its user's id for every row, so it must be non-null and have a user.
     */
    private BaseFragment fragment;

    public CommentAdapter(List<OpenEvaluate> datas, BaseFragment fragment) {
        super(R.layout.item_popup_comment, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OpenEvaluate item) {
        SimpleDraweeView userImage = (SimpleDraweeView) helper.getView(R.id.user_image);
        ImageLoader2.getInstance().load(userImage, item.getPhoto(), true);
        TextView nameView = (TextView) helper.getView(R.id.name);
        TextView remarkView = (TextView) helper.getView(R.id.remark);
        remarkView.setText(item.getRemark());
        nameView.setText(item.getNickName());
        remarkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {

                    // Action code 0 marks a remark tap. The position is read when the tap happens,
                    // so it reflects the row's current place even if items were inserted or
                    // removed after binding.
                    listener.onSelect(item, helper.getAdapterPosition(), 0);
                }
            }
        });

        helper.setText(R.id.time_ago, CommentPanel.formatReplyTime(item.getMinNum()));
        TextView deletedView = (TextView) helper.getView(R.id.deleted);
        // Rows are recycled, so both branches are needed: the else branch hides a delete label
        // that an earlier binding of this view may have shown. The comparison calls equals on the
        // row's user id, so that id must not be null.
        if (item.getUserId().equals(fragment.getUser().getUserId())) {
            deletedView.setVisibility(View.VISIBLE);
            deletedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Action code 1 marks a delete request; the listener carries it out, not
                        // this adapter.
                        listener.onSelect(item, helper.getAdapterPosition(), 1);
                    }
                }
            });
        } else {
            deletedView.setVisibility(View.GONE);
        }

        userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.openUserHome(mContext, item.getUserId());
            }
        });
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.openUserHome(mContext, item.getUserId());
            }
        });

        LinearLayout detailLayout = (LinearLayout) helper.getView(R.id.detail_linear);

        OpenEvaluate detail = item.getChild();
        // Only the single child reply is previewed. A row without one hides the whole preview
        // block, which recycling could otherwise leave visible.
        if (detail == null) {
            detailLayout.setVisibility(View.GONE);
        } else {
            detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    // The whole parent evaluation, not just the child, is passed to the detail
                    // page under the key "model".
                    args.putSerializable("model", item);
                    fragment.openPage(LiveCommentFragment.class, args);
                }
            });
            detailLayout.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            // When the child's referenced nickname equals the parent's nickname, the prefix is
            // just "replier:". Otherwise it becomes "replier回复author:" and only the 回复 (reply)
            // word is colored. For example, replier "A" and author "B" give "A回复B:" with
            // startIndex 1 and endIndex 3, so characters 1 to 3 are colored.
            if (item.getNickName().equals(detail.getRefNickName())) {
                helper.setText(R.id.reply_name, sb.append(detail.getNickName() + ":").toString());
            } else {
                sb.append(detail.getNickName());
                int startIndex = sb.length();
                sb.append("回复");
                int endIndex = sb.length();
                sb.append(item.getNickName()).append(":");
                helper.setText(R.id.reply_name, TextStyles.colorRange(sb.toString(), mContext.getResources().getColor(R.color.text_black), startIndex, endIndex));
            }
            helper.setText(R.id.reply_content, detail.getRemark());
        }
    }

    public void setListener(SelectCallback listener) {
        this.listener = listener;
    }
}
