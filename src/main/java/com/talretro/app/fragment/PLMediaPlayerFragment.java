/*
 * Plays one video chosen by the conversation id in the fragment arguments, with a seek bar, play
 * and pause buttons, a comment panel and dialogs for the poster, sharing, recommendations and
 * reports. onInitView reads the arguments and wires the PLVideoView listeners, and onInitValue
 * requests the playback index. The PlayBackIndexResp branch of onResult then fills the header,
 * sets the video path and builds the CommentPanel. Once onPrepared sizes the seek bar, a 500 ms
 * Timer feeds progressHandler, gated by the shared isPlaying, isSeeking and isStarted flags.
 * EventBus events can close the page or seek it, and a repeating template request drives the
 * scrolling notice.
 */
package com.talretro.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.animation.open.AnimationBuilder;
import com.animation.open.Techniques;
import com.dialog.widget.base.ButtonDialog;
import com.widget.anim.library.listener.OnItemClickListener;
import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.dialog.FansDialog;
import com.talretro.app.dialog.ShareDialog;
import com.talretro.app.dialog.VideoRecommendDialog;
import com.talretro.app.event.EnabledEvent;
import com.talretro.app.event.VideoEvent;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.presenter.PLMediaPlayerPresenter;
import com.talretro.app.service.VideoService;
import com.talretro.app.widget.MarqueeView;
import com.talretro.app.widget.live.gift.GiftLinearLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;
import com.work.api.open.LiveApi;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.SavePraiseReq;
import com.work.api.open.model.SavePraiseResp;
import com.work.api.open.model.client.live.OpenLiveMsgTemplet;
import com.work.api.open.model.live.FollowResp;
import com.work.api.open.model.live.PlayBackIndexResp;
import com.work.api.open.model.live.ReportReq;
import com.work.api.open.model.live.ReportResp;
import com.work.api.open.model.live.SelectLiveMsgTempletReq;
import com.work.api.open.model.live.SelectLiveMsgTempletResp;
import com.work.util.ToastUtil;
import com.pelrono.android.FragmentManagerActivity;
import com.pelrono.dialog.ActionSheetDialog;
import com.pelrono.ui.ImageLoader2;

import java.net.URLEncoder;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PLMediaPlayerFragment extends BaseFragment<PLMediaPlayerPresenter> implements PLMediaPlayer.OnBufferingUpdateListener,
        PLMediaPlayer.OnCompletionListener, PLMediaPlayer.OnPreparedListener, PLMediaPlayer.OnVideoSizeChangedListener,
        PLMediaPlayer.OnErrorListener, PLMediaPlayer.OnInfoListener, PLMediaPlayer.OnSeekCompleteListener {

    /**
     * Items of the report action sheet; the tapped index picks the string that reportVideo
     * URL-encodes and sends as both description and reason.
     */
    private static final String[] reportReasons = new String[]{"广告欺诈", "淫秽色情", "反动政治", "吸烟酗酒", "骚扰谩骂", "其它内容"};
    @BindView(R.id.menu_layout)
    LinearLayout menuLayout;
    @BindView(R.id.PLVideoView)
    PLVideoView mVideoView;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.play_time)
    TextView playTime;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.small_playing)
    TextView playing, smallPlaying;
    @BindView(R.id.reportFunction)
    ImageView reportFunction;
    @BindView(R.id.pl_menu)
    TextView plMenu;
    @BindView(R.id.voido_persont)
    LinearLayout voidoPersont;
    @BindView(R.id.like)
    ImageView like;
    @BindView(R.id.comment)
    ImageView comment;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.live_gift)
    ImageView liveGift;
    @BindView(R.id.shear)
    ImageView shear;
    @BindView(R.id.bottom_relative)
    RelativeLayout bottomRelative;
    @BindView(R.id.relative_layout)
    RelativeLayout relative_layout;
    @BindView(R.id.void_content)
    EditText voidContent;
    @BindView(R.id.msg_send)
    TextView msgSend;
    @BindView(R.id.small_layout)
    RelativeLayout smallLayout;
    @BindView(R.id.input_text)
    LinearLayout inputText;
    @BindView(R.id.content_text)
    EditText contentText;
    @BindView(R.id.send_comment)
    TextView sendComment;
    @BindView(R.id.info)
    LinearLayout info;
    @BindView(R.id.video_headImage)
    SimpleDraweeView draweeView;
    @BindView(R.id.anchor_name)
    TextView anchorName;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.contribution)
    TextView contribution;
    @BindView(R.id.shop)
    ImageView shopIv;
    @BindView(R.id.all_comment)
    TextView allComment;
    @BindView(R.id.all_comment_layout)
    LinearLayout allCommentLayout;
    @BindView(R.id.chat_list)
    RecyclerView chatList;
    @BindView(R.id.recyclerView_relative)
    RelativeLayout recyclerViewRelative;
    @BindView(R.id.BtnStop)
    ImageView btnStop;
    @BindView(R.id.b_address)
    TextView bAddress;
    @BindView(R.id.b_title)
    TextView bTitle;
    @BindView(R.id.b_attention_num)
    TextView bAttentionNum;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.small_top)
    RelativeLayout smallTop;
    @BindView(R.id.small_back)
    TextView smallFullScreen, smallBack;
    @BindView(R.id.live_top_left)
    RelativeLayout liveTopLeft;
    @BindView(R.id.live_top_right)
    LinearLayout liveTopRight;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.cover)
    SimpleDraweeView cover;
    @BindView(R.id.GiftLinearLayout)
    GiftLinearLayout GiftLinearLayout;
    @BindView(R.id.gift_gif_image)
    SimpleDraweeView giftGifImage;
    @BindView(R.id.thumbs_up)
    TextView thumbsUp;
    @BindView(R.id.msg_back)
    ImageView msgBack;
    @BindView(R.id.live_info_top)
    RelativeLayout liveInfoTop;
    @BindView(R.id.notice)
    MarqueeView notice;
    @BindView(R.id.noticeLayout)
    LinearLayout noticeLayout;
    @BindView(R.id.lookNumber)
    TextView videoAttentionNumber, lookNumber;
    @BindView(R.id.video_roomNumber)
    TextView videoRoomNumber;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.center_line)
    View centerLine;
    @BindView(R.id.video_follow)
    ImageView imageView;
    /**
     * Built lazily on the first report tap and reused for later taps, so the items are set only
     * once.
     */
    ActionSheetDialog reportDialog;
    public ShareDialog shareDialog;
    /**
     * 当前是否处于播放状态
     */
    private boolean isPlaying = true;
    /**
     * 当前是否处于可拖动的状态
     */
    private boolean isSeeking = false;
    /**
     * Set true by onInfo on rendering start or buffering end, and cleared when a drag on the seek
     * bar ends, so progressHandler freezes the display until the player reports that buffering
     * after the seek has finished.
     */
    private boolean isStarted;
    /**
     * 当前拖动到的时间（秒）
     */
    private int seekTarget;
    /**
     * 视频的播放进度条控制程序
     */
    private Timer progressTimer;
    /**
     * Rebuilt on every startProgressTimer call, because a TimerTask cannot be scheduled again once
     * its Timer has been cancelled.
     */
    private TimerTask progressTask;
    /**
     * 当前直播的数据
     */
    private PlayBackIndexResp playBackInfo;
    /**
     * Read from the arguments; when true, every successful playback-index response minimizes the
     * comment panel.
     */
    private boolean isOpen = false;
    /**
     * Chooses between two button layouts in onInitView, the share live type in onResult (3 or 6),
     * and whether a recommendation dialog is created.
     */
    private boolean isReplay;
    private FansDialog anchorInfoDialog;
    private VideoRecommendDialog recommendDialog;
    private String conversationId;
    private String coverUrl;
    private int liveType;
    private int liveStatus;
    /**
     * Latest notice template from the server; it stays unchanged when a template request fails or
     * returns an empty list, so showNotice reuses it.
     */
    private OpenLiveMsgTemplet liveMsgTemplate;
    private CommentPanel liveController;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. Timer
     * ticks run on a background thread, so they reach the views only through messages to this
     * handler.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Updates are skipped after destroy and between the end of a seek and the next
            // rendering-start or buffering-end event. The text shows the position via formatTime,
            // while the bar takes whole seconds.
            if (!destroyed && isStarted) {
                if (playTime != null) {
                    playTime.setText(formatTime(mVideoView.getCurrentPosition()));
                }
                if (seekBar != null) {
                    seekBar.setProgress((int) (mVideoView.getCurrentPosition() / 1000));
                }
            }
        }
    };

    private void showError(String message) {
    }

    /**
     * Formats milliseconds as mm:ss, with an unpadded hour prefix once an hour is reached. For
     * example, 3725000 gives 3725 s, which is 1 h, 2 min and 5 s, so "1:02:05"; 65000 gives
     * "01:05".
     */
    private String formatTime(long milliseconds) {
        StringBuffer sb = new StringBuffer();
        // Anything under one second, including zero, short-circuits to "00:00".
        if (milliseconds == 0 || milliseconds / 1000 == 0) {
            return sb.append("00:00").toString();
        }
        int totalSeconds = (int) (milliseconds / 1000);
        int seconds = totalSeconds % 60;
        // The modulo keeps minutes within 0 to 59 once hours are printed separately.
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            sb.append(hours).append(":");
        }
        if (minutes < 10) {
            sb.append("0" + minutes);
        } else {
            sb.append(minutes);
        }
        sb.append(":");
        if (seconds < 10) {
            sb.append("0" + seconds);
        } else {
            sb.append(seconds);
        }
        return sb.toString();
    }

    /**
     * Sends a report of type 1 against the current conversation and the poster's user id. The
     * result arrives in onResult as a ReportResp, which shows a toast and hides the loading
     * indicator.
     */
    private void reportVideo(String reason) {
        // Any exception thrown here, including one from reading playBackInfo before the index has
        // loaded, skips the send and only hides the loading indicator.
        try {
            showProgressLoading();
            ReportReq reportReq = new ReportReq();
            reportReq.setToken(getToken3());
            reportReq.setReportType(1);
            reportReq.setRefId(conversationId);
            reportReq.setDescription(URLEncoder.encode(reason, "utf-8"));
            reportReq.setReportReason(URLEncoder.encode(reason, "utf-8"));
            reportReq.setTargetUserId(playBackInfo.getUserId());
            LiveApi.getInstance().sendReport(reportReq, this);
        } catch (Exception e) {
            dismissProgress();
        }
    }

    /**
     * Asks for notice templates of class 4; the reply is handled in onResult, which stores the
     * first template and calls showNotice.
     */
    private void requestLiveMsgTemplate() {
        SelectLiveMsgTempletReq selectLiveMsgTempletReq = new SelectLiveMsgTempletReq();
        selectLiveMsgTempletReq.setBigClass(4);
        LiveApi.getInstance().sendSelectLiveMsgTemplet(selectLiveMsgTempletReq, this);
    }

    /**
     * Shows the template text as a scrolling marquee for 60 seconds, then schedules another
     * template request. Together with onResult this makes a loop that stops only when the fragment
     * is destroyed or no template has ever been received.
     */
    private void showNotice() {
        if (!(destroyed || liveMsgTemplate == null)) {
            final String content = liveMsgTemplate.getContent();
            // Stays 0 when the content is empty, so the refresh delay falls back to 10 minutes in
            // that case as well.
            int minute = 0;
            if (TextUtils.isEmpty(content)) {
                notice.stopScrolling();
                noticeLayout.setVisibility(View.GONE);
            } else {
                noticeLayout.setVisibility(View.VISIBLE);
                notice.setText(content);
                notice.startScrolling();
                minute = liveMsgTemplate.getMinit();
                // The posted runnables are never removed, so each one rechecks destroyed before it
                // touches the views.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed) {
                            notice.stopScrolling();
                            noticeLayout.setVisibility(View.GONE);
                        }
                    }
                }, 60000L);
            }
            // A template minute value of 0 means 10 minutes. For example, getMinit 3 gives 3 * 60
            // * 1000 = 180000 ms before the next request.
            final int finalMinute = minute == 0 ? 10 : minute;
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        requestLiveMsgTemplate();
                    }
                }
            }, finalMinute * 60 * 1000);
        }
    }

    /**
     * Carries the delayed notice-hide and template-refresh runnables posted by showNotice.
     */
    Handler mainHandler = new Handler();

    /**
     * 关闭播放器
     */
    private void closePlayer() {
        // Finishing the host activity is the single exit path for the stop button, the small back
        // button, the hardware back key and a matching VideoEvent.
        activity.finish();
    }

    /**
     * @return AVOptions
     */
    private AVOptions createAVOptions() {
        AVOptions options = new AVOptions();
        // Applied only when liveStatus is 5 (see onInitView); the player otherwise keeps its
        // default options.
        options.setInteger("mediacodec", 2);
        // the unit of timeout is ms
        options.setInteger("timeout", 10 * 1000);
        // The cache buffer target is 20000 ms, and its upper limit is twice that, 40000 ms.
        options.setInteger("cache-buffer-duration", 20 * 1000);
        options.setInteger("max-cache-buffer-duration", 20 * 2 * 1000);
        return options;
    }

    private void showReportDialog() {
        if (reportDialog == null) {
            reportDialog = new ActionSheetDialog();
            reportDialog.setItems(reportReasons);
        }
        activity.showActionSheet(reportDialog, new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                reportVideo(reportReasons[position]);
            }
        });
    }

    /***
     * 暂停和开始播放视频切换
     */
    private void togglePlay() {
        // Pausing leaves the progress timer running; the position stops moving, so its ticks
        // change nothing. Resuming restarts the timer with a fresh task.
        if (isPlaying) {
            isPlaying = false;
            // Both the full-size and the small play buttons are switched together so that they
            // always show the same state.
            playing.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_play, 0, 0, 0);
            smallPlaying.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.pinglun_icon_bofang, 0, 0, 0);
            if (mVideoView != null) {
                mVideoView.pause();
            }
        } else {
            isPlaying = true;
            playing.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_suspended, 0, 0, 0);
            smallPlaying.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.pinglun_icon_zanting, 0, 0, 0);
            if (mVideoView != null) {
                mVideoView.start();
                startProgressTimer();
            }
        }
    }

    /**
     * 开启更新视频进度条
     */
    public void startProgressTimer() {
        progressTask = new TimerTask() {
            @Override
            public void run() {
                // Ticks during a drag are dropped so that the timer does not overwrite the
                // position the user is dragging to.
                if (!isSeeking) {
                    Message message = new Message();
                    message.what = 0;
                    progressHandler.sendMessage(message);
                }
            }
        };
        // A running timer is cancelled before a new one is created, so repeated calls from
        // onPrepared, onResume and togglePlay never leave two timers posting at once.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        // Runs immediately, then every 500 ms, giving two display refreshes per second of
        // playback.
        progressTimer.schedule(progressTask, 0, 500);
    }

    /**
     * 以当前进度交给 VideoService 继续播放
     */
    public void startVideoService() {
        // Does nothing until the playback index has loaded, because the stream URL comes from
        // playBackInfo. The position is passed in milliseconds so VideoService can continue from
        // the same point.
        if (playBackInfo != null) {
            Intent intent = new Intent(getContext(), VideoService.class);
            intent.putExtra("videoPath", playBackInfo.getSationUrl());
            intent.putExtra("conversationId", conversationId);
            intent.putExtra("liveType", liveType);
            intent.putExtra("coverUrl", coverUrl);
            intent.putExtra("seekPosition", mVideoView.getCurrentPosition());
            getContext().startService(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with LiveCommentFragment's result code reloads the comments, and
        // only after the panel has been created in onResult.
        if (requestCode == 0 && resultCode == LiveCommentFragment.resultCode && liveController != null) {
            liveController.reload();
        }
    }

    @Override
    public void onBufferingUpdate(PLMediaPlayer mp, int percent) {
        if (!destroyed) {
            // The buffer percentage is scaled to the bar's range. With a max of 300 seconds and 40
            // percent buffered, the secondary progress becomes 120.
            seekBar.setSecondaryProgress(seekBar.getMax() * percent / 100);
        }
    }

    @Override
    public void onClick(View view) {
        // Receives clicks from the listeners that onInitView attaches to the stop button and the
        // two play buttons; the other buttons go through onClick2.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.small_playing:
                togglePlay();
                break;
            case R.id.playing:
                togglePlay();
                break;
            case R.id.BtnStop:
                closePlayer();
                break;
        }
    }

    /**
     * ButterKnife routes these taps here. Actions that need server data either return or do
     * nothing while playBackInfo, or the dialogs and panel built from it, are still null.
     */
    @OnClick({R.id.small_back, R.id.info, R.id.share, R.id.comment, R.id.small_full_screen, R.id.relative_layout, R.id.video_headImage, R.id.video_follow, R.id.shop, R.id.like, R.id.reportFunction})
    public void onClick2(View view) {
        switch (view.getId()) {
            case R.id.relative_layout:
                if (liveController != null) {
                    liveController.restoreFromSmall();
                }
                break;
            case R.id.comment:
                if (liveController != null) {
                    liveController.minimize();
                }
                break;
            case R.id.small_back:
                closePlayer();
                break;
            case R.id.small_full_screen:
                if (liveController != null) {
                    liveController.restoreFromSmall();
                }
                break;
            case R.id.video_headImage:
                if (promptLogin(BaseActivity.LoginTips.dialog)) {
                    // Tapping one's own avatar does nothing, and so does tapping before the index
                    // has loaded.
                    if (playBackInfo == null || getUser().getUserId().equals(playBackInfo.getUserId())) {
                        return;
                    }
                    AppHelper.openUserHome(getContext(), playBackInfo.getUserId());
                    // Playback is handed to VideoService at the current position while the
                    // poster's home page opens.
                    startVideoService();
                }
                break;
            case R.id.reportFunction:
                showReportDialog();
                break;
            case R.id.info:
                if (anchorInfoDialog != null) {
                    anchorInfoDialog.show();
                }
                break;
            case R.id.video_follow:
                if (promptLogin(BaseActivity.LoginTips.dialog)) {
                    if (playBackInfo == null) {
                        return;
                    }
                    presenter.follow(playBackInfo.getUserId());
                }
                break;
            case R.id.share:
                if (shareDialog != null) {
                    shareDialog.show();
                }
                break;
            case R.id.shop:
                if (recommendDialog != null) {
                    recommendDialog.show();
                }
                break;
            case R.id.like:
                // The selected state is set only when SavePraiseResp arrives, so a second tap
                // before that response sends a second praise request.
                if (!like.isSelected()) {
                    SavePraiseReq req = new SavePraiseReq();
                    req.setConversationId(conversationId);
                    req.setToken(getToken3());
                    StoreProductApi.getInstance().savePraise(req, this);
                }
                break;
        }
    }

    @Override
    public void onCompletion(PLMediaPlayer mp) {
        // At the end of playback the timer is cancelled, the bar is filled and the time label
        // shows the full duration, so the display no longer depends on timer ticks.
        if (!destroyed) {
            if (progressTimer != null) {
                //播放完了停止计时器
                Log.i("devtag", "stop timer");
                progressTimer.cancel();
            }
            seekBar.setProgress(seekBar.getMax());
            playTime.setText(formatTime(mp.getDuration()));
            playing.setSelected(false);
            if (mVideoView != null) {
                mVideoView.pause();
            }
            playing.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_play, 0, 0, 0);
            smallPlaying.setSelected(false);
            if (mVideoView != null) {
                mVideoView.pause();
            }
            smallPlaying.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.pinglun_icon_bofang, 0, 0, 0);
            // The end dialog appears only when no comment panel exists or the panel is not
            // minimized. Its button closes the page.
            if (liveController == null || !liveController.isMinimized) {
                activity.showMessageDialog("视频已播放完").setOnButtonClickListeners(new ButtonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick() {
                        activity.closePage(true);
                    }
                });
            }
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_media_player;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EnabledEvent event) {
        // An enabled event hides the follow button and a disabled one shows it.
        if (event.getEnabled()) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer first stops it from posting messages after playback has stopped.
        // Unregistering here matches the register call in onInitView.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        mVideoView.stopPlayback();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onError(PLMediaPlayer mp, int errorCode) {
        // Each code maps to a message passed to showError. Code -3 returns false while every other
        // code returns true.
        switch (errorCode) {
            case -2:
                showError("failed to open player !");
                break;
            case -3:
                showError("IO Error !");
                return false;
            case -4:
                showError("failed to seek !");
                break;
            default:
                showError("unknown error !");
                break;
        }
        return true;
    }

    /**
     * Rendering start and buffering end mark playback as started. This enables progress updates
     * again, including after a seek.
     */
    @Override
    public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
        // All other info codes are ignored, and the method always returns true.
        switch (what) {
            case PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
            case PLMediaPlayer.MEDIA_INFO_BUFFERING_END:
                isStarted = true;
                break;
        }
        return true;
    }


    @Override
    public void onInitValue() {
        super.onInitValue();
        // The PlayBackIndexResp branch of onResult is what sets the video path, so nothing plays
        // before that response.
        presenter.requestPlayBackIndex(conversationId);
        ((FragmentManagerActivity) activity).setKeyHandler(new FragmentManagerActivity.KeyHandler() {
            @Override
            public boolean onKeyEvent(int keyCode, KeyEvent event) {
                // Back closes the player, and false is returned for every key, including back.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        closePlayer();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onInitView() {
        super.onInitView();
        Bundle bundle = getArguments();
        // Without arguments the id and cover stay null, the ints stay 0 and the flags stay false.
        if (bundle != null) {
            conversationId = bundle.getString("conversationId");
            liveType = bundle.getInt("liveType");
            coverUrl = bundle.getString("coverUrl");
            liveStatus = bundle.getInt("liveStatus");
            isOpen = bundle.getBoolean("isOpen");
            isReplay = bundle.getBoolean("isReplay");
        }
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ImageLoader2.getInstance().load(cover, coverUrl, false, R.drawable.zhanweitu_full);
        // The REPLAY event is posted before this fragment registers, so other subscribers such as
        // an earlier player close themselves while this one does not receive its own event and
        // close too.
        VideoEvent event = new VideoEvent();
        event.setLiveType(VideoEvent.LiveType.REPLAY);
        EventBus.getDefault().post(event);
        EventBus.getDefault().register(this);
        getRoot().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activity.enterFullScreen();
        playing.setSelected(true);
        smallPlaying.setSelected(true);
        btnStop.setOnClickListener(this);
        playing.setOnClickListener(this);
        smallPlaying.setOnClickListener(this);
        PlayerMediaController mediaController = new PlayerMediaController(getContext());
        mVideoView.setMediaController(mediaController);
        reportFunction.setVisibility(View.VISIBLE);
        // Starts at aspect ratio 2; onPrepared switches to 1 when the video is wider than it is
        // tall.
        mVideoView.setDisplayAspectRatio(2);
        View loadingView = findViewById(R.id.loading);
        mVideoView.setBufferingIndicator(loadingView);
        // The custom buffering options from createAVOptions are used only when liveStatus is 5.
        if (liveStatus == 5) {
            AVOptions options = createAVOptions();
            mVideoView.setAVOptions(options);
        }
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnVideoSizeChangedListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnSeekCompleteListener(this);
        mVideoView.setOnBufferingUpdateListener(this);
        mVideoView.setVolume(1.0f, 1.0f);
        // The flag decides which of the viewer count, the shop button and the like button are
        // shown.
        if (!isReplay) {
            lookNumber.setVisibility(View.GONE);
            shopIv.setVisibility(View.GONE);
            logo.setImageResource(R.mipmap.huifang_icon_quanqiujiepai);
            like.setVisibility(View.VISIBLE);
        } else {
            lookNumber.setVisibility(View.VISIBLE);
            shopIv.setVisibility(View.VISIBLE);
            like.setVisibility(View.GONE);
        }
        contribution.setVisibility(View.GONE);
    }


    @Override
    public void onNewIntent() {
        super.onNewIntent();
    }

    @Override
    public void onPause() {
        // The isPlaying flag is left untouched here, so onResume restarts playback only if the
        // user had not paused it.
        super.onPause();
        dismissProgress();
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        playing.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_play, 0, 0, 0);
        smallPlaying.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.pinglun_icon_bofang, 0, 0, 0);
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void onPrepared(PLMediaPlayer plMediaPlayer, int what) {
        if (!destroyed) {
            int videoWidth = plMediaPlayer.getVideoWidth();
            int videoHeight = plMediaPlayer.getVideoHeight();
            // Portrait and square videos keep the ratio set in onInitView.
            if (videoWidth > videoHeight) {
                mVideoView.setDisplayAspectRatio(1);
            }
            AnimationBuilder.create(Techniques.FadeOut).setDuration(500L).start(cover);
            // The bar counts whole seconds. A duration of 125400 ms gives a max of 125 and an end
            // label of "02:05".
            seekBar.setMax((int) (plMediaPlayer.getDuration() / 1000));
            endTime.setText(formatTime(plMediaPlayer.getDuration()));
            playTime.setText("00:00");
            // The drag listener is installed only after preparation, so the bar cannot seek before
            // a duration is known.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    // Only drags by the user update seekTarget and the label, because isSeeking is
                    // true only between the start and the end of a touch.
                    if (isSeeking) {
                        seekTarget = progress;
                        playTime.setText(formatTime(seekTarget * 1000));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    isSeeking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    isSeeking = false;
                    // Clearing isStarted freezes the timer's updates until onInfo reports
                    // rendering start or buffering end after the seek.
                    isStarted = false;
                    mVideoView.seekTo(seekTarget * 1000);
                }
            });
            startProgressTimer();
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        // The loading indicator is hidden for every response, successful or not, including report
        // replies.
        dismissProgress();
        if (response.isSuccess()) {
            if (response instanceof PlayBackIndexResp) {
                playBackInfo = (PlayBackIndexResp) response;
                ImageLoader2.getInstance().load(draweeView, playBackInfo.getHeadImageUrl(), true);
                anchorName.setText(playBackInfo.getNickName());
                videoAttentionNumber.setText("粉丝:" + playBackInfo.getFoucsCount());
                if (TextUtils.isEmpty(playBackInfo.getUserCode())) {
                    videoRoomNumber.setVisibility(View.GONE);
                } else {
                    videoRoomNumber.setText("ID:" + playBackInfo.getUserCode());
                }
                lookNumber.setText(playBackInfo.getOnlineCount() + "人看过");
                // The follow button is hidden for one's own video and shown only when focus status
                // is 2; any other status leaves its visibility as it was.
                if (playBackInfo.getUserId().equals(getUser().getUserId())) {
                    imageView.setVisibility(View.GONE);
                } else if (playBackInfo.getFocusStatus() == 2) {
                    imageView.setVisibility(View.VISIBLE);
                }
                if (playBackInfo.getIsPraise() > 0) {
                    like.setSelected(true);
                }
                // Each dialog is created once, so a repeated index response updates the header but
                // keeps the existing dialogs.
                if (anchorInfoDialog == null) {
                    anchorInfoDialog = new FansDialog(activity, relative_layout, playBackInfo.getUserId(), this, playBackInfo.getFoucsCount());
                    anchorInfoDialog.widthScale(0.5F);
                }
                if (shareDialog == null) {
                    shareDialog = new ShareDialog((BaseActivity) activity, ShareDialog.ShareType.LIVE_ROOM);
                    shareDialog.setItemId(playBackInfo.getUserId());
                    shareDialog.setLiveRoom(conversationId);
                    if (isReplay) {
                        shareDialog.setLiveType(3);
                    } else {
                        shareDialog.setLiveType(6);
                    }
                }
                if (recommendDialog == null) {
                    if (isReplay) {
                        recommendDialog = new VideoRecommendDialog(this, liveType, conversationId);
                    }
                }
                // The video path is set only when the panel is first created, so a reloaded index
                // never restarts the stream.
                if (liveController == null) {
                    mVideoView.setVideoPath(playBackInfo.getSationUrl());
                    liveController = new CommentPanel(this, conversationId, playBackInfo, mContentView, relative_layout, mVideoView);
                }
                if (isOpen) {
                    liveController.minimize();
                }
            } else if (response instanceof FollowResp) {
                // The fan count is raised locally instead of being reloaded. In the code above,
                // follow is sent only after playBackInfo is loaded.
                playBackInfo.setFoucsCount(playBackInfo.getFoucsCount() + 1);
                videoAttentionNumber.setText("粉丝:" + playBackInfo.getFoucsCount());
                imageView.setVisibility(View.GONE);
            } else if (response instanceof SavePraiseResp) {
                like.setSelected(true);
                if (playBackInfo != null) {
                    playBackInfo.setDz(playBackInfo.getDz() + 1);
                    playBackInfo.setIsPraise(playBackInfo.getIsPraise() + 1);
                }
            } else if (response instanceof ReportResp) {
                ToastUtil.showText(getContext(), "举报成功");
            } else if (response instanceof SelectLiveMsgTempletResp) {
                List<OpenLiveMsgTemplet> list = ((SelectLiveMsgTempletResp) response).getLiveMsgTemplete();
                // An empty or null list keeps the previous template, and showNotice still runs so
                // the refresh loop continues.
                if (list != null && list.size() > 0) {
                    liveMsgTemplate = list.get(0);
                }
                showNotice();
            }
        } else {
            ToastUtil.showText(getContext(), response.getMessage());
            // A failed template request still calls showNotice, which reschedules the request
            // whenever a template was received before.
            if (response instanceof SelectLiveMsgTempletResp) {
                showNotice();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoEvent event = new VideoEvent();
        EventBus.getDefault().post(event);
        // Playback restarts only if the user had not paused it, and the timer is recreated because
        // onPause cancelled it.
        if (isPlaying && !destroyed) {
            playing.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_suspended, 0, 0, 0);
            smallPlaying.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.pinglun_icon_zanting, 0, 0, 0);
            if (mVideoView != null) {
                mVideoView.start();
                startProgressTimer();
            }
        }
    }

    @Override
    public void onSeekComplete(PLMediaPlayer mp) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoOpen(VideoEvent event) {
        // An ALL or REPLAY event closes this player. Any event with a positive position, given in
        // milliseconds, also seeks.
        if (event.getLiveType() == VideoEvent.LiveType.ALL
                || event.getLiveType() == VideoEvent.LiveType.REPLAY) {
            closePlayer();
        }
        if (event.getPosition() > 0L) {
            mVideoView.seekTo(event.getPosition());
        }
    }

    @Override
    public void onVideoSizeChanged(PLMediaPlayer plMediaPlayer, int width, int height) {
    }
}
