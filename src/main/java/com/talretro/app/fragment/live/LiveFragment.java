/*
 * Base for live-room screens, layered over its parent's room-info UI, that owns the chat socket
 * client, chat list, gift displays and like animation. connectChat creates one LiveChatClient per
 * stream and routes each socket callback either to a handler here or to an abstract hook for
 * subclasses (products, income, online players, end page, initial counts). Visitor and follow
 * counts are kept here and pushed to the room UI through bindRoomData. Full-screen gift GIFs play
 * from a queue one at a time, and the handlers check destroyed so that late socket or image
 * callbacks do nothing after teardown.
 */
package com.talretro.app.fragment.live;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.animation.open.AnimationBuilder;
import com.animation.open.Techniques;
import com.talretro.app.R;
import com.talretro.app.adapter.ChatMessageAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.LiveDisableFragment;
import com.talretro.app.widget.FlowLikeView;
import com.talretro.app.widget.live.SocketMode;
import com.talretro.app.widget.live.gift.GiftLinearLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.KeyboardUtil;
import com.work.util.ScreenUtil;
import com.work.util.ToastUtil;
import com.pelrono.android.FragmentManagerActivity;
import com.pelrono.ui.ImageLoader2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播的基类
 */
public abstract class LiveFragment extends RoomInfoFragment {
	/**
	 * Created in onInitValue; appendChatMessage skips messages until then.
	 */
	protected ChatMessageAdapter chatAdapter;
	@BindView(R.id.chatList)
	RecyclerView chatList;
	@BindView(R.id.giftList)
	GiftLinearLayout giftList;
	@BindView(R.id.gifGift)
	SimpleDraweeView gifGift;
	@BindView(R.id.chatBack)
	ImageView chatBack;
	@BindView(R.id.chatContent)
	EditText chatContent;
	@BindView(R.id.chatSend)
	TextView chatSend;
	@BindView(R.id.chatLayout)
	LinearLayout chatLayout;
	@BindView(R.id.likeView)
	FlowLikeView likeView;
	/**
	 * Set to this fragment in onInitView. The chat touch listener sends a like only when this is a
	 * VideoFragment.
	 */
	BaseFragment contentFragment;
	/**
	 * The view that opened the chat input. It is hidden while the input is shown and made visible
	 * again by hideChatInput, so hideChatInput expects showChatInput to have set it.
	 */
	View chatInputView;

	/**
	 * Online count as text, taken from join and leave messages; "0" means not known yet.
	 */
	private String count = "0";
	/**
	 * Follow total; zero means it has not been seeded yet.
	 */
	private int totalCount;
	private String income;
	private Map<String, String> extras = new HashMap<>();
	/**
	 * Queue of full-screen gifts whose head is the one playing. onIncomeMessage adds to it, and
	 * the head is removed when its GIF ends or fails.
	 */
	private List<SocketMode> pendingGifts = new ArrayList<>();
	public LiveChatClient liveSocket;

	// Plays the queued gift animations one after another
	private void playNextGift() {
		// The head is shown but stays in the queue, so gifts that arrive meanwhile wait behind it.
		if (pendingGifts.size() == 0 || destroyed) return;
		final SocketMode giftMode = pendingGifts.get(0);
		gifGift.setVisibility(View.VISIBLE);
		ImageLoader2.getInstance().loadGif(gifGift, giftMode.getGiftGifUrl(), new ImageLoader2.Callback() {
			@Override
			public void onShown() {

			}

			@Override
			public void onHidden(SimpleDraweeView sdv) {
				if (destroyed) return;
				// Dropping the finished head before recursing starts the next gift. With three
				// queued, each onHidden removes one until the empty check at the top ends the
				// chain.
				if (pendingGifts.size() > 0) {
					pendingGifts.remove(0);
				}
				if (gifGift != null) {
					gifGift.setVisibility(View.GONE);
					gifGift.setImageBitmap(null);
				}
				playNextGift();
			}

			@Override
			public void onFailure() {
				if (destroyed) return;
				if (pendingGifts.size() > 0) {
					pendingGifts.remove(0);
				}
				if (gifGift != null) {
					gifGift.setVisibility(View.GONE);
					gifGift.setImageBitmap(null);
				}
				playNextGift();
			}
		});
	}

	private void hideChatInput() {
		chatLayout.setVisibility(View.INVISIBLE);
		chatInputView.setVisibility(View.VISIBLE);
		KeyboardUtil.hideSoftInput(activity);
	}

	private void sendChat() {
		String body = chatContent.getText().toString();
		// Empty text only shows a warning. Otherwise the input is cleared even when there is no
		// socket, so the text is dropped without being sent.
		if (TextUtils.isEmpty(body)) {
			ToastUtil.showText(getContext(), "消息不能为空");
		} else {
			if (liveSocket != null) {
				liveSocket.sendChat(body);
			}
			chatContent.setText("");
		}
	}

	private void playLikeAnimation() {
		likeView.addHeart();
	}

	private void handleProduct(OpenProduct product) {
		if (liveSocket != null) {
			liveSocket.pushProduct(product);
		}
	}

	private void onCountMessage(SocketMode message) {
		if (message == null || destroyed) return;
		count = message.getCount();
		appendChatMessage(message);
		bindRoomData();
	}

	private void onCountUpdate(SocketMode message) {
		if (message == null || destroyed) return;
		count = message.getCount();
		bindRoomData();
	}

	private void appendChatMessage(SocketMode message) {
		if (message == null || destroyed || chatAdapter == null) return;
		chatAdapter.addData(message);
		// Scrolls to the last index so the newest message stays in view.
		chatList.scrollToPosition(chatAdapter.getData().size() - 1);
	}

	private void onIncomeMessage(SocketMode message) {
		if (message == null || destroyed) return;
		income = message.getIncome();
		onIncomeChanged(income);
		String giftType = message.getGiftType();
		// Type "2" goes to the scrolling gift list and type "3" joins the GIF queue; any other
		// type only updates income.
		if ("2".equals(giftType)) {
			giftList.showGift(message);
		} else if ("3".equals(giftType)) {
			pendingGifts.add(message);
			// Only the first item starts playback. If the queue already held items, the running
			// chain reaches this one later.
			if (pendingGifts.size() == 1) {
				playNextGift();
			}
		}
	}

	private void onFollowMessage(SocketMode message) {
		// The total is seeded from getInitialFollowCount while it is zero, then counts one per
		// message. If the seed is 0, it is fetched again next time.
		if (totalCount == 0) {
			totalCount = getInitialFollowCount();
		}
		// For example, a seed of 10 becomes 11 on the first follow message and 12 on the second.
		totalCount++;
		appendChatMessage(message);
		bindRoomData();
	}

	private void onLiveEnded(SocketMode message) {
		// Opens the disabled page, then finishes the host activity to close the live screen.
		openPage(LiveDisableFragment.class);
		activity.finish();
	}

	private void onLiveStopped(SocketMode message) {
		openLiveEndPage();
	}

	@Override
	protected void setFocusState(boolean isGetFocus) {
		super.setFocusState(isGetFocus);
		// Gaining focus sends a follow through the socket when one exists.
		if (isGetFocus) {
			sendFollow();
		}
	}

	protected abstract void onProductMessage(SocketMode message);

	protected abstract void onIncomeChanged(String value);

	protected abstract void onPlayerMessage(SocketMode message);

	/**
	 * Does nothing unless a subclass overrides it.
	 */
	protected void onWarningMessage(SocketMode message) {

	}

	protected abstract void openLiveEndPage();

	protected abstract int getInitialFollowCount();

	protected abstract String getInitialOnlineCount();

	protected void sendLike() {
		if (liveSocket != null) {
			liveSocket.like();
		}
	}

	protected void sendFollow() {
		if (liveSocket != null) {
			liveSocket.follow();
		}
	}

	/**
	 * Chat input opens only while connected. The tapped view is hidden and remembered so
	 * hideChatInput can show it again.
	 */
	protected void showChatInput(View v) {
		if (liveSocket != null && liveSocket.isConnected()) {
			chatLayout.setVisibility(View.VISIBLE);
			chatInputView = v;
			chatInputView.setVisibility(View.INVISIBLE);
			KeyboardUtil.showSoftInput(getContext(), chatContent);
		} else {
			ToastUtil.showText(getContext(), "聊天服务连接中，请稍等!");
		}
	}

	@Override
	public void slideOutPanels() {
		super.slideOutPanels();
		chatList.setVisibility(View.GONE);
		giftList.setVisibility(View.GONE);
		gifGift.setVisibility(View.GONE);
		// Chat, gift list and GIF are hidden at once, while only the chat input bar slides down
		// over 300 ms.
		AnimationBuilder.with(Techniques.SlideOutDown).duration(300L).playOn(chatLayout);
	}

	@Override
	public void slideInPanels() {
		super.slideInPanels();
		chatList.setVisibility(View.VISIBLE);
		giftList.setVisibility(View.VISIBLE);
		gifGift.setVisibility(View.VISIBLE);
		AnimationBuilder.with(Techniques.SlideInUp).duration(300L).playOn(chatLayout);
	}

	@Override
	@OnClick({R.id.chatBack, R.id.chatSend})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.chatBack:
				hideChatInput();
				break;
			case R.id.chatSend:
				sendChat();
				break;
			default:
				// Ids other than the two chat buttons fall through to the parent's click handling.
				super.onClick(v);
				break;
		}
	}

	/**
	 * Products posted on the event bus are delivered on the main thread and forwarded to the
	 * socket.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDataSynEvent(OpenProduct product) {
		handleProduct(product);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// liveSocket stays set after release, so connectChat will not create another client for
		// this fragment.
		if (liveSocket != null) {
			liveSocket.release();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (liveSocket != null) {
			liveSocket.release();
			// Nulling here, unlike onDestroy, lets connectChat create a new client when the view
			// is built again.
			liveSocket = null;
		}
	}

	@Override
	public void onInitValue() {
		super.onInitValue();
		chatAdapter = new ChatMessageAdapter();
		LinearLayoutManager manager = new LinearLayoutManager(getRoot());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		chatList.setLayoutManager(manager);
		chatList.setAdapter(chatAdapter);
		// Each finger lift hides the keyboard and, in a video room, sends a like. The event still
		// goes to the list's own handler so that scrolling keeps working.
		chatList.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (contentFragment instanceof VideoFragment) {
						sendLike();
					}
					KeyboardUtil.hideSoftInput(activity);
				}
				return chatList.onTouchEvent(event);
			}
		});
	}

	@Override
	public void onInitView() {
		contentFragment = this;
		final View liveLayout = LayoutInflater.from(getContext()).inflate(R.layout.fragment_live, null);
		((ViewGroup) mContentView).addView(liveLayout, 0);
		super.onInitView();
		((FragmentManagerActivity) activity).setKeyHandler(new FragmentManagerActivity.KeyHandler() {
			@Override
			public boolean onKeyEvent(int keyCode, KeyEvent event) {
				// Back exits the room but returns false, so normal back handling still
				// runs.
				switch (keyCode) {
					case KeyEvent.KEYCODE_BACK:
						exitRoom();
						break;
				}
				return false;
			}
		});
		// Sizes the GIF view to the full screen width and height.
		gifGift.getLayoutParams().width = ScreenUtil.getScreenWidth(getContext());
		gifGift.getLayoutParams().height = ScreenUtil.getScreenHeight(getContext());
	}

	protected void connectChat(final String streamId) {
		// Skips an empty stream id and any call while liveSocket is set, so each fragment holds at
		// most one client at a time.
		if (TextUtils.isEmpty(streamId) || (liveSocket != null)) return;
		liveSocket = new LiveChatClient(LiveFragment.this, streamId, getAnchorUserId());
		liveSocket.setCallback(new LiveChatClient.SocketCallback() {
			@Override
			public void onJoinRoom(SocketMode message) {
				onCountMessage(message);
			}

			@Override
			public void onLeaveRoom(SocketMode message) {
				onCountUpdate(message);
			}

			@Override
			public void onChatMessage(SocketMode message) {
				appendChatMessage(message);
			}

			@Override
			public void onConcern(SocketMode message) {
				onFollowMessage(message);
			}

			@Override
			public void onStopped(SocketMode message) {
				onLiveStopped(message);
				// Stop and disable both release the client after handling, but the field keeps
				// pointing at it.
				liveSocket.release();
			}

			@Override
			public void onProductPush(SocketMode message) {
				onProductMessage(message);
			}

			@Override
			public void onDisable(SocketMode message) {
				onLiveEnded(message);
				liveSocket.release();
			}

			@Override
			public void onGift(SocketMode message) {
				onIncomeMessage(message);
			}

			@Override
			public void onLike(SocketMode message) {
				playLikeAnimation();
			}

			@Override
			public void onScanOnline(SocketMode message) {
				onPlayerMessage(message);
			}

			@Override
			public void onWarning(SocketMode message) {
				onWarningMessage(message);
			}
		});
	}

	@Override
	protected String getVisitorCount() {
		// The count "0" means unknown and is replaced by getInitialOnlineCount. If that also
		// returns "0", it is asked again next time.
		if ("0".equals(count)) {
			count = getInitialOnlineCount();
		}
		return count;
	}

	@Override
	public int getFollowCount() {
		// Same lazy seed as onFollowMessage. A zero result is fetched again on the next call.
		if (totalCount == 0) {
			totalCount = getInitialFollowCount();
		}
		return totalCount;
	}
}
