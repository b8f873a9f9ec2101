/*
 * Runs the viewer's side of a live room: it shows the stream, the chat, gifts, pushed products and
 * the anchor's counters, and handles the viewer's taps and gestures. onInitValue reads the room id
 * and type from the arguments and asks the presenter for the room detail. bindLiveDetail stores
 * that detail, and most buttons need it. startPlayer attaches the player and posts a handler
 * message that makes playStream run, and onResume and onPause resume and pause it. initChat
 * creates the chat client, whose callbacks send socket messages to the chat list, the counters,
 * the gift queue, the product card or the end-of-live pages. A notice loop keeps fetching a
 * message template through onResult and reschedules itself on the shared uiHandler, which
 * onDestroy clears.
 */
package com.talretro.app.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import com.talretro.app.activity.LoginActivity;
import com.talretro.app.adapter.ChatMessageAdapter;
import com.talretro.app.dialog.GiftDialog;
import com.talretro.app.dialog.SecretMessageDialogFragment;
import com.talretro.app.dialog.ShareDialog;
import com.talretro.app.dialog.VideoRecommendDialog;
import com.talretro.app.event.EnabledEvent;
import com.talretro.app.event.VideoEvent;
import com.talretro.app.fragment.live.LiveChatClient;
import com.talretro.app.model.Gift;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.base.BaseView;
import com.talretro.app.media.QiniuPlayer;
import com.talretro.app.presenter.LiveVideoPresenter;
import com.talretro.app.service.VideoService;
import com.talretro.app.widget.DividerItemDecoration;
import com.talretro.app.widget.FlowLikeView;
import com.talretro.app.widget.KeyboardHeightListener;
import com.talretro.app.widget.MarqueeView;
import com.talretro.app.widget.live.Product;
import com.talretro.app.widget.live.SocketMode;
import com.talretro.app.widget.live.gift.GiftLinearLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.widget.anim.library.listener.OnItemClickListener;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenLiveMsgTemplet;
import com.work.api.open.model.client.live.OpenParameter;
import com.work.api.open.model.live.GetLivePersonalDetailResp;
import com.work.api.open.model.live.OffLiveResp;
import com.work.api.open.model.live.ReportReq;
import com.work.api.open.model.live.ReportResp;
import com.work.api.open.model.live.SelectLiveMsgTempletReq;
import com.work.api.open.model.live.SelectLiveMsgTempletResp;
import com.work.util.KeyboardUtil;
import com.work.util.ScreenUtil;
import com.work.util.ToastUtil;
import com.pelrono.android.FragmentManagerActivity;
import com.pelrono.db.model.User;
import com.pelrono.ui.ImageLoader2;
import com.pelrono.widget.ActionSheetDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveVideoFragment extends BaseFragment<LiveVideoPresenter> implements GestureDetector.OnGestureListener, View.OnTouchListener, BaseView.Callback {

    /**
     * Report menu items; the index picked in the action sheet is used straight back into this same
     * array, so order and length must stay the same for both.
     */
    private static final String[] reportReasons = new String[]{"广告欺诈", "淫秽色情", "反动政治", "吸烟酗酒", "骚扰谩骂", "其它内容"};

    @BindView(R.id.close_live)
    ImageView closeLive;
    @BindView(R.id.reportFunction)
    ImageView reportFunction;
    @BindView(R.id.info)
    LinearLayout info;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.liveTopLeft)
    RelativeLayout liveTopLeft;
    @BindView(R.id.liveTopRight)
    LinearLayout liveTopRight;
    @BindView(R.id.notice)
    MarqueeView notice;
    @BindView(R.id.noticeLayout)
    LinearLayout noticeLayout;
    @BindView(R.id.liveInfoTop)
    RelativeLayout liveInfoTop;
    @BindView(R.id.likeView)
    FlowLikeView likeView;
    @BindView(R.id.layoutOutter)
    RelativeLayout layoutOutter;
    @BindView(R.id.layoutVideo)
    RelativeLayout layoutVideo;
    @BindView(R.id.productLayout)
    LinearLayout productLayout;
    @BindView(R.id.chatList)
    RecyclerView chatList;
    @BindView(R.id.alertMessage)
    TextView alertMessage;
    @BindView(R.id.cover)
    SimpleDraweeView cover;
    @BindView(R.id.blurredView)
    ImageView blurredView;
    @BindView(R.id.layoutBottom)
    LinearLayout layoutBottom;

    @BindView(R.id.video_headImage)
    SimpleDraweeView videoHeadImage;
    @BindView(R.id.video_attentionNumber)
    TextView videoAttentionNumber;
    @BindView(R.id.video_follow)
    ImageView videoFollow;
    @BindView(R.id.anchorName)
    TextView anchorName;
    @BindView(R.id.contribution)
    TextView contribution;
    @BindView(R.id.lookNumber)
    TextView lookNumber;
    @BindView(R.id.video_roomNumber)
    TextView videoRoomNumber;
    @BindView(R.id.coinAmount)
    TextView coinAmount;
    @BindView(R.id.goodsImg)
    SimpleDraweeView goodsImg;
    @BindView(R.id.goodsName)
    TextView goodsName;
    @BindView(R.id.goodsPrice)
    TextView goodsPrice;
    @BindView(R.id.liveInfoLay)
    RelativeLayout liveInfoLay;

    @BindView(R.id.giftLinearLayout)
    GiftLinearLayout giftLinearLayout;
    @BindView(R.id.giftGifImage)
    SimpleDraweeView giftGifImage;

    @BindView(R.id.layoutFunction)
    RelativeLayout layoutFunction;
    @BindView(R.id.send_gift)
    ImageView sendGift;
    @BindView(R.id.share_live)
    ImageView shareLive;
    @BindView(R.id.recommend_goods)
    ImageView recommendGoods;

    @BindView(R.id.private_chat)
    ImageView privateChat;
    @BindView(R.id.public_chat)
    ImageView publicChat;

    @BindView(R.id.voidoPersont)
    LinearLayout voidoPersont;
    @BindView(R.id.voidContent)
    EditText voidContent;
    @BindView(R.id.inputText)
    LinearLayout inputText;
    @BindView(R.id.msg_back)
    ImageView msgBack;
    @BindView(R.id.msg_send)
    TextView msgSend;
    @BindView(R.id.redpoint)
    View redpoint;

    /**
     * Fed only from touches on liveInfoLay through onTouch; the listener callbacks below handle
     * taps and flings.
     */
    GestureDetector gestureDetector;
    /**
     * True while the chat, gift and top panels are slid out; both the keyboard callback and
     * onFling check it so they don't animate panels that are already hidden.
     */
    boolean panelHidden;
    String serverId;

    boolean liveFinished;
    /**
     * Null until initChat runs; methods that touch it check for null, except the public_chat
     * branch of onClick.
     */
    public LiveChatClient chatManager;

    /**
     * Kept as text because it comes straight from socket messages and is only shown in labels and
     * the end summary.
     */
    String onlineCount = "0";
    int fansCount;
    /**
     * Snapshot of the cover image, taken and blurred only once, on the first player error.
     */
    Bitmap coverBitmap;
    GetLivePersonalDetailResp liveDetail;
    ShareDialog shareDialog;
    String conversationId;
    /**
     * Gift total shown in coinAmount; set from the room detail and then replaced by the value
     * carried in each gift message.
     */
    String income;
    /**
     * Stays null until playStream runs; onResume uses it to restart playback.
     */
    String rtmpUrl;
    GiftDialog giftDialog;
    VideoRecommendDialog recommendDialog;
    ChatMessageAdapter chatAdapter;
    String coverUrl;
    /**
     * Taken in onInitView and used by endLive to work out how long the viewer stayed.
     */
    long startTime;
    BaseView livePusher = new QiniuPlayer();
    int liveType;
    /**
     * Remembered so that a User event can run the same click again through onDataSynEvent.
     */
    private View lastClickedView;
    private Map<String, String> extraParams = new HashMap();
    ActionSheetDialog reportMenu;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_livevideo;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // The start time is reset every time the view is built, so the duration counts from that
        // point.
        startTime = System.currentTimeMillis();
        activity.initViews();
        // Keeps the screen on while this window shows the stream.
        getRoot().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(layoutManager);
        // A transparent 10-unit divider only adds spacing between chat rows.
        chatList.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 10, getActivity().getResources().getColor(R.color.transparent)));
        chatAdapter = new ChatMessageAdapter();
        chatList.setAdapter(chatAdapter);

        new KeyboardHeightListener(activity).setCallback(new KeyboardHeightListener.KeyboardHeightCallback() {
            @Override
            public void onKeyboardChange(boolean show, int height) {
                if (!panelHidden) {
                    // A keyboard counts as shown only above 100 height units, so small inset
                    // changes don't slide the top bars out; nothing moves while the panels are
                    // hidden.
                    if (show && height > 100) {
                        AnimationBuilder.with(Techniques.SlideOutLeft).duration(300L).playOn(liveTopLeft);
                        AnimationBuilder.with(Techniques.SlideOutRight).duration(300L).playOn(liveTopRight);
                    } else {
                        AnimationBuilder.with(Techniques.SlideInLeft).duration(300L).playOn(liveTopLeft);
                        AnimationBuilder.with(Techniques.SlideInRight).duration(300L).playOn(liveTopRight);
                    }
                }
            }
        });
        videoFollow.setVisibility(View.GONE);
        voidContent.setHint("跟主播聊什么？");
        // The full-screen gift animation area is made square, with both sides set to the screen
        // width.
        giftGifImage.getLayoutParams().width = ScreenUtil.getScreenWidth(getContext());
        giftGifImage.getLayoutParams().height = ScreenUtil.getScreenWidth(getContext());
        gestureDetector = new GestureDetector(this);
        // Touches on the info layer go to the gesture detector, which drives likes on tap and
        // panel sliding on fling.
        liveInfoLay.setOnTouchListener(this);
        reportFunction.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        Bundle bundle = getArguments();
        // Without arguments the room id stays null and the later detail request gets null.
        if (bundle != null) {
            conversationId = bundle.getString("conversationId");
            liveType = bundle.getInt("liveType");
            coverUrl = bundle.getString("coverUrl");
            ImageLoader2.getInstance().load(cover, coverUrl, false, R.drawable.zhanweitu_full);
            int screenHeight = ScreenUtil.getScreenHeight(getContext());
            cover.getLayoutParams().height = screenHeight;
        }
        ((FragmentManagerActivity) activity).setKeyHandler(new FragmentManagerActivity.KeyHandler() {
            @Override
            public boolean onKeyEvent(int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        exitLive();
                        break;
                }
                return false;
            }
        });
        // Unregistering first and registering only after the post keeps this instance from getting
        // its own ALL event and closing. Other registered instances still get it through
        // onVideoOpen and exit, so only one room stays open.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        VideoEvent videoEvent = new VideoEvent();
        videoEvent.setLiveType(VideoEvent.LiveType.ALL);
        EventBus.getDefault().post(videoEvent);

        EventBus.getDefault().register(this);
        // The detail and notice requests are sent only for a logged-in user. liveType 2 uses the
        // business detail call and every other type uses the normal one.
        if (checkLogin()) {
            if (liveType == 2) {
                presenter.getBusinessLiveDetail(conversationId);
            } else {
                presenter.getLiveDetail(conversationId);
            }
            requestChatTemplet();
        }
    }

    @Override
    @OnClick({R.id.close_live, R.id.public_chat, R.id.recommend_goods, R.id.private_chat, R.id.send_gift,
            R.id.share_live, R.id.video_headImage, R.id.contribution, R.id.reportFunction, R.id.video_follow,
            R.id.msg_back, R.id.msg_send})
    public void onClick(View v) {
        // Saved before any check so that a later User event can replay this click.
        lastClickedView = v;
        switch (v.getId()) {
            case R.id.close_live:
                exitLive();
                break;
            default:
                // Every control except close does nothing until the room detail has arrived, and
                // sends the user to login when checkLogin fails.
                if (liveDetail != null) {
                    if (checkLogin()) {
                        switch (v.getId()) {
                            case R.id.share_live:
                                showShareDialog();
                                break;
                            case R.id.send_gift:
                                showGiftDialog();
                                break;
                            case R.id.recommend_goods:
                                showRecommendDialog();
                                break;
                            case R.id.private_chat:
                                openSecretMessage();
                                // The private-message red dot is cleared as soon as the private
                                // chat opens.
                                redpoint.setVisibility(View.GONE);
                                break;
                            case R.id.public_chat:
                                // Chat input opens only once the chat client reports a connection;
                                // until then a wait message is shown.
                                if (chatManager.isConnected()) {
                                    showChatInput();
                                } else {
                                    ToastUtil.showText(getContext(), "聊天服务连接中，请稍等!");
                                }
                                break;
                            case R.id.video_headImage:
                                openUserProfile();
                                break;
                            case R.id.contribution:
                                openGiftRecords();
                                break;
                            case R.id.reportFunction:
                                showReportDialog();
                                break;
                            case R.id.video_follow:
                                showProgressLoading();
                                presenter.follow(liveDetail.getUserId());
                                break;
                            case R.id.msg_back:
                                hideChatInput();
                                break;
                            case R.id.msg_send:
                                String message = voidContent.getText().toString();
                                // Empty input gets a toast and is not sent. Otherwise the field is
                                // cleared after sending, even when no chat client exists yet.
                                if (TextUtils.isEmpty(message)) {
                                    ToastUtil.showText(getContext(), "消息不能为空");
                                } else {
                                    if (chatManager != null) {
                                        chatManager.sendChat(message);
                                    }
                                    voidContent.setText("");
                                }
                                break;
                        }
                    } else {
                        goToLogin();
                    }
                }
                break;
        }
    }

    /**
     * Latest notice template from the server. An empty result list keeps the previous one.
     */
    private OpenLiveMsgTemplet chatTemplet;

    /**
     * Sends the notice template query. The answer comes back through onResult, which calls
     * startNoticeLoop, so each request leads to the next one being scheduled.
     */
    private void requestChatTemplet() {
        SelectLiveMsgTempletReq req = new SelectLiveMsgTempletReq();
        req.setBigClass(4);
        LiveApi.getInstance().sendSelectLiveMsgTemplet(req, this);
    }

    /**
     * Shows the template text for 60 seconds and schedules the next template request. For example,
     * a template with minit 5 scrolls its text, hides it after 60000 ms and asks again after
     * 5*60*1000 = 300000 ms. With no template, or with empty text, the notice stays hidden and the
     * next request comes after 600000 ms.
     */
    private void startNoticeLoop() {
        int delays = 0;
        // After destroy nothing is shown or scheduled, which ends the polling chain.
        if (!destroyed) {
            if (chatTemplet == null) {
                notice.stopScrolling();
                noticeLayout.setVisibility(View.GONE);
            } else {
                String content = chatTemplet.getContent();
                if (!TextUtils.isEmpty(content)) {
                    noticeLayout.setVisibility(View.VISIBLE);
                    notice.setText(content);
                    notice.startScrolling();
                    delays = chatTemplet.getMinit();
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!destroyed) {
                                notice.stopScrolling();
                                noticeLayout.setVisibility(View.GONE);
                            }
                        }
                    }, 60000);
                }
            }
            // the template gives the refresh interval in minutes, 10 when not set
            if (delays == 0) {
                delays = 10;
            }
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        requestChatTemplet();
                    }
                }
            }, delays * 60 * 1000);
        }
    }

    private void showReportDialog() {
        // The menu is built on first use and then reused.
        if (reportMenu == null) {
            reportMenu = new ActionSheetDialog();
            reportMenu.setItems(reportReasons);
        }
        activity.showActionSheet(reportMenu, new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                reportLive(reportReasons[position]);
            }
        });
    }

    /**
     * Plays the gift at the head of the queue. Its hidden or failure callback removes that head
     * and calls this method again, so queued gifts play one by one until the list is empty. For
     * example, with three queued gifts the first plays, and each end removes index 0 and starts
     * the next, until size is 0 and the method returns without doing anything.
     */
    private void playNextGift() {
        if (giftQueue.size() != 0) {
            SocketMode socketMode = giftQueue.get(0);
            giftGifImage.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().load(giftGifImage, socketMode.getGiftGifUrl(), new ImageLoader2.Callback() {
                @Override
                public void onShown() {

                }

                @Override
                public void onHidden(SimpleDraweeView simpleDraweeView) {
                    // After destroy the queue is left as it is and the chain stops.
                    if (!destroyed) {
                        if (giftQueue.size() > 0) {
                            giftQueue.remove(0);
                        }
                        giftGifImage.setVisibility(View.GONE);
                        // The old frame is cleared so that it doesn't flash before the next gift
                        // loads.
                        giftGifImage.setImageBitmap(null);
                        playNextGift();
                    }
                }

                @Override
                public void onFailure() {
                    if (!destroyed) {
                        if (giftQueue.size() > 0) {
                            giftQueue.remove(0);
                        }
                        giftGifImage.setVisibility(View.GONE);
                        giftGifImage.setImageBitmap(null);
                        playNextGift();
                    }
                }
            });
        }
    }


    /**
     * Handler() with no looper binds to the thread that builds the fragment. All delayed notice
     * tasks, the product hide timer and play requests go through it, so onDestroy can cancel them
     * all at once. Messages that arrive after destroy are ignored.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!destroyed) {
                SocketMode socketMode = (SocketMode) msg.obj;
                switch (msg.what) {
                    // hides the pushed product card
                    case 77824:
                        productLayout.setVisibility(View.GONE);
                        break;
                    // starts playing the live stream
                    case 0x121:
                        playStream();
                        break;
                }
            }
        }
    };


    private void closeSelf() {
        activity.finish();
    }

    private void playLikeAnimation() {
        likeView.addHeart();
    }

    /**
     * The reason is URL-encoded as UTF-8 into both the description and reason fields. The result
     * arrives in onResult, which dismisses the loading indicator. Any exception while building or
     * sending the request dismisses it here instead.
     */
    private void reportLive(String reason) {
        try {
            showProgressLoading();
            ReportReq reportReq = new ReportReq();
            reportReq.setToken(getToken3());
            reportReq.setReportType(1);
            reportReq.setRefId(conversationId);
            reportReq.setDescription(URLEncoder.encode(reason, "utf-8"));
            reportReq.setReportReason(URLEncoder.encode(reason, "utf-8"));
            reportReq.setTargetUserId(liveDetail.getUserId());
            LiveApi.getInstance().sendReport(reportReq, this);
        } catch (Exception e) {
            dismissProgress();
        }
    }

    /**
     * Full-screen gifts waiting to play; index 0 is the one playing now.
     */
    private List<SocketMode> giftQueue = new ArrayList<>();

    /**
     * Every gift message updates the shown income. Type "2" goes to the gift strip, and type "3"
     * joins the full-screen queue. Playback starts only when the queue goes from empty to one
     * item, because if a gift is already playing its callback chain will reach the new one. Other
     * types change only the income.
     */
    private void handleGiftMessage(SocketMode socketMode) {
        if (socketMode != null) {
            income = socketMode.getIncome();
            refreshLiveInfo();
            String data = socketMode.getGiftType();
            if ("2".equals(data)) {
                giftLinearLayout.showGift(socketMode);
            } else if ("3".equals(data)) {
                giftQueue.add(socketMode);
                if (giftQueue.size() == 1) {
                    playNextGift();
                }
            }
        }
    }

    /**
     * Undoes slideOutPanels: it shows the lists again, clears panelHidden and slides the bars and
     * bottom controls back in over 300 ms.
     */
    public void slideInPanels() {
        chatList.setVisibility(View.VISIBLE);
        giftLinearLayout.setVisibility(View.VISIBLE);
        giftGifImage.setVisibility(View.VISIBLE);
        panelHidden = false;
        AnimationBuilder.with(Techniques.SlideInLeft).duration(300L).playOn(liveTopLeft);
        AnimationBuilder.with(Techniques.SlideInRight).duration(300L).playOn(liveTopRight);
        AnimationBuilder.with(Techniques.SlideInUp).duration(300L).playOn(inputText);
        AnimationBuilder.with(Techniques.SlideInUp).duration(300L).playOn(layoutFunction);
    }


    /**
     * Player error callback. It grabs the cover from its drawing cache, blurs it with radius 20
     * and shows it behind the alert text. The blur runs only on the first error, while coverBitmap
     * is still null.
     */
    @Override
    public void onError() {
        if (coverBitmap == null) {
            cover.setDrawingCacheEnabled(true);
            cover.buildDrawingCache(true);
            coverBitmap = cover.getDrawingCache();
            blurredView.setImageBitmap(net.qiujuer.genius.blur.StackBlur.blurNatively(coverBitmap, 20, true));
        }
        if (alertMessage != null) {
            alertMessage.setVisibility(View.VISIBLE);
        }
        if (blurredView != null) {
            blurredView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Player ready callback: hides the error layer and fades out the cover over 500 ms to show the
     * video.
     */
    @Override
    public void onReady() {
        alertMessage.setVisibility(View.GONE);
        blurredView.setVisibility(View.GONE);
        AnimationBuilder.with(Techniques.FadeOut).duration(500L).playOn(cover);
    }


    /**
     * Tells the chat room about the follow before hiding the button.
     */
    public void hideFollowButton() {
        if (chatManager != null) {
            chatManager.follow();
        }
        videoFollow.setVisibility(View.GONE);
    }

    /**
     * Writes the new amount into the current user and stores it through the activity's user DAO.
     */
    public void updatePetalAmount(int amount) {
        User user = getUser();
        user.setPetalAmount(amount);
        ((BaseActivity) activity).getUserDao().update(user);
    }

    /**
     * Used for join-room messages: takes the viewer count carried by the message, adds the message
     * to the chat and redraws the counters.
     */
    public void onChatMessage(SocketMode socketMode) {
        if (socketMode != null && !destroyed) {
            onlineCount = socketMode.getCount();
            appendChatMessage(socketMode);
            refreshLiveInfo();
        }
    }

    /**
     * Stores the room detail, which turns on the buttons in onClick, and creates the gift and
     * recommend dialogs for this room and anchor. The room number label is hidden when the anchor
     * has no user code. Focus status 1 hides the follow button, and any other value shows it.
     */
    public void bindLiveDetail(GetLivePersonalDetailResp liveDetailResp) {
        liveDetail = liveDetailResp;
        coverUrl = liveDetail.getCoverUrl();
        income = liveDetail.getGiftAmount() + "";
        onlineCount = liveDetail.getOnlineCount() + "";
        recommendDialog = new VideoRecommendDialog(this, liveType, conversationId);
        giftDialog = new GiftDialog(this, conversationId, liveDetail.getUserId());
        fansCount = liveDetail.getFoucsCount();
        //头像
        ImageLoader2.getInstance().load(videoHeadImage, liveDetail.getHeadImageUrl(), true);
        //名字
        anchorName.setText(liveDetail.getNickName());
        //房间号
        if (TextUtils.isEmpty(liveDetail.getUserCode())) {
            videoRoomNumber.setVisibility(View.GONE);
        } else {
            videoRoomNumber.setText("ID:" + liveDetail.getUserCode());
        }

        switch (liveDetail.getFocusStatus()) {
            case 1:
                videoFollow.setVisibility(View.GONE);
                break;
            default:
                videoFollow.setVisibility(View.VISIBLE);
                break;
        }
        refreshLiveInfo();
    }

    /**
     * Used when someone leaves: only the viewer count changes.
     */
    public void onCountUpdate(SocketMode socketMode) {
        if (socketMode != null && !destroyed) {
            onlineCount = socketMode.getCount();
            refreshLiveInfo();
        }
    }

    /**
     * Opens the room again through AppHelper with this room's type, id and cover, then finishes
     * the current activity.
     */
    public void onLiveFinish(GetLivePersonalDetailResp liveDetail) {
        liveFinished = true;
        AppHelper.openLiveRoom(getContext(), liveType, conversationId, coverUrl, 3, 1);
        closeSelf();
    }

    public void appendChatMessage(SocketMode socketMode) {
        if (socketMode != null && !destroyed) {
            chatAdapter.addData(socketMode);
            // Scrolls to the last index, for example position 4 after the fifth message, so the
            // newest message stays in view.
            chatList.scrollToPosition(chatAdapter.getData().size() - 1);
        }
    }

    public void onFollowMessage(SocketMode socketMode) {
        // The fan count is raised locally by one for each follow message, without asking the
        // server.
        fansCount++;
        appendChatMessage(socketMode);
        refreshLiveInfo();
    }

    /**
     * Shows the pushed product card for 5 seconds. Removing any pending hide message before
     * sending a new one restarts the timer on each push: a push at 0 s and another at 3 s hide the
     * card at 8 s. Tapping the card starts the video service before opening the product page.
     */
    public void showProduct(SocketMode socketMode) {
        if (socketMode != null) {
            final Product product = socketMode.getProduct();
            if (product != null) {
                productLayout.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().load(goodsImg, product.getProductUrl());
                goodsName.setText(product.getProductTitle());
                goodsPrice.setText(product.getProductPrice());
                productLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startVideoService();
                        AppHelper.openProductOrStore(getContext(), product.getProductId(), "", "");
                    }
                });
                uiHandler.removeMessages(77824);
                uiHandler.sendEmptyMessageDelayed(77824, 5000);
            }
        }
    }

    /**
     * Passes the stream URL, room id, type and cover to VideoService and pauses the player here.
     * It is called before leaving for the product, profile and gift-record screens. It does
     * nothing without the room detail.
     */
    public void startVideoService() {
        if (liveDetail != null) {
            Intent intentService = new Intent(getContext(), VideoService.class);
            intentService.putExtra("videoPath", liveDetail.getQiniuParameter().getRtmpUrl());
            intentService.putExtra("conversationId", conversationId);
            intentService.putExtra("liveType", liveType);
            intentService.putExtra("coverUrl", coverUrl);
            getContext().startService(intentService);
            livePusher.pause();
        }
    }

    public void exitLive() {
        closeSelf();
    }

    /**
     * Builds the end-of-live summary from the time since onInitView and the last viewer count,
     * opens LiveEndFragment with it and finishes the activity. After destroy it does nothing.
     */
    public void endLive() {
        if (!destroyed) {
            liveFinished = true;
            Bundle args = new Bundle();
            if (liveDetail != null) {
                args.putString("coverUrl", liveDetail.getCoverUrl());
            }
            OffLiveResp offLiveResp = new OffLiveResp();
            offLiveResp.setLiveMinutes((int) ((System.currentTimeMillis() - startTime) / 1000));
            offLiveResp.setVisitCount(onlineCount);
            args.putParcelable("endinfo", offLiveResp);
            openPage(LiveEndFragment.class, args);
            closeSelf();
        }

    }


    /**
     * Redraws the viewer, fan and income labels from the fields. Every counter update ends here.
     */
    public void refreshLiveInfo() {
        if (!destroyed) {
            lookNumber.setText(onlineCount + "人观看");
            videoAttentionNumber.setText("粉丝:" + fansCount);
            coinAmount.setVisibility(View.VISIBLE);
            coinAmount.setText(income + "");
            coinAmount.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.live_icon_huabi, 0, 0, 0);
        }
    }

    /**
     * Attaches the player to the content view and registers this fragment for its onError and
     * onReady callbacks. Posting message 0x121 makes playStream run on the handler after the
     * attach has finished.
     */
    public void startPlayer() {
        livePusher.attach(getContext(), mContentView);
        livePusher.setListener(this);
        uiHandler.sendEmptyMessage(0x121);
    }

    /**
     * Stores the URL so that onResume can restart the same stream.
     */
    public void playStream() {
        rtmpUrl = liveDetail.getQiniuParameter().getRtmpUrl();
        livePusher.play(rtmpUrl);
    }

    /**
     * Without a chat parameter, serverId keeps its earlier value. Scan-online and warning messages
     * are ignored; every other socket event goes to the matching method in this class.
     */
    public void initChat() {
        if (liveDetail != null) {
            OpenParameter chatParameter = liveDetail.getChatParameter();
            if (chatParameter != null) {
                serverId = chatParameter.getServerId();
            }
            chatManager = new LiveChatClient(this, serverId, liveDetail.getUserId());
            chatManager.setCallback(new LiveChatClient.SocketCallback() {
                @Override
                public void onJoinRoom(SocketMode socketMode) {
                    // The class name is needed here because the callback has its own
                    // onChatMessage, which would otherwise be called instead.
                    LiveVideoFragment.this.onChatMessage(socketMode);
                }

                @Override
                public void onScanOnline(SocketMode socketMode) {
                }

                @Override
                public void onLeaveRoom(SocketMode socketMode) {
                    onCountUpdate(socketMode);
                }

                @Override
                public void onChatMessage(SocketMode socketMode) {
                    appendChatMessage(socketMode);
                }

                @Override
                public void onConcern(SocketMode socketMode) {
                    onFollowMessage(socketMode);
                }

                @Override
                public void onStopped(SocketMode socketMode) {
                    endLive();
                }

                @Override
                public void onProductPush(SocketMode socketMode) {
                    showProduct(socketMode);
                }

                @Override
                public void onDisable(SocketMode socketMode) {
                    onLiveEndedByServer();
                }

                @Override
                public void onWarning(SocketMode socketMode) {
                }

                @Override
                public void onGift(SocketMode socketMode) {
                    handleGiftMessage(socketMode);
                }

                @Override
                public void onLike(SocketMode socketMode) {
                    playLikeAnimation();
                }
            });
        }
    }

    /**
     * Focuses the field before showing the keyboard, then swaps the function bar for the input
     * bar. hideChatInput swaps them back.
     */
    public void showChatInput() {
        voidContent.requestFocus();
        KeyboardUtil.showSoftInput(getContext(), voidContent);
        inputText.setVisibility(View.VISIBLE);
        layoutFunction.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    /**
     * Returns true so the detector gets the rest of the gesture; without it, the fling and tap
     * callbacks would not fire. Any touch also closes the keyboard.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        KeyboardUtil.hideSoftInput(activity);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    /**
     * Each single tap sends a like through the chat client, if one exists.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        onTapScreen();
        return false;
    }

    /**
     * A swipe of more than 50 px with any sideways speed slides the panels. For example, from x
     * 400 to x 300 (100 px to the left) brings hidden panels back, and from x 300 to x 400 hides
     * them. Shorter moves do nothing.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1.getX() - e2.getX() > 50 && Math.abs(velocityX) > 0) {
            if (panelHidden) {
                slideInPanels();
            }
        } else if (e2.getX() - e1.getX() > 50 && Math.abs(velocityX) > 0) {
            if (!panelHidden) {
                slideOutPanels();
            }
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * 接受消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEMMessageEvent(List<EMMessage> list) {
        // Any new private message shows the red dot on the private chat button.
        redpoint.setVisibility(View.VISIBLE);
    }

    /**
     * 接受加好友事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendAddEvent(EaseUser easeUser) {
        redpoint.setVisibility(View.VISIBLE);
    }


    /**
     * =========================事件类型===========================
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(User event) {
        // After a User event the counters are redrawn and the last click runs again, so the action
        // that was waiting on the user goes on.
        refreshLiveInfo();
        onClick(lastClickedView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(Gift event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EnabledEvent event) {
        // An enabled event means the anchor is now followed: the button is hidden and the chat
        // room is told. Otherwise the button comes back.
        if (event.getEnabled()) {
            videoFollow.setVisibility(View.GONE);
            hideFollowButton();
        } else {
            videoFollow.setVisibility(View.VISIBLE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoOpen(VideoEvent event) {
        // Only ALL events close this room; this instance's own REPLAY event from onResume is
        // ignored.
        if (event.getLiveType() == VideoEvent.LiveType.ALL) {
            exitLive();
        }
    }

    @Override
    public void onDestroy() {
        // The player is stopped and the handler cleared before the chat client is released, so no
        // queued play, notice or product task runs on a torn-down view.
        livePusher.stop();
        EventBus.getDefault().unregister(this);
        uiHandler.removeCallbacksAndMessages(null);
        if (chatManager != null) {
            chatManager.release();
        }
        super.onDestroy();
    }


    public void hideChatInput() {
        KeyboardUtil.hideSoftInput(activity);
        inputText.setVisibility(View.GONE);
        layoutFunction.setVisibility(View.VISIBLE);
    }


    /**
     * 弹出推荐列表
     */
    public void showRecommendDialog() {
        // The dialog exists only after bindLiveDetail, so this does nothing before the detail
        // arrives.
        if (recommendDialog != null) {
            recommendDialog.show();
        }
    }

    /**
     * 打开私信
     */
    public void openSecretMessage() {
        // Opens the private message dialog addressed to the anchor, with the anchor's id, photo
        // and nickname and an empty remark.
        SecretMessageDialogFragment secretMessageDialogFragment = new SecretMessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("receiverId", liveDetail.getUserId());
        bundle.putString("receiverPhoto", liveDetail.getHeadImageUrl());
        bundle.putString("receiverNickname", liveDetail.getNickName());
        bundle.putString("receiverRemark", "");
        secretMessageDialogFragment.setArguments(bundle);
        secretMessageDialogFragment.show(getChildFragmentManager(), "openSecretMessage");
    }

    /**
     * 跳转登录
     */
    public void goToLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 礼物列表
     */
    public void showGiftDialog() {
        if (giftDialog != null) {
            giftDialog.show();
        }
    }

    /**
     * 分享列表
     */
    public void showShareDialog() {
        // Built on first use and reused, so room id and type are fixed from that first call.
        if (shareDialog == null) {
            shareDialog = new ShareDialog((BaseActivity) activity, ShareDialog.ShareType.LIVE_ROOM);
            shareDialog.setItemId(liveDetail.getUserId());
            shareDialog.setLiveType(liveType);
            shareDialog.setLiveRoom(conversationId);
        }
        shareDialog.show();
    }

    /**
     * 打开主播个人主页
     */
    public void openUserProfile() {
        if (liveDetail != null) {
            startVideoService();
            AppHelper.openUserHome(getContext(), liveDetail.getUserId());
        }
    }

    /**
     * 打开贡献榜
     */
    public void openGiftRecords() {
        // Opens the anchor's gift record screen with request code 0. onActivityResult here only
        // passes the result on to the parent class.
        if (liveDetail != null) {
            startVideoService();
            String anchorId = liveDetail.getUserId();
            Intent intent = new Intent(activity, LiveGiftRecordInfoActivity.class);
            intent.putExtra("userId", anchorId);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Unlike endLive, this opens the end page without a summary.
     */
    public void onLiveEndedByServer() {
        liveFinished = true;
        openPage(LiveEndFragment.class);
        closeSelf();
    }

    protected void onTapScreen() {
        if (chatManager != null) {
            chatManager.like();
        }
    }

    /**
     * Hides the chat list and gift areas right away and slides the top bars up and out to the
     * sides and the bottom bars down over 300 ms. panelHidden makes the keyboard callback leave
     * them alone.
     */
    public void slideOutPanels() {
        chatList.setVisibility(View.GONE);
        giftLinearLayout.setVisibility(View.GONE);
        giftGifImage.setVisibility(View.GONE);
        panelHidden = true;
        AnimationBuilder.with(Techniques.SlideOutLeft).duration(300L).playOn(liveTopLeft);
        AnimationBuilder.with(Techniques.SlideOutRight).duration(300L).playOn(liveTopRight);
        AnimationBuilder.with(Techniques.SlideOutDown).duration(300L).playOn(inputText);
        AnimationBuilder.with(Techniques.SlideOutDown).duration(300L).playOn(layoutFunction);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        // The loading indicator is dismissed for every result, including report answers.
        dismissProgress();
        if (response.isSuccess()) {
            if (response instanceof ReportResp) {
                ToastUtil.showText(getContext(), "举报成功");
            } else if (response instanceof SelectLiveMsgTempletResp) {
                SelectLiveMsgTempletResp resp = (SelectLiveMsgTempletResp) response;
                List<OpenLiveMsgTemplet> liveMsgTemplete = resp.getLiveMsgTemplete();
                if (liveMsgTemplete != null && liveMsgTemplete.size() > 0) {
                    // Only the first template is used.
                    chatTemplet = liveMsgTemplete.get(0);
                }
                startNoticeLoop();
            }
        } else {
            ToastUtil.showText(getContext(), response.getMessage());
            // A failed template request still restarts the loop, so polling carries on after
            // errors with the 10-minute default when no template is known.
            if (response instanceof SelectLiveMsgTempletResp) {
                startNoticeLoop();
            }
        }
    }

    @Override
    public void onNewIntent() {
        super.onNewIntent();
        try {
            // Runs the argument reading, detail requests and event registration again; any
            // exception this throws is caught and ignored.
            onInitValue();
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the balance each time the screen comes back for a logged-in user.
        if (checkLogin()) {
            presenter.getBalance(getUser().getUserId());
        }
        // The REPLAY event reaches the subscribers to VideoEvent, but this class's onVideoOpen
        // acts only on ALL.
        VideoEvent videoEvent = new VideoEvent();
        videoEvent.setLiveType(VideoEvent.LiveType.REPLAY);
        EventBus.getDefault().post(videoEvent);
        // The stream restarts from the stored URL, and when the detail is known, message 0x121
        // also makes playStream fetch the URL again from the detail.
        if (rtmpUrl != null) {
            livePusher.play(rtmpUrl);
        }
        if (liveDetail != null) {
            uiHandler.sendEmptyMessage(0x121);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissProgress();
        // Pauses only once the detail exists, matching the condition that onResume uses to play
        // again.
        if (liveDetail != null) {
            livePusher.pause();
        }
    }

}
