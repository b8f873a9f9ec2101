/*
 * Plays a video in a small floating window drawn over other apps with WindowManager and
 * PLMediaPlayer. Each start Intent supplies the video and room details and a seek position. Any
 * earlier window and player are torn down, then a new window is inflated. Once its surface exists,
 * startPlayback builds the player, which starts and seeks when prepared. Dragging moves the
 * window, a single tap opens the full live room, and the close button or any VideoEvent on
 * EventBus stops the service. On destroy it posts a VideoEvent with the playback position and
 * releases the player, audio focus and window.
 */
package com.talretro.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.percent.PercentRelativeLayout;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.talretro.app.R;
import com.talretro.app.event.VideoEvent;
import com.talretro.app.navigation.AppHelper;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.work.util.ScreenUtil;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The service is its own gesture and touch listener, so touches on the video area reach the
 * GestureDetector created in initFloatWindow.
 */
public class VideoService extends Service implements GestureDetector.OnGestureListener, View.OnTouchListener {
    private PLMediaPlayer mediaPlayer;
    private Toast toast = null;
    private SurfaceView surfaceView;
    private String videoPath;
    private AVOptions avOptions;
    /**
     * True after onDestroy and false again in initFloatWindow. Player callbacks check it so that
     * late callbacks after teardown leave the player and views alone.
     */
    private boolean destroyed;
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    private String conversationId;
    View loadingView;
    private PercentRelativeLayout videoFloatsView;
    PercentRelativeLayout floatLayout;
    GestureDetector gestureDetector;
    private String coverUrl;
    int status;
    int anchorCateType;
    private int liveType;
    /**
     * Position from the start Intent, 0 if absent; applied only after the player reports it is
     * prepared.
     */
    long seekPosition;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service is driven only by start Intents and stopSelf.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before the post and release below, so any player callback arriving during teardown
        // returns early.
        destroyed = true;
        // Unregistered before posting, so onVideoOpen is not called with the event this method
        // posts next.
        EventBus.getDefault().unregister(this);
        VideoEvent event = new VideoEvent();
        // Without a player the event is posted without a position being set.
        if (mediaPlayer != null) {
            event.setPosition(mediaPlayer.getCurrentPosition());
        }
        EventBus.getDefault().post(event);
        releasePlayer();
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
        // floatLayout exists only once initFloatWindow has run.
        if (floatLayout != null) {
            windowManager.removeView(floatLayout);
            windowManager = null;
        }

    }

    private void showMessage(String message) {
    }

    private void initFloatWindow() {
        destroyed = false;
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            //19以下
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            //19以上
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE leaves key input with the app underneath while the window still gets
        // touches.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = 0;
        // The window starts at the left edge, a fifth of the way down the screen; a 1920 px tall
        // screen gives y = 384.
        layoutParams.y = ScreenUtil.getScreenHeight(getApplication()) / 5;
        LayoutInflater inflater = LayoutInflater.from(getApplication());
        // Inflated with no parent because the window manager, not a view tree, holds this view.
        floatLayout = (PercentRelativeLayout) inflater.inflate(R.layout.layout_videofloats, null);
        videoFloatsView = (PercentRelativeLayout) floatLayout.findViewById(R.id.videofloats_view);
        surfaceView = (SurfaceView) floatLayout.findViewById(R.id.surfaceView);
        ImageView close = (ImageView) floatLayout.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSelf();
            }
        });
        loadingView = floatLayout.findViewById(R.id.loadingView);


        // Playback does not start here; it waits for surfaceCallback to report the surface as
        // created.
        surfaceView.getHolder().addCallback(surfaceCallback);
        avOptions = new AVOptions();
        avOptions.setInteger("timeout", 10 * 1000);
        // 0 selects software decoding
        avOptions.setInteger("mediacodec", 0);
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        windowManager.addView(floatLayout, layoutParams);
        // Measuring now fills the measured sizes that onScroll uses to centre the window on the
        // finger, before any layout pass.
        if (floatLayout != null) {
            floatLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        gestureDetector = new GestureDetector(this);
        // Only the video area feeds the detector, so the close button keeps its own click
        // handling.
        videoFloatsView.setOnTouchListener(this);
    }

    private PLMediaPlayer.OnPreparedListener preparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer plMediaPlayer, int state) {
            if (destroyed) {
                return;
            }
            // Seeking follows start; a seekPosition of 0 replays from the beginning.
            mediaPlayer.start();
            mediaPlayer.seekTo(seekPosition);
        }
    };

    /**
     * Returns false only for code -3. Every other code, and any error after destroy, returns true.
     */
    private PLMediaPlayer.OnErrorListener errorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
            if (destroyed) {
                return true;
            }
            switch (errorCode) {
                case -4:
                    // seek failed
                    showMessage("failed to seek !");
                    break;
                case -3:
                    // I/O error
                    showMessage("IO Error !");
                    return false;
                case -2:
                    // open failed
                    showMessage("failed to open player !");
                    break;
                default:
                    showMessage("unknown error !");
                    break;
            }
            return true;
        }
    };

    private PLMediaPlayer.OnCompletionListener completionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            showMessage("Play Completed !");
        }
    };


    /**
     * Drives the loading indicator. It is hidden when rendering starts or buffering ends and shown
     * when buffering starts; other codes are ignored, and true is always returned.
     */
    private PLMediaPlayer.OnInfoListener infoListener = new PLMediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
            switch (what) {
                case PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    if (!destroyed) {
                        loadingView.setVisibility(View.GONE);
                    }
                    break;
                case PLMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    if (!destroyed) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                    break;
                case PLMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    if (!destroyed) {
                        loadingView.setVisibility(View.GONE);
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * Only surfaceCreated acts. If the surface is created again, startPlayback reattaches the
     * existing player to the holder instead of building a new one.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            startPlayback();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    };

    /**
     * The first call builds the player, hooks up the listeners, holds a partial wake lock, sets
     * the source and prepares it asynchronously. Later calls only set the display. Setup
     * exceptions are printed, not rethrown.
     */
    private void startPlayback() {
        if (destroyed) {
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(surfaceView.getHolder());
        } else {

            try {
                mediaPlayer = new PLMediaPlayer(this, avOptions);
                mediaPlayer.setOnPreparedListener(preparedListener);
                mediaPlayer.setOnCompletionListener(completionListener);
                mediaPlayer.setOnErrorListener(errorListener);
                mediaPlayer.setOnInfoListener(infoListener);
                mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                mediaPlayer.setDataSource(videoPath);
                mediaPlayer.setDisplay(surfaceView.getHolder());
                mediaPlayer.prepareAsync();
            } catch (IllegalArgumentException | IllegalStateException | IOException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null Intent leaves all state and the current window untouched.
        if (intent != null) {
            // Registration is guarded because repeated start commands reach this code on one
            // instance.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            videoPath = intent.getStringExtra("videoPath");
            conversationId = intent.getStringExtra("conversationId");
            liveType = intent.getIntExtra("liveType", 0);
            coverUrl = intent.getStringExtra("coverUrl");
            // Missing extras default to status 2, anchorCateType 1, liveType 0 and seekPosition 0.
            status = intent.getIntExtra("status", 2);
            anchorCateType = intent.getIntExtra("anchorCateType", 1);
            seekPosition = intent.getLongExtra("seekPosition", 0);
            // A second start replaces the old window. The player is released and the view removed
            // first, so only one floating window stays attached.
            if (floatLayout != null && windowManager != null) {
                releasePlayer();
                windowManager.removeView(floatLayout);
            }
            initFloatWindow();
        }
        return super.onStartCommand(intent, flags, startId);
    }


    public void openFullScreen() {
        // Uses the values saved from the most recent start Intent.
        AppHelper.openLiveRoom(this, liveType, conversationId, coverUrl, status, anchorCateType);
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            // Stop and clearing the source share one try, and release has its own, so a failure in
            // the first does not skip release. Nulling the field makes later calls do nothing.
            try {
                mediaPlayer.stop();
                mediaPlayer.setDataSource("");
            } catch (Exception e) {

            }
            try {
                mediaPlayer.release();
            } catch (Exception e) {

            }
            mediaPlayer = null;
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true on down lets the detector go on to report the scroll or tap that follows.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        openFullScreen();
        return false;
    }


    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Centres the window on the finger and raises it by 25 px. A rawX of 500 with width 300
        // gives x = 350; a rawY of 800 with height 200 gives y = 675.
        layoutParams.x = (int) e2.getRawX() - videoFloatsView.getMeasuredWidth() / 2;
        layoutParams.y = (int) e2.getRawY() - videoFloatsView.getMeasuredHeight() / 2 - 25;
        // windowManager is null once onDestroy has run.
        if (windowManager != null)
            windowManager.updateViewLayout(floatLayout, layoutParams);
        return true;
    }


    @Override
    public void onLongPress(MotionEvent e) {


    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Any VideoEvent posted by another component closes this window, handled on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoOpen(VideoEvent event) {
        stopSelf();
    }
}
