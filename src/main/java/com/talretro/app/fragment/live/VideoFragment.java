/*
 * Runs the viewer's side of a live room. onInitValue reads the conversation id, live type and
 * cover URL, requests the anchor's details and joins the VideoEvent bus, while onInitView attaches
 * a player. The details response in onResult decides what happens next: status 2 sets the follow
 * state, joins chat, binds room data and plays the RTMP URL, and also fetches the current match in
 * official rooms; status 3 reopens the room through AppHelper and leaves this one. The player's
 * first onReady sets liveStarted, which lets the panels slide in. Contestant messages and match
 * results show a rotating contestant card, product messages show a product card for five seconds,
 * and online time is reported on each resume and every two minutes after that.
 */
package com.talretro.app.fragment.live;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.animation.open.AnimationBuilder;
import com.animation.open.Techniques;
import com.talretro.app.R;
import com.talretro.app.dialog.VideoRecommendDialog;
import com.talretro.app.dialog.VoteGiftDialog;
import com.talretro.app.event.VideoEvent;
import com.talretro.app.fragment.LiveEndFragment;
import com.talretro.app.base.BaseView;
import com.talretro.app.media.QiniuPlayer;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.service.VideoService;
import com.talretro.app.widget.live.Product;
import com.talretro.app.widget.live.SocketMode;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenParameter;
import com.work.api.open.model.live.CurrentMatchReq;
import com.work.api.open.model.live.CurrentMatchResp;
import com.work.api.open.model.live.GetLivePersonalDetailReq;
import com.work.api.open.model.live.GetLivePersonalDetailResp;
import com.work.api.open.model.live.OffLiveResp;
import com.work.api.open.model.live.OnLineTimeReq;
import com.pelrono.ui.ImageLoader2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.animation.open.AnimationBuilder.with;

public class VideoFragment extends LiveFragment implements BaseView.Callback {
    BaseView player;

    /**
     * Set in onInitValue and used by openLiveEndPage to work out elapsed time.
     */
    long startTime;
    String conversationId;
    String coverUrl;
    int liveType;

    /**
     * Cleared in onPause and set in onResume; reportOnlineTime checks it to decide whether to
     * schedule the next report.
     */
    private boolean isResumed = true;
    boolean liveStarted = false;
    /**
     * Stops a second report chain from starting while a delayed report is still pending.
     */
    private boolean onlineReporting;
    private String previousContestantId;
    private String currentContestantId;
    /**
     * Null until the details response arrives; the getters below read it without checking.
     */
    GetLivePersonalDetailResp personalDetail;

    @BindView(R.id.funcionLayout)
    RelativeLayout funcionLayout;
    @BindView(R.id.currentContestantLayout)
    RelativeLayout currentContestantLayout;
    @BindView(R.id.currentIconLayout)
    RelativeLayout currentIconLayout;
    @BindView(R.id.contestantBg)
    RelativeLayout contestantBg;

    @BindView(R.id.currentInfo)
    LinearLayout currentInfo;
    @BindView(R.id.productLayout)
    LinearLayout productLayout;

    @BindView(R.id.currentIcon)
    SimpleDraweeView currentIcon;
    @BindView(R.id.goodsImg)
    SimpleDraweeView goodsImg;

    @BindView(R.id.chatFunction)
    ImageView chatFunction;
    @BindView(R.id.giftFunction)
    ImageView giftFunction;
    @BindView(R.id.closeFunction)
    ImageView closeFunction;
    @BindView(R.id.goodsFunction)
    ImageView goodsFunction;
    @BindView(R.id.privateChat)
    ImageView privateChat;
    @BindView(R.id.shareFunction)
    ImageView shareFunction;

    @BindView(R.id.redpoint)
    View redpoint;

    @BindView(R.id.currentIconCircle)
    ImageView currentIconCircle;
    /**
     * Kept so that a new contestant card, and onDestroy, can cancel the rotation that is running.
     */
    private ObjectAnimator iconAnimator;

    @BindView(R.id.currentName)
    TextView currentName;
    @BindView(R.id.currentId)
    TextView currentId;
    @BindView(R.id.currentSupport)
    TextView currentSupport;
    @BindView(R.id.support)
    TextView support;
    @BindView(R.id.goodsName)
    TextView goodsName;
    @BindView(R.id.goodsPrice)
    TextView goodsPrice;

    @BindView(R.id.reprotFunction)
    ImageView reprotFunction;
    @BindView(R.id.closeCurrent)
    ImageView closeCurrent;


    VideoRecommendDialog recommendDialog;
    VoteGiftDialog voteGiftDialog;

    private void showRecommendDialog() {
        if (recommendDialog == null) {
            // Built once with type 1 and the room id, then reused.
            recommendDialog = new VideoRecommendDialog(this, 1, getRoomId());
        }
        recommendDialog.show();
    }

    private void showVoteGiftDialog() {
        if (voteGiftDialog == null) {
            // Built once with the anchor's id in both user id positions; the contestant card's
            // support button instead builds a new dialog each time, with the contestant's id last.
            voteGiftDialog = new VoteGiftDialog(this, conversationId, personalDetail.getUserId(), personalDetail.getUserId());
        }
        voteGiftDialog.show();
    }

    private void requestCurrentMatch() {
        CurrentMatchReq requestWork = new CurrentMatchReq();
        // The CurrentMatchResp is handled in onResult, which turns it into a SocketMode for
        // showCurrentContestant.
        LiveApi.getInstance().sendCurrentMatch(requestWork, this);
    }

    // reports the online time and repeats every two minutes while the fragment is resumed
    private void reportOnlineTime(final int statusType) {
        // Trace: onResume calls this with 1, which sets the flag, sends a report and posts a
        // 120000 ms callback; that callback clears the flag and calls again with 2. If onPause
        // comes first, the callback still sends one more report, then sees isResumed false and
        // stops the chain. A resume while a callback is still pending is skipped because of the
        // flag, and the pending chain carries on.
        if (!onlineReporting) {
            onlineReporting = true;
            OnLineTimeReq onLineTimeRequest = new OnLineTimeReq();
            onLineTimeRequest.setConversationId(conversationId);
            onLineTimeRequest.setType(statusType);
            LiveApi.getInstance().sendOnLineTime(onLineTimeRequest, this);
            if (isResumed) {
                // new Handler() uses the calling thread's looper; the lifecycle callbacks that
                // start the chain run on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onlineReporting = false;
                        reportOnlineTime(2);
                    }
                }, 120000);
            } else {
                // Reached only when paused, so this report is the last in its chain and the flag
                // is free for the next resume.
                onlineReporting = false;
            }

        }
    }

    private void requestPersonalDetail(String conversationId) {
        GetLivePersonalDetailReq requestWork = new GetLivePersonalDetailReq();
        requestWork.setConversationId(conversationId);
        requestWork.setToken(getToken3());
        LiveApi.getInstance().sendGetLivePersonalDetail(requestWork, this);
    }

    public void playStream() {
        // Callers make sure personalDetail is set before calling this.
        String playUrl = personalDetail.getQiniuParameter().getRtmpUrl();
        player.play(playUrl);

    }

    @Override
    public void onError() {
        if (!destroyed) {
            // The cover blur stays over the video until the next onReady hides it.
            showCoverBlur();
        }
    }

    @Override
    public void onReady() {
        if (!destroyed) {
            // Room setup runs only on the first ready; later readies just hide the blur.
            if (!liveStarted) {
                liveStarted = true;
                showRoomInfo();
                bindRoomData();
                slideInPanels();
            }
            hideCoverBlur();
        }
    }

    @Override
    public void onPageNavigated() {
        super.onPageNavigated();
        // With details loaded, playback is handed to VideoService with the stream URL, room data,
        // status 2 and anchorCateType 3, and the activity finishes; without details, only the base
        // behaviour runs.
        if (personalDetail != null) {
            Intent intent = new Intent(getContext(), VideoService.class);
            intent.putExtra("videoPath", personalDetail.getQiniuParameter().getRtmpUrl());
            intent.putExtra("conversationId", conversationId);
            intent.putExtra("liveType", liveType);
            intent.putExtra("coverUrl", coverUrl);
            intent.putExtra("status", 2);
            intent.putExtra("anchorCateType", 3);
            getContext().startService(intent);
            activity.finish();
        }
    }

    @Override
    protected void onPlayerMessage(SocketMode mode) {
        // Player socket messages drive the contestant card.
        showCurrentContestant(mode);
    }

    @Override
    protected void onProductMessage(final SocketMode mode) {
        if (mode != null) {
            final Product product = mode.getProduct();
            if (product != null) {
                // Each product message replaces the card and schedules its own hide. For example,
                // products arriving at 0 s and 3 s are both hidden at 5 s by the first message's
                // callback.
                productLayout.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().load(goodsImg, product.getProductUrl());
                goodsName.setText(product.getProductTitle());
                goodsPrice.setText(product.getProductPrice());
                productLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//商品详情
                        AppHelper.openProductOrStore(getContext(), product.getProductId(), "", "");
                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Passing null takes the else branch and hides the card.
                        onProductMessage(null);
                    }
                }, 5000);
            }
        } else {
            productLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onIncomeChanged(String s) {
        // showCurrentContestant ends by copying the current id into previousContestantId, so after
        // any card update the two match. Income text therefore replaces the support figure in
        // official rooms once a contestant with a non-empty id has been shown.
        if (isOfficialRoom() && !TextUtils.isEmpty(previousContestantId) && previousContestantId.equals(currentContestantId)) {
            currentSupport.setText(s);
        }
    }

    protected void showCurrentContestant(final SocketMode mode) {
        if (mode != null) {
            // A non-null mode with an empty user id slides the card out instead;
            // previousContestantId is updated in both cases.
            currentContestantId = mode.getUserId();
            if (!TextUtils.isEmpty(currentContestantId)) {
                currentContestantLayout.setVisibility(View.VISIBLE);
                contestantBg.setVisibility(View.VISIBLE);
                // Cancelling first stops two infinite animators from driving the same rotation.
                if (iconAnimator != null) {
                    iconAnimator.cancel();
                }
                // One full turn every 3000 ms, repeated without end.
                ObjectAnimator animator = ObjectAnimator.ofFloat(currentIconCircle, "rotation", 0f, 360f);
                iconAnimator = animator;
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setDuration(3000L);
                animator.start();
                with(Techniques.SlideInRight).duration(500).playOn(currentContestantLayout);
                with(Techniques.SlideInRight).duration(500).playOn(contestantBg);
                ImageLoader2.getInstance().load(currentIcon, mode.getPhoto(), true);
                currentName.setText(mode.getRealName());
                currentId.setText("ID:" + mode.getUserCode());
                currentSupport.setText("" + mode.getTotalVotes());
                support.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap builds a new vote dialog aimed at this contestant.
                        new VoteGiftDialog(VideoFragment.this, getRoomId(), personalDetail.getUserId(), mode.getUserId()).show();
                    }
                });
                currentIconLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the icon slides the background back in only when closeCurrent
                        // has hidden it, and sets it to visible when that animation ends.
                        if (contestantBg.getVisibility() == View.GONE) {
                            with(Techniques.SlideInLeft).duration(500).setEndCallback(new AnimationBuilder.AnimationEndCallback() {
                                @Override
                                public void onAnimation(Animator animator) {
                                    contestantBg.setVisibility(View.VISIBLE);
                                }
                            }).playOn(contestantBg);
                        }
                    }
                });
                closeCurrent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        with(Techniques.SlideOutLeft).duration(500).setEndCallback(new AnimationBuilder.AnimationEndCallback() {
                            @Override
                            public void onAnimation(Animator animator) {
                                // Setting GONE at the end of the slide-out is what lets an icon
                                // tap bring the background back.
                                contestantBg.setVisibility(View.GONE);
                            }
                        }).playOn(contestantBg);
                    }
                });
            } else {
                // The card slides out, but its visibility is left unchanged.
                with(Techniques.SlideOutLeft).duration(500).playOn(currentContestantLayout);
            }
            previousContestantId = currentContestantId;
        }
    }

    @Override
    public void slideOutPanels() {
        super.slideOutPanels();
        with(Techniques.SlideOutDown).duration(300).playOn(funcionLayout);
    }

    @Override
    public void slideInPanels() {
        // The same gate as the anchor side: the panels stay put until the first onReady.
        if (isRoomEnabled()) {
            super.slideInPanels();
            with(Techniques.SlideInUp).duration(300).playOn(funcionLayout);
        }
    }

    @Override
    protected boolean isRoomEnabled() {
        return liveStarted;
    }

    @Override
    protected void exitRoom() {
        // liveSocket can be null if chat never connected; the activity finishes either way.
        if (liveSocket != null) {
            liveSocket.leaveRoom();
        }
        activity.finish();
    }

    @Override
    protected String getAnchorUserId() {
        return personalDetail.getUserId();
    }

    @Override
    protected String getRoomId() {
        return conversationId;
    }

    @Override
    protected String getAnchorName() {
        return personalDetail.getNickName();
    }

    @Override
    protected String getAnchorAvatarUrl() {
        return personalDetail.getHeadImageUrl();
    }

    @Override
    @OnClick({
            R.id.chatFunction, R.id.goodsFunction, R.id.giftFunction,
            R.id.shareFunction, R.id.closeFunction
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chatFunction:
                showChatInput(funcionLayout);
                break;
            case R.id.goodsFunction:
                showRecommendDialog();
                break;
            case R.id.shareFunction:
                showShareDialog();
                break;
            case R.id.closeFunction:
                exitRoom();
                break;
            case R.id.giftFunction:
                showVoteGiftDialog();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_video;
    }

    @Override
    public void onDestroy() {
        // player is null if onInitView never ran.
        if (player != null)
            player.stop();
        if (iconAnimator != null) {
            iconAnimator.cancel();
        }
        // Matches the register call in onInitValue.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onInitValue() {
        startTime = System.currentTimeMillis();
        Bundle bundle = getArguments();
        if (bundle != null) {
            conversationId = bundle.getString("conversationId");
            liveType = bundle.getInt("liveType");
            coverUrl = bundle.getString("coverUrl");
        }
        super.onInitValue();
        // Sent even when no arguments were given, in which case conversationId is null.
        requestPersonalDetail(conversationId);
        VideoEvent event = new VideoEvent();
        event.setLiveType(VideoEvent.LiveType.ALL);
        // The event is posted before this fragment registers, so only other registered instances
        // receive it, and each of them exits through onVideoOpen.
        EventBus.getDefault().post(event);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        player = new QiniuPlayer();
        player.attach(getContext(), mContentView);
        player.setListener(this);
        // The report button is shown on the viewer side.
        reprotFunction.setVisibility(View.VISIBLE);
    }


    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof GetLivePersonalDetailResp) {
                personalDetail = (GetLivePersonalDetailResp) response;
                // The cover from the details is used only when the arguments gave none.
                if (TextUtils.isEmpty(coverUrl)) {
                    coverUrl = personalDetail.getCoverUrl();
                    loadCover(coverUrl);
                }
                if (personalDetail.getStatus() == 2) {//正在直播
                    // A focus status of 1 means the viewer follows the anchor; any other value
                    // means not followed.
                    switch (personalDetail.getFocusStatus()) {
                        case 1:
                            setFocusState(true);
                            break;
                        default:
                            setFocusState(false);
                            break;

                    }
                    OpenParameter chatParameter = personalDetail.getChatParameter();
                    if (chatParameter != null) {
                        connectChat(chatParameter.getServerId());
                    }
                    bindRoomData();
                    playStream();
                    // Only official rooms fetch the current match.
                    if (isOfficialRoom()) {
                        requestCurrentMatch();
                    }
                } else if (personalDetail.getStatus() == 3) {
                    // Status 3 reopens the room through AppHelper with both trailing arguments set
                    // to 3, then leaves this one.
                    AppHelper.openLiveRoom(getContext(), liveType, conversationId, coverUrl, 3, 3);
                    exitRoom();
                }
            } else if (response instanceof CurrentMatchResp) {
                // The match response is copied into a SocketMode, with its numbers turned into
                // strings, so it takes the same path as a socket player message.
                CurrentMatchResp currentMatchResp = (CurrentMatchResp) response;
                SocketMode socketMode = new SocketMode();
                socketMode.setRealName(currentMatchResp.getRealName());
                socketMode.setTotalVotes("" + currentMatchResp.getTotalVotes());
                socketMode.setPhoto(currentMatchResp.getPhoto());
                socketMode.setUserId(currentMatchResp.getUserId());
                socketMode.setUserCode(currentMatchResp.getUserCode() + "");
                showCurrentContestant(socketMode);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoEvent event = new VideoEvent();
        // onVideoOpen ignores REPLAY events, so this post never closes another room.
        event.setLiveType(VideoEvent.LiveType.REPLAY);
        EventBus.getDefault().post(event);
        // After a resume the stream restarts only if the details are loaded; the first play starts
        // from onResult.
        if (personalDetail != null)
            playStream();
        isResumed = true;
        // Type 1 marks a report made on resume; the timed repeats use 2.
        reportOnlineTime(1);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Every single tap sends a like before the base handling runs.
        sendLike();
        return super.onSingleTapUp(e);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoOpen(VideoEvent event) {
        // Only an ALL event, which a newly opened VideoFragment posts from onInitValue, closes
        // this room.
        if (event.getLiveType() == VideoEvent.LiveType.ALL) {
            exitRoom();
        }
    }

    @Override
    protected String getRoomCode() {
        return personalDetail.getUserCode();
    }

    @Override
    protected boolean isOfficialRoom() {
        // Returns false until the details arrive; a gov flag of 1 marks an official room.
        return personalDetail != null ? personalDetail.getGovFlag() == 1 : false;
    }

    @Override
    protected void openLiveEndPage() {
        Bundle bundle = new Bundle();
        bundle.putString("coverUrl", coverUrl);
        OffLiveResp endInfo = new OffLiveResp();
        // Elapsed milliseconds divided by 1000 give seconds, which are stored through
        // setLiveMinutes; 150000 ms gives 150.
        endInfo.setLiveMinutes((int) ((System.currentTimeMillis() - startTime) / 1000));
        endInfo.setVisitCount(getVisitorCount());
        bundle.putParcelable("endinfo", endInfo);
        bundle.putString("from", "activity");
        openPage(LiveEndFragment.class, bundle);
        // The end page is opened before exitRoom leaves the room and finishes the activity.
        exitRoom();
    }

    @Override
    protected String getInitialOnlineCount() {
        // The server's online count is turned into text.
        return personalDetail.getOnlineCount() + "";
    }

    @Override
    public void bindRoomData() {
        if (!destroyed) {
            super.bindRoomData();
            // The gift button is hidden in official rooms and shown in all others.
            if (isOfficialRoom()) {
                giftFunction.setVisibility(View.GONE);
            } else {
                giftFunction.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getInitialFollowCount() {
        return personalDetail.getFoucsCount();
    }
}
