// Stand-in for PLDroidPlayer (com.pili.pldroid.player, not served by any registry). A player without
// a decoder: it goes through the player's states and reports them through the app's listeners,
// posted on the main looper - prepareAsync -> onPrepared (with onVideoSizeChanged and
// onBufferingUpdate when the size is known), the first start -> onInfo(MEDIA_INFO_VIDEO_RENDERING_START),
// seekTo -> onInfo(BUFFERING_START), onSeekComplete, onInfo(BUFFERING_END), and reaching the end of
// a source of known duration -> onCompletion. The position runs with the clock while playing.
// Duration and video size are read from a local file's metadata (MediaMetadataRetriever); a
// network stream has none (0). Nothing is drawn on the display.
package com.pili.pldroid.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

public class PLMediaPlayer {
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;

    /** The error code reported when a source cannot be opened. */
    private static final int ERROR_CODE_OPEN_FAILED = -2;

    private enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, COMPLETED, STOPPED, RELEASED }

    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer mp, int preparedTime);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer mp, int errorCode);
    }

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer mp, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(PLMediaPlayer mp, int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(PLMediaPlayer mp);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(PLMediaPlayer mp, int width, int height);
    }

    private final Context context;
    /**
     * Kept but never read, so options such as timeout or mediacodec change nothing in this stub,
     * unlike the library's player, which configures itself from them.
     */
    private final AVOptions options;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;

    private State state = State.IDLE;
    private String dataSource;
    private SurfaceHolder display;
    private PowerManager.WakeLock wakeLock;
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    private long duration;
    private int videoWidth;
    private int videoHeight;
    private boolean renderingStarted;
    /** Position when the clock last started or stopped, in ms. */
    private long basePosition;
    /** Clock time at which playing last started. */
    private long startedAt;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (state != State.STARTED) {
                return;
            }
            basePosition = duration;
            state = State.COMPLETED;
            releaseWakeLock();
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(PLMediaPlayer.this);
            }
        }
    };

    public PLMediaPlayer(Context context, AVOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.onBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.onSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.onVideoSizeChangedListener = listener;
    }

    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException,
            IllegalStateException {
        if (state == State.RELEASED) {
            throw new IllegalStateException("player released");
        }
        if (path == null) {
            throw new IllegalArgumentException("null data source");
        }
        cancelPending();
        dataSource = path;
        duration = 0;
        videoWidth = 0;
        videoHeight = 0;
        basePosition = 0;
        renderingStarted = false;
        state = State.INITIALIZED;
    }

    public void setDisplay(SurfaceHolder holder) {
        this.display = holder;
    }

    public void setWakeMode(Context context, int mode) {
        boolean held = wakeLock != null && wakeLock.isHeld();
        releaseWakeLock();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            wakeLock = null;
            return;
        }
        wakeLock = pm.newWakeLock(mode | PowerManager.ON_AFTER_RELEASE, PLMediaPlayer.class.getName());
        wakeLock.setReferenceCounted(false);
        if (held) {
            acquireWakeLock();
        }
    }

    /**
     * Only stored here: with no audio output the volume changes nothing, unlike the library's
     * player, which applies it to the sound it plays.
     */
    public void setVolume(float left, float right) {
        this.leftVolume = left;
        this.rightVolume = right;
    }

    public void prepareAsync() throws IllegalStateException {
        if (state != State.INITIALIZED && state != State.STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = State.PREPARING;
        final long begin = SystemClock.uptimeMillis();
        if (TextUtils.isEmpty(dataSource)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (state == State.PREPARING) {
                        state = State.IDLE;
                        if (onErrorListener != null) {
                            onErrorListener.onError(PLMediaPlayer.this, ERROR_CODE_OPEN_FAILED);
                        }
                    }
                }
            });
            return;
        }
        readLocalMetadata();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != State.PREPARING) {
                    return;
                }
                state = State.PREPARED;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(PLMediaPlayer.this, (int) (SystemClock.uptimeMillis() - begin));
                }
                if (videoWidth > 0 && videoHeight > 0 && onVideoSizeChangedListener != null) {
                    onVideoSizeChangedListener.onVideoSizeChanged(PLMediaPlayer.this, videoWidth, videoHeight);
                }
                if (duration > 0 && onBufferingUpdateListener != null) {
                    // A local file is all there from the start.
                    onBufferingUpdateListener.onBufferingUpdate(PLMediaPlayer.this, 100);
                }
            }
        });
    }

    public void start() throws IllegalStateException {
        if (state == State.COMPLETED) {
            basePosition = 0;
        } else if (state != State.PREPARED && state != State.PAUSED) {
            return;
        }
        state = State.STARTED;
        startedAt = SystemClock.uptimeMillis();
        acquireWakeLock();
        scheduleCompletion();
        if (!renderingStarted) {
            renderingStarted = true;
            postInfo(MEDIA_INFO_VIDEO_RENDERING_START);
        }
    }

    public void pause() throws IllegalStateException {
        if (state != State.STARTED) {
            return;
        }
        basePosition = getCurrentPosition();
        state = State.PAUSED;
        handler.removeCallbacks(completion);
        releaseWakeLock();
    }

    public void stop() throws IllegalStateException {
        if (state == State.RELEASED || state == State.IDLE) {
            return;
        }
        cancelPending();
        basePosition = 0;
        renderingStarted = false;
        state = State.STOPPED;
        releaseWakeLock();
    }

    public void release() {
        cancelPending();
        releaseWakeLock();
        display = null;
        state = State.RELEASED;
    }

    public boolean isPlaying() {
        return state == State.STARTED;
    }

    public void seekTo(long position) throws IllegalStateException {
        if (state == State.RELEASED) {
            return;
        }
        long target = Math.max(0, position);
        if (duration > 0) {
            target = Math.min(target, duration);
        }
        basePosition = target;
        if (state == State.COMPLETED) {
            state = State.PAUSED;
        }
        if (state == State.STARTED) {
            startedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
        if (state == State.PREPARED || state == State.STARTED || state == State.PAUSED) {
            postInfo(MEDIA_INFO_BUFFERING_START);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (state != State.RELEASED && onSeekCompleteListener != null) {
                        onSeekCompleteListener.onSeekComplete(PLMediaPlayer.this);
                    }
                }
            });
            postInfo(MEDIA_INFO_BUFFERING_END);
        }
    }

    public long getCurrentPosition() {
        long position = basePosition;
        if (state == State.STARTED) {
            position += SystemClock.uptimeMillis() - startedAt;
        }
        return duration > 0 ? Math.min(position, duration) : position;
    }

    public long getDuration() {
        return duration;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    private void postInfo(final int what) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != State.RELEASED && state != State.STOPPED && onInfoListener != null) {
                    onInfoListener.onInfo(PLMediaPlayer.this, what, 0);
                }
            }
        });
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (duration > 0) {
            handler.postDelayed(completion, Math.max(0, duration - basePosition));
        }
    }

    private void cancelPending() {
        handler.removeCallbacksAndMessages(null);
    }

    private void acquireWakeLock() {
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /** Duration and size of a local file (a path, file:// or content:// uri); streams have none. */
    private void readLocalMetadata() {
        Uri uri = Uri.parse(dataSource);
        String scheme = uri.getScheme();
        boolean isFile = scheme == null || "file".equals(scheme);
        boolean isContent = "content".equals(scheme);
        if (!isFile && !isContent) {
            return;
        }
        if (isFile && !new File(scheme == null ? dataSource : uri.getPath()).isFile()) {
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (isContent) {
                retriever.setDataSource(context, uri);
            } else {
                retriever.setDataSource(scheme == null ? dataSource : uri.getPath());
            }
            duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            videoWidth = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            duration = 0;
            videoWidth = 0;
            videoHeight = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static long parse(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
