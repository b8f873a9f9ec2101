// Stand-in for UniversalVideoView (not served by any registry): the playback controls drawn over
// the video (play/pause, elapsed and total time, seek bar, fullscreen toggle, a loading spinner
// and an error/replay notice). Built in code, no layouts.
package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Unlike the library's UniversalMediaController, which also has a top bar with a title and a back
 * button, this stub draws only the bottom control bar, the loading spinner and the notice.
 */
public class UniversalMediaController extends FrameLayout {
    private static final int DEFAULT_TIMEOUT = 3000;
    private static final String PLAY = "\u25B6";
    private static final String PAUSE = "\u275A\u275A";
    private static final String ENTER_FULLSCREEN = "\u2922";
    private static final String EXIT_FULLSCREEN = "\u2923";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayerControl player;
    private LinearLayout controlBar;
    private TextView playButton;
    private TextView currentTime;
    private TextView endTime;
    private SeekBar seekBar;
    private TextView scaleButton;
    private ProgressBar loadingView;
    private TextView noticeView;
    private boolean showing;
    private boolean dragging;
    private boolean fullscreen;

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            int position = setProgress();
            if (!dragging && showing && player != null && player.isPlaying()) {
                handler.postDelayed(this, 1000 - (position % 1000));
            }
        }
    };

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalMediaController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        noticeView = new TextView(context);
        noticeView.setTextColor(Color.WHITE);
        noticeView.setBackgroundColor(0x99000000);
        noticeView.setPadding(dp(16), dp(8), dp(16), dp(8));
        noticeView.setVisibility(GONE);
        noticeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays from the start after an error or the end of the video.
                noticeView.setVisibility(GONE);
                if (player != null) {
                    player.seekTo(0);
                    player.start();
                }
                show(DEFAULT_TIMEOUT);
            }
        });
        addView(noticeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        controlBar = new LinearLayout(context);
        controlBar.setOrientation(LinearLayout.HORIZONTAL);
        controlBar.setGravity(Gravity.CENTER_VERTICAL);
        controlBar.setBackgroundColor(0x99000000);
        controlBar.setPadding(dp(8), dp(4), dp(8), dp(4));

        playButton = newButton(context, PLAY);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doPauseResume();
                show(DEFAULT_TIMEOUT);
            }
        });
        controlBar.addView(playButton);

        currentTime = newTimeView(context);
        controlBar.addView(currentTime);

        seekBar = new SeekBar(context);
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (!fromUser || player == null) {
                    return;
                }
                long newPosition = (long) player.getDuration() * progress / 1000L;
                player.seekTo((int) newPosition);
                currentTime.setText(stringForTime((int) newPosition));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
                show(3600000);
                handler.removeCallbacks(progressTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                setProgress();
                updatePausePlay();
                show(DEFAULT_TIMEOUT);
            }
        });
        controlBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        endTime = newTimeView(context);
        controlBar.addView(endTime);

        scaleButton = newButton(context, ENTER_FULLSCREEN);
        scaleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.setFullscreen(!fullscreen);
                }
            }
        });
        controlBar.addView(scaleButton);

        addView(controlBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        controlBar.setVisibility(GONE);
    }

    /**
     * The player these controls drive; UniversalVideoView.setMediaController sets itself here.
     */
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        updatePausePlay();
    }

    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * Shows the controls; they hide again after timeout milliseconds (0 keeps them up).
     */
    public void show(int timeout) {
        if (!showing) {
            setProgress();
            controlBar.setVisibility(VISIBLE);
            showing = true;
        }
        updatePausePlay();
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
        handler.removeCallbacks(hideTask);
        if (timeout != 0) {
            handler.postDelayed(hideTask, timeout);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void hide() {
        if (showing) {
            handler.removeCallbacks(progressTask);
            controlBar.setVisibility(GONE);
            showing = false;
        }
    }

    public void showLoading() {
        noticeView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    /**
     * Shows a notice that the video cannot be played; tapping it tries again from the start.
     */
    public void showError() {
        loadingView.setVisibility(GONE);
        noticeView.setText("\u89c6\u9891\u64ad\u653e\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5");
        noticeView.setVisibility(VISIBLE);
        updatePausePlay();
    }

    /**
     * Shows a replay notice at the end of the video.
     */
    public void showComplete() {
        loadingView.setVisibility(GONE);
        noticeView.setText("\u91cd\u65b0\u64ad\u653e");
        noticeView.setVisibility(VISIBLE);
        updatePausePlay();
        show(0);
    }

    public void hideComplete() {
        noticeView.setVisibility(GONE);
    }

    /**
     * Switches the fullscreen button between its enter and exit forms.
     */
    public void toggleButtons(boolean isFullScreen) {
        fullscreen = isFullScreen;
        scaleButton.setText(isFullScreen ? EXIT_FULLSCREEN : ENTER_FULLSCREEN);
    }

    public void reset() {
        currentTime.setText(stringForTime(0));
        endTime.setText(stringForTime(0));
        seekBar.setProgress(0);
        updatePausePlay();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (showing) {
                hide();
            } else {
                show(DEFAULT_TIMEOUT);
            }
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(progressTask);
        handler.removeCallbacks(hideTask);
        super.onDetachedFromWindow();
    }

    private void doPauseResume() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            noticeView.setVisibility(GONE);
            player.start();
        }
        updatePausePlay();
    }

    private void updatePausePlay() {
        playButton.setText(player != null && player.isPlaying() ? PAUSE : PLAY);
    }

    private int setProgress() {
        if (player == null || dragging) {
            return 0;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        if (duration > 0) {
            seekBar.setProgress((int) (1000L * position / duration));
        }
        seekBar.setSecondaryProgress(player.getBufferPercentage() * 10);
        currentTime.setText(stringForTime(position));
        endTime.setText(stringForTime(duration));
        return position;
    }

    private static String stringForTime(int timeMs) {
        int totalSeconds = Math.max(0, timeMs) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    private TextView newButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(18);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(8), dp(4), dp(8), dp(4));
        return button;
    }

    private TextView newTimeView(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(12);
        view.setText(stringForTime(0));
        view.setPadding(dp(4), 0, dp(4), 0);
        return view;
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * What the controls need from the player.
     */
    public interface MediaPlayerControl {
        void start();

        void pause();

        int getDuration();

        int getCurrentPosition();

        void seekTo(int pos);

        boolean isPlaying();

        int getBufferPercentage();

        void setFullscreen(boolean fullscreen);
    }
}
