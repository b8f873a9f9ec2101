/*
 * Runs the broadcaster's side of a live room. It reads the room data from its arguments, starts
 * pushing the camera stream, connects a chat client and fills the header with nickname, fans,
 * viewers and income. Chat socket events update the counters and the chat list, queue animated
 * gifts and raise warnings. EventBus events forward product updates and light the private-message
 * dot. The fragment's Handler drives a repeating announcement cycle, in which each template
 * response shows a notice and schedules the next request. Ending the broadcast goes through the
 * presenter, and its reply arrives in onLiveEnded, which opens the summary page.
 */
package com.talretro.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.animation.open.AnimationBuilder;
import com.animation.open.Techniques;
import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.activity.LiveGiftRecordInfoActivity;
import com.talretro.app.adapter.ChatMessageAdapter;
import com.talretro.app.dialog.BeautyDialog;
import com.talretro.app.dialog.SecretMessageDialogFragment;
import com.talretro.app.dialog.ShareDialog;
import com.talretro.app.dialog.StreamingRecommendDialog;
import com.talretro.app.dialog.StreamingSettingDialog;
import com.talretro.app.fragment.live.LiveChatClient;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.presenter.LiveStreamingPresenter;
import com.talretro.app.base.BaseStreamView;
import com.talretro.app.media.QiniuStreamer;
import com.talretro.app.widget.DividerItemDecoration;
import com.talretro.app.widget.FlowLikeView;
import com.talretro.app.widget.KeyboardHeightListener;
import com.talretro.app.widget.MarqueeView;
import com.talretro.app.widget.live.SocketMode;
import com.talretro.app.widget.live.gift.GiftLinearLayout;
import com.dialog.alert.base.DialogBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.OpenProduct;
import com.work.api.open.model.client.live.OpenLiveMsgTemplet;
import com.work.api.open.model.client.live.OpenParameter;
import com.work.api.open.model.live.OffLiveResp;
import com.work.api.open.model.live.OnLiveResp;
import com.work.api.open.model.live.SelectLiveMsgTempletReq;
import com.work.api.open.model.live.SelectLiveMsgTempletResp;
import com.work.util.KeyboardUtil;
import com.work.util.ScreenUtil;
import com.work.util.ToastUtil;
import com.pelrono.android.FragmentManagerActivity;
import com.pelrono.dialog.ActionSheetDialog;
import com.pelrono.ui.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveStreamingFragment extends BaseFragment<LiveStreamingPresenter> implements GestureDetector.OnGestureListener, View.OnTouchListener, BaseStreamView.StreamCallback {

    @BindView(R.id.anchorName) TextView anchorName;
    @BindView(R.id.chatList) RecyclerView chatList;
    @BindView(R.id.video_headImage) SimpleDraweeView videoHeadImage;
    @BindView(R.id.video_roomNumber) TextView videoRoomNumber;
    @BindView(R.id.video_attentionNumber) TextView videoAttentionNumber;
    @BindView(R.id.live_streaming_close) ImageView liveStreamingClose;
    @BindView(R.id.live_streaming_goods) ImageView liveStreamingGoods;
    @BindView(R.id.layout_livestreaming) RelativeLayout layoutLivestreaming;
    @BindView(R.id.live_streaming_chat) ImageView liveStreamingChat;
    @BindView(R.id.live_streaming_beauty) ImageView liveStreamingBeauty;
    @BindView(R.id.live_streaming_setting) ImageView liveStreamingSetting;
    @BindView(R.id.live_streaming_share) ImageView liveStreamingShare;
    @BindView(R.id.lookNumber) TextView lookNumber;
    @BindView(R.id.coinAmount) TextView coinAmount;
    @BindView(R.id.live_streaming_message) ImageView liveStreamingMessage;
    @BindView(R.id.live_streaming_function) LinearLayout liveStreamingFunction;
    @BindView(R.id.msg_back) ImageView msgBack;
    @BindView(R.id.voidContent) EditText voidContent;
    @BindView(R.id.msg_send) TextView msgSend;
    @BindView(R.id.voido_persont) LinearLayout voidoPersont;
    @BindView(R.id.inputText) LinearLayout inputText;
    @BindView(R.id.like_view) FlowLikeView likeView;
    @BindView(R.id.gift_linearLayout) GiftLinearLayout giftLinearLayout;
    @BindView(R.id.contribution) TextView contribution;
    @BindView(R.id.videoFollow) ImageView videoFollow;
    @BindView(R.id.info) LinearLayout info;
    @BindView(R.id.logo) ImageView logo;
    @BindView(R.id.liveInfoTop) RelativeLayout liveInfoTop;
    @BindView(R.id.liveInfoLay) RelativeLayout liveInfoLay;
    @BindView(R.id.report_function) ImageView reportFunction;
    @BindView(R.id.red_point) View redpoint;
    @BindView(R.id.live_top_left) RelativeLayout liveTopLeft;
    @BindView(R.id.live_top_right) LinearLayout liveTopRight;
    @BindView(R.id.notice) MarqueeView notice;
    @BindView(R.id.live_notice_item) LinearLayout noticeLayout;
    @BindView(R.id.gift_GifImage) SimpleDraweeView giftGifImage;

    /**
     * Room data passed in under "liveinfo". onInitValue does nothing without it, and the push
     * address, chat parameters, user code and initial follower count all come from it.
     */
    OnLiveResp liveInfo;
    /**
     * Camera index read from the arguments and handed to the stream pusher when it attaches.
     */
    int cameraId;
    int shareType;
    String coverUrl;
    /**
     * Income as display text. It is replaced by each gift message's reported income or by
     * setIncome, and is shown only for logged-in users.
     */
    String income;
    /**
     * Stays null when the room carries no chat parameters, and is passed to the chat client as is.
     */
    String chatServerId;
    /**
     * Bundle.getInt returns 0 when "liveType" is absent, so a bundle without that key overwrites
     * this default of 1. Only the value 2 reveals the goods button.
     */
    int liveType = 1;
    private LinearLayoutManager chatLayoutManager;
    ChatMessageAdapter chatAdapter;
    public LiveChatClient chatManager;
    StreamingRecommendDialog recommendDialog;
    BeautyDialog beautyDialog;
    StreamingSettingDialog streamingSettingDialog;
    ShareDialog shareDialog;
    private SHARE_MEDIA[] shareMediaList = new SHARE_MEDIA[]{//平台列表
            SHARE_MEDIA.SINA,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE
    };
    private BaseStreamView streamPusher;
    /**
     * Seeded from the room's follower count in initRoomInfo, then raised by one for each follow
     * event received over the socket.
     */
    int fansCount = 0;
    /**
     * True while swipe-hidden controls are off screen. The keyboard listener reads it so it won't
     * slide the top bars back in over a hidden layout.
     */
    boolean controlsHidden;
    GestureDetector gestureDetector;//手势检测
    /**
     * Guards endLive against sending a second end request while the first is pending. onLiveEnded
     * clears it.
     */
    boolean liveEnding;
    /**
     * Latest announcement template. It is kept across failed or empty responses, so showNotice can
     * redisplay the previous one.
     */
    private OpenLiveMsgTemplet liveMsgTemplet;
    //设置获取直播最新消息模板的请求
    private void requestLiveMsgTemplet(){
        // Asks for templets of class 4. The reply is routed to onResult because this fragment is
        // passed as the callback.
        SelectLiveMsgTempletReq req = new SelectLiveMsgTempletReq();
        req.setBigClass(4);
        LiveApi.getInstance().sendSelectLiveMsgTemplet(req,this);
    }

    //公告显示60秒后隐藏;displayTime为公告模板设定的分钟数,作为重新请求公告的间隔
    private void showNotice(){
        // Holds the template's minute count. It stays 0 when the content is empty, which selects
        // the 10-minute default interval below.
        int displayTime = 0;
        // If no template has been received yet, nothing is shown and no further request is
        // scheduled, so the cycle only continues once a template exists.
        if(!destroyed && liveMsgTemplet != null){
            String nContent = liveMsgTemplet.getContent();
            if(!TextUtils.isEmpty(nContent)){
                noticeLayout.setVisibility(View.VISIBLE);
                notice.setText(nContent);
                notice.startScrolling();
                displayTime = liveMsgTemplet.getMinit();
                // The notice is hidden after 60,000 ms, however many minutes the template
                // specifies.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!destroyed){
                            notice.stopScrolling();
                            noticeLayout.setVisibility(View.GONE);
                        }
                    }
                },60 * 1000);
            }else{
                notice.stopScrolling();
                noticeLayout.setVisibility(View.GONE);
            }
            int intervalTime = displayTime == 0 ? 10 : displayTime;//未设定时默认每隔10分钟重新请求一次直播间的公告
            // Re-requests the template after intervalTime minutes. A template with 5 minutes gives
            // 5 * 60 * 1000 = 300,000 ms, and 0 gives 10 minutes, which is 600,000 ms. The
            // response comes back through onResult, which calls showNotice again and keeps the
            // loop going.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Delayed runnables can fire after teardown, so the destroyed flag stops them
                    // from issuing requests.
                    if(!destroyed){
                        requestLiveMsgTemplet();
                    }
                }
            },intervalTime * 60 * 1000);
        }
    }

    double amount = 0.0;
    int pageNumber = 1;

    @Override
    public void onInitView() {
        super.onInitView();
        // The pusher is created before the arguments are read, so the lifecycle callbacks that
        // call it always find an instance.
        streamPusher = new QiniuStreamer();
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveInfo = (OnLiveResp) bundle.get("liveinfo");
            cameraId = bundle.getInt("cameraId");
            shareType = bundle.getInt("shareType");
            coverUrl = bundle.getString("coverUrl");
            liveType = bundle.getInt("liveType");
            if(liveType == 2){
                liveStreamingGoods.setVisibility(View.VISIBLE);
            }
        }
        chatLayoutManager = new LinearLayoutManager(getRoot());
        chatLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(chatLayoutManager);
        // The divider is 10 units thick in the transparent colour, which spaces out the chat rows
        // without drawing a line.
        chatList.addItemDecoration(new DividerItemDecoration(getRoot(), LinearLayoutManager.VERTICAL, 10, getRoot().getResources().getColor(R.color.transparent)));
        chatAdapter = new ChatMessageAdapter();
        chatList.setAdapter(chatAdapter);
        // When the soft keyboard opens taller than 100 px, both top bars slide out so the input
        // row has room, and they slide back in when it closes. Nothing happens while the controls
        // are swipe-hidden.
        new KeyboardHeightListener(activity).setCallback(new KeyboardHeightListener.KeyboardHeightCallback() {
            @Override
            public void onKeyboardChange(boolean isShown, int keyboardHeight) {
                if(!controlsHidden){
                    if (isShown && keyboardHeight > 100) {
                        AnimationBuilder.create(Techniques.SlideOutLeft).setDuration(300L).start(liveTopLeft);
                        AnimationBuilder.create(Techniques.SlideOutRight).setDuration(300L).start(liveTopRight);
                    } else {
                        AnimationBuilder.create(Techniques.SlideInLeft).setDuration(300L).start(liveTopLeft);
                        AnimationBuilder.create(Techniques.SlideInRight).setDuration(300L).start(liveTopRight);
                    }
                }
            }
        });
        voidContent.setHint("跟粉丝聊什么？");
        // Makes the animated-gift view a square as wide as the screen.
        giftGifImage.getLayoutParams().width = ScreenUtil.getScreenWidth(getContext());
        giftGifImage.getLayoutParams().height = ScreenUtil.getScreenWidth(getContext());
        // Registers for the @Subscribe methods below. onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        ((FragmentManagerActivity) activity).setKeyHandler(new FragmentManagerActivity.KeyHandler() {
            @Override
            public boolean onKeyEvent(int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        endLive();
                        break;
                }
                return false;
            }
        });
        gestureDetector = new GestureDetector(this);
        // Only touches on the info layer reach the gesture detector, which drives swipe-to-hide,
        // keyboard dismissal and tap-to-focus.
        liveInfoLay.setOnTouchListener(this);
        reportFunction.setVisibility(View.GONE);
    }


    @Override
    public void onInitValue() {
        super.onInitValue();
        if (liveInfo != null) {
            // Room info comes first because it builds the recommend dialog and seeds fansCount
            // before any chat event can change the counters.
            initRoomInfo();
            initChatService();
            startPushStream();
            // The balance request, share dialog and loading indicator exist only for a logged-in
            // user. onResume uses shareDialog being non-null to decide whether to dismiss that
            // indicator.
            if (checkLogin()) {
                presenter.getBalance(getUser().getUserId());
                shareDialog = new ShareDialog((BaseActivity) activity, ShareDialog.ShareType.LIVE_ROOM);
                shareDialog.setItemId(getUser().getUserId());
                shareDialog.setLiveType(liveType);
                shareDialog.setLiveRoom(liveInfo.getConversationID());
                showProgressLoading();
            }
            // Starts the announcement cycle, whose later requests are scheduled by showNotice.
            requestLiveMsgTemplet();
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_livestreaming;
    }

    @Override
    @OnClick({
            R.id.live_streaming_close,
            R.id.live_streaming_chat,
            R.id.live_streaming_beauty,
            R.id.live_streaming_setting,
            R.id.live_streaming_share,
            R.id.live_streaming_goods,
            R.id.video_headImage,
            R.id.contribution,
            R.id.live_streaming_message,
            R.id.msg_back,
            R.id.msg_send
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_streaming_close:
                endLive();
                break;
            case R.id.live_streaming_chat:
                // The input row opens only once the chat client reports a connection. Otherwise a
                // toast asks the user to wait.
                if (chatManager != null && chatManager.isConnected())
                    showInputBox();
                else
                    ToastUtil.showText(getContext(), "聊天服务连接中，请稍等!");
                break;
            case R.id.live_streaming_goods:
                showRecommendDialog();
                break;
            case R.id.live_streaming_beauty:
                showBeautyDialog();
                break;
            case R.id.live_streaming_setting:
                showSettingDialog();
                break;
            case R.id.live_streaming_share:
                showShareDialog();
                break;
            case R.id.video_headImage:
                openUserProfile();
                break;
            case R.id.contribution:
                openGiftRecord();
                break;
            case R.id.live_streaming_message:
                // Both this check and showSecretMessageDialog call promptLogin. The dialog opens
                // only if the user is logged in.
                if (promptLogin(BaseActivity.LoginTips.dialog)) {
                    showSecretMessageDialog();
                }
                break;
            case R.id.msg_back:
                hideInputBox();
                break;
            case R.id.msg_send:
                sendMessage();
                break;
        }
    }

    public void initRoomInfo() {
        anchorName.setText(getUser().getNickName());
        // The room number is the room's user code with an "ID:" prefix.
        videoRoomNumber.setText("ID:" + liveInfo.getUserCode());
        fansCount = liveInfo.getFoucsCount();
        ImageLoader2.getInstance().load(videoHeadImage, getUser().getPhoto(), true);
        recommendDialog = new StreamingRecommendDialog(this, liveInfo.getConversationID());
        refreshStats();
    }

    public void initChatService() {
        OpenParameter chatParam = liveInfo.getChatParameter();
        if (chatParam != null)
            chatServerId = chatParam.getServerId();
        chatManager = new LiveChatClient(this, chatServerId, getUser().getUserId());
        chatManager.setCallback(new LiveChatClient.SocketCallback() {
            @Override
            public void onJoinRoom(SocketMode data) {
                // A join message carries the current viewer count. It also appears in the chat
                // list.
                onMessageReceived(data);
            }

            @Override
            public void onLeaveRoom(SocketMode data) {
                // A leave message only updates the viewer count and adds nothing to the chat.
                updateViewerCount(data);
            }

            @Override
            public void onChatMessage(SocketMode data) {
                addChatMessage(data);
            }

            @Override
            public void onConcern(SocketMode data) {
                onNewFollower(data);
            }

            @Override
            public void onStopped(SocketMode data) {
                // Stop messages go to a handler that does nothing.
                onIgnoredMessage(data);
            }

            @Override
            public void onProductPush(SocketMode data) {
            }

            @Override
            public void onDisable(SocketMode data) {
                // A disable message closes the broadcast screen and opens the disabled page.
                onLiveDisabled(data);
            }

            @Override
            public void onGift(SocketMode data) {
                handleGiftMessage(data);
            }

            @Override
            public void onLike(SocketMode data) {
                playLikeAnimation();
            }

            @Override
            public void onScanOnline(SocketMode data) {
            }

            @Override
            public void onWarning(SocketMode data) {
                showWarningDialog(data);
            }
        });
    }

    private void showWarningDialog(SocketMode data) {
        if (data != null) {
            // The warning can arrive over the socket after teardown, so no dialog is built on a
            // destroyed fragment.
            if (destroyed) return;
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog();
            actionSheetDialog.setTitle("警告");
            String message = data.getMessage();
            if (!TextUtils.isEmpty(message))
                actionSheetDialog.setMessage(message);
            String[] buttons = new String[]{"我知道了"};
            // A single acknowledge button in the primary colour just dismisses the dialog. The
            // message line is set only when the server sent text.
            showDialog(actionSheetDialog).setButtons(buttons).setButtonCount(1)
                    .setButtonColors(new int[]{getResources().getColor(R.color.colorPrimary_02)}).setButtonListeners(new DialogBuilder.OnButtonClickListener[]{
                    new DialogBuilder.OnButtonClickListener() {
                        @Override
                        public void onClick() {
                            dismissDialog();
                        }
                    }
            });
        }
    }

    private void handleGiftMessage(SocketMode data) {
        if (data != null) {
            String giftType = data.getGiftType();
            // Type "2" (static) goes straight to the gift strip. Type "3" (animated) is queued
            // because the full-screen gif view plays one at a time. Any other type only updates
            // income.
            if ("2".equals(giftType)) {//静图赠送
                giftLinearLayout.showGift(data);
            } else if ("3".equals(giftType)) {//动图赠送
                giftQueue.add(data);
                // Playback starts only when this gift is the sole entry. If two gifts arrive back
                // to back, the second sees size 2 and waits until the first's callback removes it
                // and calls playNextGift.
                if(giftQueue.size() == 1){
                    playNextGift();
                }
            }
            // Income is taken from every gift message, static or animated, and may be null if the
            // message carries none.
            income = data.getIncome();
            refreshStats();
        }
    }

    /**
     * Pending animated gifts. The head is the one currently playing and is removed only when its
     * image hides or fails.
     */
    private List<SocketMode> giftQueue = new ArrayList<>();
    private void playNextGift(){
        if(giftQueue.size() != 0) {
            final SocketMode data = giftQueue.get(0);
            giftGifImage.setVisibility(View.VISIBLE);
            // onHidden and onFailure do the same work: drop the head, clear the view, then
            // recurse. A broken gif URL therefore doesn't stall the gifts queued behind it.
            ImageLoader2.getInstance().load(giftGifImage, data.getGiftGifUrl(), new ImageLoader2.Callback() {
                @Override
                public void onShown() {
                }

                @Override
                public void onHidden(SimpleDraweeView view) {
                    if(!destroyed){
                        // The size check keeps remove(0) from throwing if the queue was emptied
                        // meanwhile.
                        if (giftQueue.size() > 0)
                            giftQueue.remove(0);
                        giftGifImage.setVisibility(View.GONE);
                        // Clears the bitmap so the finished gif's last frame doesn't flash when
                        // the view is shown for the next gift.
                        giftGifImage.setImageBitmap(null);
                        playNextGift();
                    }
                }

                @Override
                public void onFailure() {
                    if(!destroyed){
                        if (giftQueue.size() > 0)
                            giftQueue.remove(0);
                        giftGifImage.setVisibility(View.GONE);
                        giftGifImage.setImageBitmap(null);
                        playNextGift();
                    }
                }
            });
        }
    }


    /**
     * Converts an integer income into the display string and refreshes the header.
     */
    public void setIncome(int income) {
        this.income = income + "";
        refreshStats();
    }

    public void onMessageReceived(SocketMode data) {
        if (data != null) {
            // The viewer count is a string from the socket and is shown verbatim followed by a
            // suffix.
            viewerCount = data.getCount();
            addChatMessage(data);
            refreshStats();
        }
    }

    public void showInputBox() {
        voidContent.requestFocus();
        KeyboardUtil.showKeyboard(getContext(), voidContent);
        inputText.setVisibility(View.VISIBLE);
        liveStreamingFunction.setVisibility(View.GONE);
    }

    public void hideInputBox() {
        KeyboardUtil.hideKeyboard(activity);
        inputText.setVisibility(View.GONE);
        liveStreamingFunction.setVisibility(View.VISIBLE);
    }

    public void onProductUpdated(OpenProduct product) {
        if (chatManager != null)
            chatManager.pushProduct(product);
    }

    /**
     * Called when the end request succeeds. It passes the end summary and cover URL to
     * LiveEndFragment and then finishes this activity, so the back stack doesn't return to the
     * dead stream.
     */
    public void onLiveEnded(OffLiveResp data) {
        liveEnding = false;
        Bundle bundle = new Bundle();
        bundle.putParcelable("endinfo", data);
        bundle.putString("coverUrl", coverUrl);
        openPage(LiveEndFragment.class, bundle);
        activity.finish();
    }

    String viewerCount = "0";
    public void updateViewerCount(SocketMode data) {
        viewerCount = data.getCount();
        refreshStats();
    }

    public void setMicEnabled(boolean enabled) {
        // Enabling the microphone means un-muting the pusher, so the flag is inverted.
        streamPusher.setMuted(!enabled);
    }

    public void addChatMessage(SocketMode data) {
        // Messages that carry a product are not shown in the chat list. After each add, the list
        // scrolls to the new last index, which is size - 1.
        if (data != null && data.getProduct() == null) {
            chatAdapter.addData(data);
            chatList.scrollToPosition(chatAdapter.getData().size() - 1);
        }
    }

    public void setFlashEnabled(boolean enabled) {
        streamPusher.setTorch(enabled);
    }

    public void onNewFollower(SocketMode data) {
        // Each follow event counts once, so a repeated event from the same user counts again.
        fansCount += 1;
        addChatMessage(data);
        refreshStats();
    }

    public void onLiveDisabled(SocketMode data) {
        openPage(LiveDisableFragment.class);
        activity.finish();
    }

    public void onIgnoredMessage(SocketMode data) {
    }

    public void switchCamera() {
        streamPusher.switchCamera();
    }

    /**
     * Switches the adapter between room type 1000 and 0. The full refresh is needed because the
     * type changes how every existing row is bound.
     */
    public void toggleChatDisplay() {
        if (chatAdapter.getRoomType() == 1000) {
            chatAdapter.setRoomType(0);
        } else {
            chatAdapter.setRoomType(1000);
        }
        chatAdapter.notifyDataSetChanged();
    }


    /**
     * Hides the chat, both gift views and the bars, and sets controlsHidden so the keyboard
     * listener leaves the top bars alone. The bars slide out over 300 ms.
     */
    public void hideControls() {
        chatList.setVisibility(View.GONE);
        giftLinearLayout.setVisibility(View.GONE);
        giftGifImage.setVisibility(View.GONE);
        controlsHidden = true;
        AnimationBuilder.create(Techniques.SlideOutLeft).setDuration(300L).start(liveTopLeft);
        AnimationBuilder.create(Techniques.SlideOutRight).setDuration(300L).start(liveTopRight);
        AnimationBuilder.create(Techniques.SlideOutDown).setDuration(300L).start(inputText);
        AnimationBuilder.create(Techniques.SlideOutDown).setDuration(300L).start(liveStreamingFunction);
    }

    public void showControls() {
        chatList.setVisibility(View.VISIBLE);
        giftLinearLayout.setVisibility(View.VISIBLE);
        giftGifImage.setVisibility(View.VISIBLE);
        controlsHidden = false;
        AnimationBuilder.create(Techniques.SlideInLeft).setDuration(300L).start(liveTopLeft);
        AnimationBuilder.create(Techniques.SlideInRight).setDuration(300L).start(liveTopRight);
        AnimationBuilder.create(Techniques.SlideInUp).setDuration(300L).start(inputText);
        AnimationBuilder.create(Techniques.SlideInUp).setDuration(300L).start(liveStreamingFunction);
    }

    /**
     * Created when the fragment is constructed, so it posts to that thread's looper. It is used
     * for the announcement timers.
     */
    Handler handler = new Handler();

    /**
     * Does nothing after destruction, because socket and gift callbacks may still call it. The
     * income view is hidden for guests, whose income was never fetched.
     */
    public void refreshStats() {
        if (!destroyed) {
            videoAttentionNumber.setText("粉丝:" + fansCount);
            lookNumber.setText(viewerCount + "人观看");
            if (checkLogin()) {
                coinAmount.setVisibility(View.VISIBLE);
                coinAmount.setText(income + "");
                coinAmount.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_huazuan, 0, 0, 0);
            } else {
                coinAmount.setVisibility(View.GONE);
            }
        }
    }

    public void startPushStream() {
        // Keeps the screen on while pushing so the device doesn't sleep mid-broadcast. The pusher
        // attaches to the fragment's content view with the push address from liveInfo and the
        // chosen camera.
        getRoot().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        streamPusher.attach(getContext(), mContentView, liveInfo.getQiniuParameter().getPushStream(),cameraId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The stream is paused with the fragment and resumed in onResume. The loading indicator is
        // cleared so it isn't left up behind another screen.
        streamPusher.pause();
        dismissProgress();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof SelectLiveMsgTempletResp) {
                List<OpenLiveMsgTemplet> templet = ((SelectLiveMsgTempletResp) response).getLiveMsgTemplete();
                // An empty or null list keeps the previous template, and showNotice still runs to
                // redisplay it and reschedule the next request.
                if(templet != null && templet.size() > 0){
                    liveMsgTemplet = templet.get(0);
                }
                showNotice();
            }
        } else {
            ToastUtil.showText(getContext(), response.getMessage());
            //请求直播公告发生异常时直接显示旧的直播公告
            if(response instanceof SelectLiveMsgTempletResp){
                showNotice();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        streamPusher.resume();
        // Informs the host activity on every resume. The loading indicator is cleared only when
        // the logged-in setup created the share dialog.
        activity.onFragmentResume();
        if (shareDialog != null)
            dismissProgress();
    }

    public void showRecommendDialog() {
        // recommendDialog is built in initRoomInfo, so it stays null, and the button does nothing,
        // when no room data arrived.
        if (recommendDialog != null)
            recommendDialog.show();
    }

    public void endLive() {
        // A second tap or back press while the end request is pending is ignored. Only onLiveEnded
        // resets the flag.
        if (!liveEnding) {
            liveEnding = true;
            showProgressLoading();
            presenter.endLive();
        }
    }

    public void showSecretMessageDialog() {
        if (promptLogin(BaseActivity.LoginTips.dialog)) {
            SecretMessageDialogFragment dialog = new SecretMessageDialogFragment();
            Bundle mBundle = new Bundle();
            // Opens the private-message dialog with no receiver and empty display fields.
            mBundle.putString("receiverId", null);
            mBundle.putString("receiverPhoto", "");
            mBundle.putString("receiverNickname", "");
            mBundle.putString("receiverRemark", "");
            dialog.setArguments(mBundle);
            dialog.show(getChildFragmentManager(), "openSecretMessage");
        }
        // The red dot is cleared whenever this method runs, even if the login prompt stops the
        // dialog from opening.
        redpoint.setVisibility(View.GONE);
    }

    public void showSettingDialog() {
        // The settings and beauty dialogs are created on first use and then reused, so their state
        // survives between openings.
        if (streamingSettingDialog == null)
            streamingSettingDialog = new StreamingSettingDialog(this);
        streamingSettingDialog.show();
    }

    public void showBeautyDialog() {
        if (beautyDialog == null) {
            beautyDialog = new BeautyDialog(this);
            beautyDialog.setListener(new BeautyDialog.BeautyListener() {
                @Override
                public void onBeautyChanged(int beautyLevel, int whiteLevel) {
                    // Beauty and whitening levels are passed to the pusher together as a
                    // two-element array in that order.
                    streamPusher.setBeauty(new int[]{beautyLevel, whiteLevel});
                }
            });
        }
        beautyDialog.show();
    }

    public void showShareDialog() {
        if (shareDialog != null)
            shareDialog.show();
    }

    public void openUserProfile() {
        if (promptLogin(BaseActivity.LoginTips.launch)) {
            String userId = getUser().getUserId();
            AppHelper.openUserHome(getContext(), userId);
        }
    }

    public void openGiftRecord() {
        if (promptLogin(BaseActivity.LoginTips.dialog)) {
            Intent intent = new Intent(activity, LiveGiftRecordInfoActivity.class);
            intent.putExtra("userId", getUser().getUserId());
            // Request code 0. onActivityResult only defers to the superclass.
            startActivityForResult(intent, 0);
        }
    }

    public void sendMessage() {
        String msg = voidContent.getText().toString();
        // An empty input shows a toast and keeps the field. A non-empty message clears the field
        // whether or not a chat client exists.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showText(getContext(), "消息不能为空");
        } else {
            if(chatManager!=null)
                chatManager.sendChat(msg);
            voidContent.setText("");
        }
    }

    /**
     * Product changes posted on EventBus are delivered on the main thread and forwarded to the
     * chat client as a product push.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(OpenProduct data) {
        onProductUpdated(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendAddEvent(EaseUser event) {
        redpoint.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEMMessageEvent(List<EMMessage> msg) {
        redpoint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration in onInitView. Stopping the pusher and releasing the chat
        // client end the stream and socket together with the view.
        EventBus.getDefault().unregister(this);
        streamPusher.stop();
        if (chatManager != null) {
            chatManager.release();
        }
    }

    @Override
    public boolean onDown(MotionEvent arg0) {
        // Returning true from onDown is what lets GestureDetector go on to report flings and long
        // presses. Any touch on the info layer also hides the keyboard.
        KeyboardUtil.hideKeyboard(activity);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // Needs more than 50 px of horizontal travel. For example, a swipe from x = 300 to x = 200
        // gives 100 and counts as leftward, which shows hidden controls. A swipe from 200 to 300
        // counts as rightward and hides visible ones. Smaller movements do nothing.
        if (e1.getX() - e2.getX() > 50 && Math.abs(velocityX) > 0) {
            if (controlsHidden)
                showControls();
        } else if (e2.getX() - e1.getX() > 50 && Math.abs(velocityX) > 0) {
            if (!controlsHidden)
                hideControls();
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent arg0) {
        // A long press asks the pusher to focus the camera at the touch point in view pixels.
        streamPusher.focusAt((int) arg0.getX(), (int) arg0.getY());
    }

    @Override
    public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent arg0) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent arg0) {
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every touch on the info layer goes to the detector, and its result decides whether the
        // touch is consumed.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onConnecting() {
    }

    @Override
    public void onError() {
        // A stream error puts the loading indicator back up. Nothing in this class dismisses it on
        // recovery, apart from onPause, onResume and the end flow.
        showProgressLoading();
    }

    private void playLikeAnimation() {
        likeView.addHeart();
    }
}
