// Stand-in for PLDroidMediaStreaming (com.qiniu.pili.droid.streaming, not served by any registry).
// A publisher without a camera, encoder or network: it goes through the stream's states and
// reports them to the app's StreamingStateChangedListener, posted on the main looper -
// resume() -> PREPARING, READY, TORCH_INFO (false: no torch); startStreaming() -> CONNECTING,
// STREAMING; stopStreaming() or pause() while streaming -> SHUTDOWN. Nothing is captured or sent
// to the publish url.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

/**
 * report() posts each state to the main looper, so a listener never hears a state inside the call
 * that caused it, and states arrive in call order. The ready and streaming flags make repeated
 * resume() or startStreaming() calls report nothing new.
 */
public class MediaStreamingManager {
    private final Context context;
    private final AspectFrameLayout previewFrame;
    private final GLSurfaceView previewView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AVCodecType encodingType;
    private CameraStreamingSetting cameraSetting;
    private MicrophoneStreamingSetting microphoneSetting;
    private StreamingProfile profile;
    private StreamingStateChangedListener stateListener;
    private StreamingSessionListener sessionListener;
    private StreamStatusCallback statusCallback;

    private CameraStreamingSetting.CAMERA_FACING_ID facing = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
    private boolean prepared;
    private boolean ready;
    private boolean streaming;
    private boolean muted;

    public MediaStreamingManager(Context context, AspectFrameLayout previewFrame, GLSurfaceView previewView,
            AVCodecType encodingType) {
        this.context = context.getApplicationContext();
        this.previewFrame = previewFrame;
        this.previewView = previewView;
        this.encodingType = encodingType;
    }

    public boolean prepare(CameraStreamingSetting cameraSetting, MicrophoneStreamingSetting microphoneSetting,
            StreamingProfile profile) {
        this.cameraSetting = cameraSetting;
        this.microphoneSetting = microphoneSetting;
        this.profile = profile;
        if (cameraSetting != null) {
            CameraStreamingSetting.CAMERA_FACING_ID[] ids = CameraStreamingSetting.CAMERA_FACING_ID.values();
            int id = cameraSetting.getCameraId();
            // Camera ids map onto CAMERA_FACING_ID by position, so 1 gives CAMERA_FACING_FRONT; an
            // id below 0 or above 2 falls back to the back camera instead of failing.
            facing = id >= 0 && id < ids.length ? ids[id] : CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        }
        prepared = true;
        return true;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        this.stateListener = listener;
    }

    public void setStreamingSessionListener(StreamingSessionListener listener) {
        this.sessionListener = listener;
    }

    public void setStreamStatusCallback(StreamStatusCallback callback) {
        this.statusCallback = callback;
    }

    /** Opens the (virtual) camera and microphone. */
    public synchronized boolean resume() {
        if (!prepared) {
            return false;
        }
        if (!ready) {
            ready = true;
            report(StreamingState.PREPARING, null);
            report(StreamingState.READY, null);
            report(StreamingState.TORCH_INFO, Boolean.FALSE);
        }
        return true;
    }

    /** Closes the camera and microphone, which ends a running stream. */
    public synchronized void pause() {
        if (streaming) {
            streaming = false;
            report(StreamingState.SHUTDOWN, null);
        }
        ready = false;
    }

    public synchronized boolean startStreaming() {
        if (!ready || profile == null || TextUtils.isEmpty(profile.getPublishUrl())) {
            return false;
        }
        if (!streaming) {
            streaming = true;
            report(StreamingState.CONNECTING, null);
            report(StreamingState.STREAMING, null);
        }
        return true;
    }

    public synchronized boolean stopStreaming() {
        if (!streaming) {
            return false;
        }
        streaming = false;
        report(StreamingState.SHUTDOWN, null);
        return true;
    }

    public void mute(boolean mute) {
        this.muted = mute;
    }

    /** The virtual camera has no torch. */
    public boolean turnLightOn() {
        return false;
    }

    public boolean turnLightOff() {
        return false;
    }

    public boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID facingId) {
        if (facingId == null) {
            return false;
        }
        this.facing = facingId;
        return true;
    }

    /** A tap focuses the camera; the virtual camera is always in focus. */
    public void doSingleTapUp(int x, int y) {
    }

    public void updateFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting setting) {
        if (cameraSetting != null && setting != null) {
            cameraSetting.setFaceBeautySetting(setting);
        }
    }

    public void updateEncodingType(AVCodecType type) {
        this.encodingType = type;
    }

    private void report(final StreamingState state, final Object extra) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                StreamingStateChangedListener listener = stateListener;
                if (listener != null) {
                    listener.onStateChanged(state, extra);
                }
            }
        });
    }
}
