/*
 * Shows a chat screen in a transparent dialog pinned to the bottom of the screen, full width and
 * half the screen tall, by adding an EaseChatFragment as a child into fl_chat_content.
 * onCreateView styles the window, sets the base height, inflates and binds the layout, then
 * setupChat copies this dialog's arguments into the child's bundle and registers two listeners on
 * it. The add-friend listener makes a Hyphenate contact call and then sends a follow request
 * through LiveApi. The menu listener grows or shrinks the window when the extend or emoji panels
 * toggle.
 */
package com.talretro.app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talretro.app.ChatHelper;
import com.talretro.app.R;
import com.talretro.app.model.CloseChatEvent;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.http.network.util.NetLog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.EaseChatPrimaryMenuBase;
import com.hyphenate.exceptions.HyphenateException;
import com.work.api.open.LiveApi;
import com.work.api.open.model.live.FollowReq;
import com.work.util.DensityUtil;
import com.work.util.ScreenUtil;

/**
 * 环信聊天fragment弹窗
 */
public class ChatDialogFragment extends DialogFragment {

	@BindView(R.id.tv_receiver_name) TextView tvReceiverName;

	/**
	 * Window styling comes before inflation because requestWindowFeature has to be called before
	 * the dialog's content is set.
	 */
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getDialog().getWindow().setGravity(Gravity.BOTTOM);
		getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);

		// Padding 0 gives exactly half the screen height, the base value that the panel toggles
		// compare against to tell whether a panel is open.
		setWindowHeight(0);

		View view = inflater.inflate(R.layout.dialog_chat, container);
		ButterKnife.bind(this, view);

		setupChat();
		return view;
	}

	/**
	 * Width matches the parent and height is half the screen height plus padding pixels; for
	 * example, a 1920 px screen with 82 dp at density 3 (246 px) gives 960 + 246 = 1206.
	 */
	private void setWindowHeight(int padding) {
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = ScreenUtil.getScreenHeight(getActivity()) / 2 + padding;
		getDialog().getWindow().setAttributes(params);
	}

	/**
	 * Back only dismisses, while close first posts a CloseChatEvent on the default EventBus so its
	 * subscribers are told the chat was closed, then dismisses.
	 */
	@OnClick({ R.id.iv_back, R.id.iv_close }) public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				dismiss();
				break;

			case R.id.iv_close:
				org.greenrobot.eventbus.EventBus.getDefault().post(new CloseChatEvent());
				dismiss();
				break;
		}
	}

	/**
	 * Needs non-null arguments; receiverNickname fills the title, and receiverId is read again on
	 * each add-friend click.
	 */
	private void setupChat() {
		tvReceiverName.setText(getArguments().getString("receiverNickname"));
		final EaseChatFragment fragment = new EaseChatFragment();
		Bundle bundle = new Bundle();
		fragment.setAddFriendListener(new EaseChatFragment.AddFriendListener() {
			@Override public void addOnClick() {
				// Accepts a pending invite if the flag is set, otherwise sends a contact request.
				// Either way a follow request is sent afterwards, once the contact call succeeded.
				if (ChatHelper.getInstance().hasNewInvite()) {
					try {
						EMClient.getInstance().contactManager().
								acceptInvitation(getArguments().getString("receiverId"));
						NetLog.log("接受好友请求");
						ChatHelper.getInstance().ensureContact(getArguments().getString("receiverId"));
					} catch (HyphenateException e) {
						// On a failed contact call the error message is toasted and the method
						// returns, so no follow request is sent.
						e.printStackTrace();
						Toast.makeText(getActivity(), String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
						return;
					}
				} else {
					try {
						EMClient.getInstance().contactManager().addContact(
								getArguments().getString("receiverId"), "感觉你很不错想和你交个朋友");
						NetLog.log("发送请求");
					} catch (HyphenateException e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
						return;
					}
				}
				// The follow request carries the current user's token, so ChatHelper must have a
				// current user when the add button is tapped.
				FollowReq req = new FollowReq();
				req.setToken(ChatHelper.getInstance().getCurrentUser().getToken());
				req.setUserId(getArguments().getString("receiverId"));
				LiveApi.getInstance().sendFollow(req, new ResponseListener() {
					@Override public void onResult(RequestWork requestWork, ResponseWork responseWork) {
						if (responseWork.isSuccess()){

						}
					}
				});
			}
		});
		// The invite flag is cleared once the chat is set up, so a later add-friend click takes
		// the accept branch only if the flag is set again after this point.
		ChatHelper.getInstance().setHasNewInvite(false);
		// chatType is fixed at 1 and isFriend defaults to false when the caller did not pass it;
		// every other value is passed through unchanged, null if absent.
		bundle.putInt("chatType", 1);
		bundle.putBoolean("isFriend", getArguments().getBoolean("isFriend", false));
		bundle.putString("receiverId", getArguments().getString("receiverId"));
		bundle.putString("receiverNickname", getArguments().getString("receiverNickname"));
		bundle.putString("receiverPhoto", getArguments().getString("receiverPhoto"));
		bundle.putString("receiverRemark", getArguments().getString("receiverRemark"));
		bundle.putString("userId", getArguments().getString("userId"));
		bundle.putString("userNickname", getArguments().getString("userNickname"));
		bundle.putString("userPhoto", getArguments().getString("userPhoto"));
		bundle.putString("userRemark", getArguments().getString("userRemark"));
		fragment.setArguments(bundle);
		getChildFragmentManager().beginTransaction().add(R.id.fl_chat_content, fragment).commit();
		fragment.setChatPrimaryMenuListener(new EaseChatPrimaryMenuBase.EaseChatPrimaryMenuListener() {
			@Override public void onSendBtnClicked(String content) {

			}

			@Override public void onToggleVoiceBtnClicked() {

			}

			@Override public void onToggleExtendClicked() {
				// If the window is at the base height, opening the extend panel adds 82 dp; any
				// other height, including one raised by the emoji panel, resets it to the base.
				if (getDialog().getWindow().getAttributes().height == ScreenUtil.getScreenHeight(getActivity()) / 2) {
					setWindowHeight(DensityUtil.dp2px(getContext(), 82));
				} else {
					setWindowHeight(0);
				}
			}

			@Override public void onToggleEmojiconClicked() {
				// Same toggle as the extend panel but with 170 dp, so a 1920 px screen at density
				// 3 goes from 960 to 960 + 510 = 1470.
				if (getDialog().getWindow().getAttributes().height == ScreenUtil.getScreenHeight(getActivity()) / 2) {
					setWindowHeight(DensityUtil.dp2px(getContext(), 170));
				} else {
					setWindowHeight(0);
				}
			}

			@Override public void onEditTextClicked() {

			}

			@Override public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
				return false;
			}
		});
	}
}
