// Stand-in for PLDroidPlayer (com.pili.pldroid.player, not served by any registry): the video view.
// It holds a render surface and drives a PLMediaPlayer (the decoder-less stand-in) for the path it
// is given: setVideoPath opens and prepares it, start() before the end of preparing is kept and
// carried out once prepared, and every player event reaches the listeners the app set. The
// buffering indicator shows while preparing or buffering, and a touch shows or hides the media
// controller.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLMediaPlayer;

import java.io.IOException;

/**
 * The prepared flag is set in the player's onPrepared callback and cleared on every open and
 * release, and it gates each call into the player. start() and seekTo() made before preparing are
 * kept in startWhenPrepared and seekWhenPrepared and replayed in that callback, seek first. A
 * fresh PLMediaPlayer is built on each open, so listeners set on this view reach every later
 * player.
 */
public class PLVideoView extends FrameLayout implements IMediaController.MediaPlayerControl {
    private final SurfaceView surfaceView;

    private PLMediaPlayer player;
    private String videoPath;
    private AVOptions options = new AVOptions();
    private IMediaController mediaController;
    private View bufferingIndicator;
    private int displayAspectRatio;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private boolean prepared;
    private boolean startWhenPrepared;
    private long seekWhenPrepared;

    private PLMediaPlayer.OnPreparedListener onPreparedListener;
    private PLMediaPlayer.OnCompletionListener onCompletionListener;
    private PLMediaPlayer.OnErrorListener onErrorListener;
    private PLMediaPlayer.OnInfoListener onInfoListener;
    private PLMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private PLMediaPlayer.OnSeekCompleteListener onSeekCompleteListener;
    private PLMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener;

    public PLVideoView(Context context) {
        this(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PLVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setAVOptions(AVOptions options) {
        this.options = options != null ? options : new AVOptions();
    }

    public void setMediaController(IMediaController controller) {
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
            controller.setEnabled(prepared);
        }
    }

    public void setBufferingIndicator(View indicator) {
        this.bufferingIndicator = indicator;
        showBuffering(player != null && !prepared);
    }

    /**
     * The ratio is stored and a layout is requested, but nothing here reads it and onMeasure is
     * not overridden. The surface therefore always fills the view, whereas the library's view fits
     * or crops the picture by this mode.
     */
    public void setDisplayAspectRatio(int ratio) {
        this.displayAspectRatio = ratio;
        requestLayout();
    }

    public void setVolume(float left, float right) {
        this.leftVolume = left;
        this.rightVolume = right;
        if (player != null) {
            player.setVolume(left, right);
        }
    }

    public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnBufferingUpdateListener(PLMediaPlayer.OnBufferingUpdateListener listener) {
        this.onBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(PLMediaPlayer.OnSeekCompleteListener listener) {
        this.onSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLMediaPlayer.OnVideoSizeChangedListener listener) {
        this.onVideoSizeChangedListener = listener;
    }

    /**
     * Opens the path; an empty path only closes what was open. A start() asked for before (as with
     * Android's VideoView) still plays the new path once it is prepared.
     */
    public void setVideoPath(String path) {
        releasePlayer();
        videoPath = path;
        seekWhenPrepared = 0;
        if (!TextUtils.isEmpty(path)) {
            openVideo();
        }
    }

    @Override
    public void start() {
        if (player != null && prepared) {
            player.start();
        } else if (player == null && !TextUtils.isEmpty(videoPath)) {
            // Playing again after stopPlayback opens the last path anew.
            openVideo();
            startWhenPrepared = true;
        } else {
            startWhenPrepared = true;
        }
    }

    @Override
    public void pause() {
        if (player != null && prepared) {
            player.pause();
        }
        startWhenPrepared = false;
    }

    public void stopPlayback() {
        releasePlayer();
        startWhenPrepared = false;
    }

    @Override
    public void seekTo(long position) {
        if (player != null && prepared) {
            player.seekTo(position);
        } else {
            seekWhenPrepared = position;
        }
    }

    @Override
    public long getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && mediaController != null && prepared) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
        }
        return true;
    }

    private void openVideo() {
        prepared = false;
        PLMediaPlayer mp = new PLMediaPlayer(getContext(), options);
        mp.setOnPreparedListener(new PLMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(PLMediaPlayer p, int preparedTime) {
                prepared = true;
                showBuffering(false);
                if (mediaController != null) {
                    mediaController.setEnabled(true);
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(p, preparedTime);
                }
                if (seekWhenPrepared > 0) {
                    p.seekTo(seekWhenPrepared);
                    seekWhenPrepared = 0;
                }
                if (startWhenPrepared) {
                    startWhenPrepared = false;
                    p.start();
                }
            }
        });
        mp.setOnInfoListener(new PLMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(PLMediaPlayer p, int what, int extra) {
                if (what == PLMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    showBuffering(true);
                } else if (what == PLMediaPlayer.MEDIA_INFO_BUFFERING_END
                        || what == PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    showBuffering(false);
                }
                return onInfoListener != null && onInfoListener.onInfo(p, what, extra);
            }
        });
        mp.setOnErrorListener(new PLMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(PLMediaPlayer p, int errorCode) {
                showBuffering(false);
                return onErrorListener != null && onErrorListener.onError(p, errorCode);
            }
        });
        mp.setOnCompletionListener(new PLMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(PLMediaPlayer p) {
                if (mediaController != null) {
                    mediaController.hide();
                }
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(p);
                }
            }
        });
        mp.setOnBufferingUpdateListener(new PLMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(PLMediaPlayer p, int percent) {
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(p, percent);
                }
            }
        });
        mp.setOnSeekCompleteListener(new PLMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(PLMediaPlayer p) {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(p);
                }
            }
        });
        mp.setOnVideoSizeChangedListener(new PLMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(PLMediaPlayer p, int width, int height) {
                if (onVideoSizeChangedListener != null) {
                    onVideoSizeChangedListener.onVideoSizeChanged(p, width, height);
                }
            }
        });
        mp.setVolume(leftVolume, rightVolume);
        player = mp;
        try {
            mp.setDataSource(videoPath);
            mp.setDisplay(surfaceView.getHolder());
            mp.prepareAsync();
            showBuffering(true);
        } catch (IOException | RuntimeException e) {
            // Not reported to onError: callers that reopen on every error would loop here.
            releasePlayer();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        showBuffering(false);
        if (mediaController != null) {
            mediaController.setEnabled(false);
        }
    }

    private void showBuffering(boolean show) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
