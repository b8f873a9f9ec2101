/*
 * Plays a recorded room video in a PLVideoView and fills the room header, comment panel and gift,
 * shop and like controls from a playback-index response. onInitView reads the arguments and wires
 * the player, onInitValue requests the index, and onResult stores it as playBackInfo, sets the
 * video path once and builds the dialogs and CommentPanel. onPrepared then sizes the seek bar in
 * seconds and starts a 500 ms timer. The timer thread passes each tick to progressHandler, which
 * updates the views on its looper. The room getters read playBackInfo, so they need a successful
 * index response first.
 */
package com.talretro.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.animation.open.Techniques;
import com.animation.open.AnimationBuilder;
import com.talretro.app.R;
import com.talretro.app.dialog.VideoRecommendDialog;
import com.talretro.app.dialog.VoteGiftDialog;
import com.talretro.app.event.VideoEvent;
import com.talretro.app.fragment.live.RoomInfoFragment;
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
import com.work.api.open.model.live.PlayBackIndexReq;
import com.work.api.open.model.live.FollowResp;
import com.work.api.open.model.live.PlayBackIndexResp;
import com.work.util.ToastUtil;
import com.pelrono.android.FragmentManagerActivity;
import com.pelrono.ui.ImageLoader2;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PLMediaPlayerYangtzeRiverStarFragment extends RoomInfoFragment implements PLMediaPlayer.OnBufferingUpdateListener, PLMediaPlayer.OnCompletionListener, PLMediaPlayer.OnErrorListener, PLMediaPlayer.OnInfoListener, PLMediaPlayer.OnPreparedListener, PLMediaPlayer.OnSeekCompleteListener, PLMediaPlayer.OnVideoSizeChangedListener {

    @BindView(R.id.playing)
    TextView playing;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.playTime)
    TextView playTime;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.live_gift)
    ImageView liveGift;
    @BindView(R.id.small_playing)
    TextView smallPlaying;
    @BindView(R.id.BtnStop)
    ImageView btnStop;
    @BindView(R.id.shop)
    ImageView shopIv;
    @BindView(R.id.like)
    ImageView like;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.play_layout)
    RelativeLayout playLayout;
    @BindView(R.id.relative_layout)
    RelativeLayout relative_layout;
    @BindView(R.id.cover)
    SimpleDraweeView cover;
    @BindView(R.id.reprot_function)
    ImageView reprotFunction;
    @BindView(R.id.video)
    PLVideoView mVideoView;

    private String conversationId, coverUrl;
    /**
     * isPlaying records whether the user wants playback running, so onResume restarts only when
     * the user had not paused. isRendering gates progress updates: onInfo sets it and releasing
     * the seek bar clears it.
     */
    private boolean isOpen = false, isPlaying = true, isRendering, isReplay;
    /**
     * Stays false until the first onPrepared. isRoomEnabled returns it, and it keeps showRoomInfo
     * from running twice.
     */
    boolean prepared;
    /**
     * seekPosition is in seconds, like the seek bar, and becomes milliseconds only at seekTo.
     */
    private int seekPosition, liveType, liveStatus;
    private VideoRecommendDialog recommendDialog;
    private Timer progressTimer;
    private TimerTask progressTask;
    private CommentPanel playBackController;

    private PlayBackIndexResp playBackInfo;
    private VoteGiftDialog giftDialog;


    // Updates the play time and progress while the video is rendering
    private Handler progressHandler = new Handler() {
        // Runs for each timer tick. It skips the update after destroy and while isRendering is
        // false, so after a seek the bar stays put until rendering or buffering resumes.
        @Override
        public void handleMessage(Message msg) {
            if (!destroyed) {
                if (isRendering) {
                    if (playTime != null)
                        playTime.setText(formatTime(mVideoView.getCurrentPosition()));
                    if (seekBar != null) {
                        // The bar's max is the duration in seconds, so the millisecond position is
                        // divided by 1000, for example 83500 ms gives progress 83.
                        seekBar.setProgress((int) (mVideoView.getCurrentPosition() / 1000));
                    }
                }
            }
        }
    };
    /**
     * Set while the user drags the seek bar. The timer then sends no ticks, and the drag listener
     * shows the dragged time instead.
     */
    private boolean isSeeking = false;

    /**
     * Whole seconds only: 3725000 ms gives 1:02:05, 59000 ms gives 00:59. Anything under one
     * second, zero included, gives 00:00. The hour field appears only when nonzero and is not
     * zero-padded.
     */
    private String formatTime(long time) {
        StringBuffer playTimes = new StringBuffer();
        if (time != 0 && time / 1000 != 0) {
            int totalSeconds = (int) (time / 1000);
            int second = totalSeconds % 60;
            int minute = totalSeconds / 60 % 60;
            int hour = totalSeconds / 3600;
            if (hour > 0) {
                playTimes.append(hour);
                playTimes.append(":");
            }
            if (minute < 10)
                playTimes.append("0" + minute);
            else
                playTimes.append(minute);
            playTimes.append(":");
            if (second < 10)
                playTimes.append("0" + second);
            else
                playTimes.append(second);
            return playTimes.toString();
        } else {
            playTimes.append("00:00");
            return playTimes.toString();
        }
    }

    private void showError(String msg) {

    }

    /**
     * Options are only applied in onInitView when liveStatus is 5. The timeout and both cache
     * durations are given in milliseconds (10, 20 and 40 seconds).
     */
    private AVOptions createAvOptions() {
        AVOptions options = new AVOptions();
        options.setInteger("mediacodec", 2);
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("cache-buffer-duration", 20 * 1000);
        options.setInteger("max-cache-buffer-duration", 40 * 1000);
        return options;
    }

    /**
     * Flips isPlaying and swaps both play/pause icons to match. Resuming also restarts the
     * progress timer, which onPause and onCompletion cancel.
     */
    private void togglePlayback() {
        if (isPlaying) {
            isPlaying = false;
            playing.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_play, 0, 0, 0);
            smallPlaying.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.pinglun_icon_bofang, 0, 0, 0);
            if (mVideoView != null)
                mVideoView.pause();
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
     * The answer arrives in onResult as a PlayBackIndexResp, with this fragment as the callback.
     */
    public void requestPlayBackIndex(String conversationId) {
        PlayBackIndexReq infoReq = new PlayBackIndexReq();
        infoReq.setConversationId(conversationId);
        infoReq.setToken(getToken3());
        LiveApi.getInstance().sendPlayBackIndex(infoReq, this);
    }

    @Override
    protected void setFocusState(boolean focusState) {
        super.setFocusState(focusState);
        if (this instanceof PLMediaPlayerYangtzeRiverStarFragment) {
            bindRoomData();
        }
    }

    @Override
    public void slideOutPanels() {
        super.slideOutPanels();
        AnimationBuilder.with(Techniques.SlideOutDown).duration(300L).playOn(bottomLayout);
        AnimationBuilder.with(Techniques.SlideOutDown).duration(300L).playOn(playLayout);
    }

    @Override
    public void slideInPanels() {
        // When the room is not enabled yet, neither the base panels nor the two bottom layouts
        // animate in.
        if (isRoomEnabled()) {

            super.slideInPanels();
            AnimationBuilder.with(Techniques.SlideInUp).duration(300L).playOn(bottomLayout);
            AnimationBuilder.with(Techniques.SlideInUp).duration(300L).playOn(playLayout);
        }
    }

    @Override
    protected boolean isRoomEnabled() {
        // slideInPanels does nothing until the first onPrepared has set prepared.
        return prepared;
    }

    @Override
    protected void exitRoom() {
        mVideoView.pause();
        activity.finish();
    }


    @Override
    protected String getRoomCode() {
        return playBackInfo.getUserCode();
    }


    @Override
    protected String getRoomId() {
        return conversationId;
    }

    @Override
    protected String getAnchorUserId() {
        return playBackInfo.getUserId();
    }

    @Override
    protected String getAnchorName() {
        return playBackInfo.getNickName();
    }


    @Override
    protected String getAnchorAvatarUrl() {
        return playBackInfo.getHeadImageUrl();
    }


    @Override
    protected int getFollowCount() {
        return playBackInfo.getFoucsCount();
    }

    @Override
    protected String getVisitorCount() {
        // Returns the online count as text, for example 42 becomes "42".
        return "" + playBackInfo.getOnlineCount();
    }

    @Override
    protected boolean isOfficialRoom() {
        return playBackInfo != null ? playBackInfo.getGovFlag() == 1 : false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == LiveCommentFragment.resultCode) {
                if (playBackController != null) {
                    playBackController.reload();
                }
            }
        }

    }

    @Override
    public void onBufferingUpdate(PLMediaPlayer plMediaPlayer, int percent) {
        if (!destroyed) {
            // Buffer percent is scaled to the bar's range of seconds: 50 percent of a max of 300
            // gives 150. Multiplying before dividing keeps integer precision.
            seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
        }
    }

    @OnClick({R.id.BtnStop, R.id.playing, R.id.small_playing, R.id.relative_layout, R.id.shop, R.id.like, R.id.live_gift, R.id.small_back, R.id.share, R.id.comment, R.id.small_full_screen})
    @Override
    public void onClick(View view) {
        // Play/pause, close, share and the panel size controls act at once. Shop, gift and the
        // panel actions do nothing until onResult has created their objects. Unhandled ids go to
        // the base class.
        switch (view.getId()) {
            case R.id.relative_layout:
                if (playBackController != null) {
                    playBackController.restoreFromSmall();
                }
                // After restoring the panel, the tap goes on to the base class's onSingleTapUp
                // with no event.
                super.onSingleTapUp(null);
                break;

            case R.id.comment:
                if (playBackController != null) {
                    playBackController.minimize();
                }
                break;
            case R.id.small_back:
                exitRoom();
                break;
            case R.id.small_playing:
                togglePlayback();
                break;
            case R.id.small_full_screen:
                if (playBackController != null) {
                    playBackController.restoreFromSmall();
                }
                break;
            case R.id.playing:
                togglePlayback();
                break;
            case R.id.BtnStop:
                exitRoom();
                break;

            case R.id.share:
                showShareDialog();
                break;
            case R.id.shop:
                if (recommendDialog != null) {
                    recommendDialog.show();
                }
                break;
            case R.id.like:
                // A praise is sent only while the like icon is unselected. onResult selects it on
                // success, so later taps send nothing.
                if (!like.isSelected()) {
                    SavePraiseReq savePraiseReq = new SavePraiseReq();
                    savePraiseReq.setConversationId(conversationId);
                    savePraiseReq.setToken(getToken3());
                    StoreProductApi.getInstance().savePraise(savePraiseReq, this);

                }
                break;
            case R.id.live_gift:
                if (giftDialog != null) {
                    giftDialog.show();
                }
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    public void onCompletion(PLMediaPlayer plMediaPlayer) {
        if (!destroyed) {
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            seekBar.setProgress(seekBar.getMax());
            playTime.setText(formatTime(plMediaPlayer.getDuration()));
            playing.setSelected(false);
            if (mVideoView != null)
                mVideoView.pause();
            playing.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_play, 0, 0, 0);
            smallPlaying.setSelected(false);
            if (mVideoView != null)
                mVideoView.pause();
            smallPlaying.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.pinglun_icon_bofang, 0, 0, 0);
            // The finished-playback dialog is skipped while the comment panel is minimized. Its
            // button dismisses every dialog.
            if (playBackController == null || !playBackController.isMinimized) {
                activity.showMessageDialog("\u89c6\u9891\u5df2\u64ad\u653e\u5b8c").setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        activity.dismissAllDialogs(true);

                    }
                });
            }
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_mediayz_player;
    }

    @Override
    public void onDestroy() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        mVideoView.stopPlayback();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
        switch (errorCode) {
            case -4:
                showError("failed to seek !");
                break;
            case -3:
                showError("IO Error !");
                return false;
            case -2:
                showError("failed to open player !");
                break;
            default:
                showError("unknown error !");
                break;
        }
        return true;
    }

    @Override
    public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
        switch (what) {
            // video rendering started or buffering ended
            case PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
            case PLMediaPlayer.MEDIA_INFO_BUFFERING_END:
                isRendering = true;
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // The REPLAY event is posted before this fragment registers, so it does not reach its own
        // onVideoOpen and exit. Any replay fragment already registered will exit.
        requestPlayBackIndex(conversationId);
        VideoEvent event = new VideoEvent();
        event.setLiveType(VideoEvent.LiveType.REPLAY);
        EventBus.getDefault().post(event);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            conversationId = bundle.getString("conversationId");
            liveType = bundle.getInt("liveType");
            coverUrl = bundle.getString("coverUrl");
            liveStatus = bundle.getInt("liveStatus");
            isOpen = bundle.getBoolean("isOpen");
            isReplay = bundle.getBoolean("isReplay");

        }
        liveGift.setVisibility(View.VISIBLE);
        liveGift.setImageResource(R.mipmap.liwuzhichi);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ImageLoader2.getInstance().load(cover, coverUrl, false, R.drawable.zhanweitu_full);
        // Keeps the screen on for the whole playback.
        getRoot().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activity.prepareWindow();
        playing.setSelected(true);
        smallPlaying.setSelected(true);
        btnStop.setOnClickListener(this);
        playing.setOnClickListener(this);
        smallPlaying.setOnClickListener(this);

        // The aspect ratio set here is replaced in onPrepared for videos wider than they are tall.
        mVideoView.setMediaController(new PlayerMediaController(getContext()));
        mVideoView.setDisplayAspectRatio(2);
        View loadingView = findViewById(R.id.loading);
        mVideoView.setBufferingIndicator(loadingView);

        if (liveStatus == 5) {
            mVideoView.setAVOptions(createAvOptions());
        }

        // This fragment handles all seven player callbacks. The view gets no path until onResult,
        // so none of them fire before the index arrives.
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnVideoSizeChangedListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnSeekCompleteListener(this);
        mVideoView.setOnBufferingUpdateListener(this);
        mVideoView.setVolume(1.0f, 1.0f);

        // Outside replay mode the shop button is hidden and the like button shown.
        if (!isReplay) {
            shopIv.setVisibility(View.GONE);
            like.setVisibility(View.VISIBLE);
        }
        reprotFunction.setVisibility(View.VISIBLE);

        ((FragmentManagerActivity) activity).setKeyHandler(new FragmentManagerActivity.KeyHandler() {
            @Override
            public boolean onKeyEvent(int keyCode, KeyEvent event) {
                // The back key always exits the room. Returning false lets the activity go on
                // handling the key.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        exitRoom();
                        break;
                }
                return false;
            }
        });

    }


    @Override
    public void onNewIntent() {
        super.onNewIntent();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        playing.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_play, 0, 0, 0);
        smallPlaying.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.pinglun_icon_bofang, 0, 0, 0);
        if (mVideoView != null)
            mVideoView.pause();
    }

    @Override
    public void onPrepared(PLMediaPlayer plMediaPlayer, int preparedTime) {
        if (!destroyed) {
            if (plMediaPlayer.getVideoWidth() > plMediaPlayer.getVideoHeight()) {
                mVideoView.setDisplayAspectRatio(1);
            }
            // onPrepared can run more than once. The flag limits showRoomInfo and
            // slideInPanels to the first call, and isRoomEnabled stays false until then.
            if (!prepared) {
                showRoomInfo();
                prepared = true;
                // When launched with isOpen the panels stay out, because onResult minimizes the
                // comment panel instead.
                if (!isOpen)
                    slideInPanels();
            }
            AnimationBuilder.with(Techniques.FadeOut).duration(500L).playOn(cover);
            // The bar counts whole seconds: a duration of 125400 ms gives max 125.
            seekBar.setMax((int) (plMediaPlayer.getDuration() / 1000));
            endTime.setText(formatTime(plMediaPlayer.getDuration()));
            playTime.setText("00:00");
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Updates the label only during a user drag, so the timer's own setProgress
                    // calls change nothing here.
                    if (isSeeking) {
                        seekPosition = progress;
                        playTime.setText(formatTime(seekPosition * 1000));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    isSeeking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    isSeeking = false;
                    // Clearing isRendering stops the timer from moving the bar back to the old
                    // position before the seek lands. onInfo sets it again when buffering ends.
                    isRendering = false;
                    mVideoView.seekTo(seekPosition * 1000);
                }
            });
            // Restarting replaces any timer left from an earlier prepare.
            startProgressTimer();
            bindRoomData();
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        // Failed responses of any type only show their message as a toast.
        if (response.isSuccess()) {
            if (response instanceof PlayBackIndexResp) {
                playBackInfo = ((PlayBackIndexResp) response);
                bindRoomData();
                if (playBackInfo.getIsPraise() > 0) {
                    like.setSelected(true);
                }
                if (giftDialog == null) {
                    // Both user-id arguments receive the anchor id from the response.
                    giftDialog = new VoteGiftDialog(this, conversationId, playBackInfo.getUserId(), playBackInfo.getUserId());
                    giftDialog.setBalanceListener(new VoteGiftDialog.BalanceListener() {
                        @Override
                        public void onBalanceChanged() {
                            ToastUtil.showText(getContext(), "\u652f\u6301\u6210\u529f");
                        }
                    });
                }
                // The follow state counts as on when the user follows the anchor or is the anchor.
                if (playBackInfo.getFocusStatus() == 1 || playBackInfo.getUserId().equals(getUser().getUserId())) {
                    setFocusState(true);
                } else {
                    setFocusState(false);
                }
                if (recommendDialog == null && isReplay) {
                    recommendDialog = new VideoRecommendDialog(this, liveType, conversationId);
                }
                // The path and panel are set only on the first index response, so a repeated
                // request does not restart the video.
                if (playBackController == null) {
                    mVideoView.setVideoPath(playBackInfo.getSationUrl());
                    playBackController = new CommentPanel(this, conversationId, playBackInfo, mContentView, relative_layout, mVideoView);
                }
                if (isOpen) {
                    playBackController.minimize();
                }
                // Official rooms hide the gift button.
                if (isOfficialRoom()) {
                    liveGift.setVisibility(View.GONE);
                }

            } else if (response instanceof FollowResp) {
                // A follow raises the fan count locally; the index response holds the real count.
                playBackInfo.setFoucsCount(getFollowCount() + 1);
                bindRoomData();
            } else if (response instanceof SavePraiseResp) {
                // A successful praise locks the like button and raises the local praise count by
                // one when the index has arrived.
                like.setSelected(true);
                if (playBackInfo != null) {
                    playBackInfo.setDz(playBackInfo.getDz() + 1);
                }
            }
        } else {
            ToastUtil.showText(getContext(), response.getMessage());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumes only if the user had not paused: the icons switch to pause and the timer
        // restarts with the player.
        if (isPlaying) {
            playing.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_suspended, 0, 0, 0);
            smallPlaying.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.pinglun_icon_zanting, 0, 0, 0);
            if (mVideoView != null) {
                mVideoView.start();
                startProgressTimer();
            }
        }
    }

    @Override
    public void onSeekComplete(PLMediaPlayer plMediaPlayer) {
    }

    @Override
    public void onVideoSizeChanged(PLMediaPlayer plMediaPlayer, int width, int height) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoOpen(VideoEvent event) {
        if (event.getLiveType() == VideoEvent.LiveType.ALL || event.getLiveType() == VideoEvent.LiveType.REPLAY) {
            exitRoom();
        }
    }

    /**
     * Only one timer runs at a time: the previous one is cancelled before a new one is made. Ticks
     * start at once and repeat every 500 ms.
     */
    public void startProgressTimer() {
        progressTask = new TimerTask() {
            @Override
            public void run() {
                // The timer thread never touches views. It only sends a message to
                // progressHandler, and it sends nothing while the user drags.
                if (!isSeeking) {
                    Message msg = new Message();
                    msg.what = 0;
                    progressHandler.sendMessage(msg);
                }
            }
        };
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        progressTimer.schedule(progressTask, 0, 500);
    }


}
