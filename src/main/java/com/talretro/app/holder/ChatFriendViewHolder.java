/*
 * Shows one friend row in a chat friend list: avatar, name and pinyin text, with a delete button
 * and a clickable content area. Clicks are reported as the row's adapter position to listeners
 * supplied through the two setters; either listener may be absent, in which case that click is
 * ignored.
 */
package com.talretro.app.holder;

import com.talretro.app.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.model.ChatFriendInfo;
import com.talretro.app.widget.StateButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.pelrono.ui.ImageLoader2;

public class ChatFriendViewHolder extends BaseViewHolder<ChatFriendInfo> {
    @BindView(R.id.item_friend_header)
    SimpleDraweeView itemFriendHeader;
    @BindView(R.id.item_friend_name)
    TextView itemFriendName;
    @BindView(R.id.item_friend_desc)
    TextView itemFriendDesc;
    @BindView(R.id.item_friend_del)
    StateButton itemFriendDel;
    @BindView(R.id.item_friend_content)
    LinearLayout itemFriendContent;

    /**
     * Both listeners are read at click time rather than at bind, so a listener set after setData
     * still receives clicks.
     */
    private DeleteListener deleteListener;
    private ContentClickListener contentListener;

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setContentClickListener(ContentClickListener contentListener) {
        this.contentListener = contentListener;
    }

    protected ChatFriendViewHolder() {
        super(null);
    }

    @Override
    public void setData(ChatFriendInfo data) {
        ImageLoader2.getInstance().load(itemFriendHeader,data.getHeader(),true);
        itemFriendName.setText(data.getName());
        // The secondary line shows the friend's pinyin, not a separate description field.
        itemFriendDesc.setText(data.getPinyin());

        // Listeners are replaced on every bind; getAdapterPosition is taken when clicked, so the
        // reported position stays current after rows above are removed.
        itemFriendDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete(getAdapterPosition());
                }
            }
        });
        itemFriendContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentListener != null) {
                    contentListener.onContentClick(getAdapterPosition());
                }
            }
        });
    }

    public interface DeleteListener {
        void onDelete(int position);
    }

    public interface ContentClickListener {
        void onContentClick(int position);
    }
}
