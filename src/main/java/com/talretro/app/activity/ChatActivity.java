/*
 * Opens a one-to-one chat by adding an EaseChatFragment built from the launching intent's extras,
 * under a title taken from the receiver's nickname. The fragment gets chat type 1, the friend
 * flag, and the id, nickname, photo and remark of both the receiver and the current user. Its
 * add-friend callback uses the Hyphenate contact manager, then sends a follow request to the live
 * API with getToken2 and the receiver id. Every contact call and the follow request target the
 * receiverId extra, so that extra must be set by whoever starts this screen.
 */
package com.talretro.app.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.talretro.app.ChatHelper;
import com.talretro.app.R;
import com.http.network.listener.ResponseListener;
import com.http.network.log.NetLog;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.exceptions.HyphenateException;
import com.work.api.open.LiveApi;
import com.work.api.open.model.live.FollowReq;

/**
 * 聊天对话框界面
 */
public class ChatActivity extends BaseActivity {

    @Override
    public boolean isTitleBarVisible() {
        return true;
    }

    @Override
    public void initViews() {
        super.initViews();

        setTitleText(getIntent().getStringExtra("receiverNickname"));

        EaseChatFragment chatFragment = new EaseChatFragment();
        chatFragment.setAddFriendListener(new EaseChatFragment.AddFriendListener() {
            @Override
            public void addOnClick() {

                // If ChatHelper reports a pending invite, it is accepted and the receiver is
                // recorded as a contact. Otherwise a new friend request is sent. A
                // HyphenateException on either path is shown to the user and ends the click.
                if (ChatHelper.getInstance().hasNewInvite()) {
                    try {
                        // ensureContact runs only after acceptInvitation returns without throwing;
                        // a failure skips both ensureContact and the follow request.
                        EMClient.getInstance().contactManager().acceptInvitation(getIntent().getStringExtra("receiverId"));
                        NetLog.debug("接受好友请求");
                        ChatHelper.getInstance().ensureContact(getIntent().getStringExtra("receiverId"));
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                        Toast.makeText(ChatActivity.this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    try {
                        // The fixed greeting string is sent with the friend request as its reason
                        // text.
                        EMClient.getInstance().contactManager().addContact(getIntent().getStringExtra("receiverId"), "感觉你很不错想和你交个朋友");
                        NetLog.debug("发送请求");
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                        Toast.makeText(ChatActivity.this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The follow request is sent on both paths, once the contact call above
                // succeeded.
                FollowReq req = new FollowReq();
                req.setToken(getToken2());
                req.setUserId(getIntent().getStringExtra("receiverId"));
                // The listener inspects only isSuccess, and neither outcome changes the screen or
                // the contact state.
                LiveApi.getInstance().sendFollow(req, new ResponseListener() {
                    @Override
                    public void onResult(RequestWork requestWork, ResponseWork responseWork) {
                        if (responseWork.isSuccess()) {
                        }
                    }
                });
            }
        });
        // The flag is cleared while the screen is built, but addOnClick reads it only at click
        // time, so the accept path runs only if ChatHelper sets the flag again in between.
        ChatHelper.getInstance().setHasNewInvite(false);

        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 1);
        // A missing isFriend extra becomes false, while missing string extras are put into the
        // bundle as null.
        bundle.putBoolean("isFriend", getIntent().getBooleanExtra("isFriend", false));
        bundle.putString("receiverId", getIntent().getStringExtra("receiverId"));
        bundle.putString("receiverNickname", getIntent().getStringExtra("receiverNickname"));
        bundle.putString("receiverPhoto", getIntent().getStringExtra("receiverPhoto"));
        bundle.putString("receiverRemark", getIntent().getStringExtra("receiverRemark"));
        bundle.putString("userId", getIntent().getStringExtra("userId"));
        bundle.putString("userNickname", getIntent().getStringExtra("userNickname"));
        bundle.putString("userPhoto", getIntent().getStringExtra("userPhoto"));
        bundle.putString("userRemark", getIntent().getStringExtra("userRemark"));

        // Arguments are set before the transaction below, because a fragment's arguments cannot be
        // replaced once it has been added and its state saved.
        chatFragment.setArguments(bundle);
        // 加载Fragment
        getSupportFragmentManager().beginTransaction().add(R.id.fl_chat_content, chatFragment).commit();
    }
}
