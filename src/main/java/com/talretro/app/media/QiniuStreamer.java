/*
 * Publishes camera and microphone to a URL through a MediaStreamingManager. attach runs initView,
 * which builds the audio/video profile, camera and microphone settings and the manager. It then
 * prepares the manager and registers this object for its state, session and status callbacks.
 * Streaming begins when the READY state arrives: onStateChanged sets ready and startIfReady starts
 * the stream on a new thread. Connect and disconnect events reach the listener through the
 * handler. IO errors retry after 5000 ms, and camera switches are coalesced on the same handler.
 * The control methods do nothing until the manager exists.
 */
package com.talretro.app.media;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talretro.app.base.BaseStreamView;
import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.http.DnspodFree;
import com.qiniu.android.dns.local.AndroidDnsServer;
import com.qiniu.android.dns.local.Resolver;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

public class QiniuStreamer extends BaseStreamView implements
		StreamStatusCallback, StreamingPreviewCallback, StreamingSessionListener,
		StreamingStateChangedListener
{

	private MediaStreamingManager streamingManager;
	private CameraStreamingSetting cameraSetting;
	/**
	 * Current camera index: set from attach's argument after initView, then advanced by
	 * CameraSwitcher.
	 */
	private int cameraId;
	/**
	 * Set only by the READY state and never cleared in this class.
	 */
	private boolean ready;
	private CameraSwitcher switcher;
	/**
	 * Carries listener callbacks, IO-error retries and camera switches; handleMessage adds nothing
	 * to the default.
	 */
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}

	};

	private DnsManager buildDnsManager(){
		IResolver dnspod = new DnspodFree();
		IResolver google = AndroidDnsServer.defaultResolver();
		Resolver resolver = null;
		try {
			resolver = new Resolver(InetAddress.getByName("119.29.29.29"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Resolvers are passed in this order. If building the third one throws, the exception is
		// printed and its slot is left null.
		return new DnsManager(NetworkInfo.normal, new IResolver[]{dnspod, google, resolver});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_streaming_qiniu;
	}

	@Override
	public void focusAt(int touchX, int touchY){
		if (streamingManager != null) {
			streamingManager.doSingleTapUp(touchX,touchY);
		}
	}

	public void initEnv(Context context){
		StreamingEnv.init(context);
	}

	@Override
	public void attach(Context context, View parent, String url, int cameraId) {
		super.attach(context, parent, url, cameraId);
		// Stored after super.attach, so initView uses the parameter directly and CameraSwitcher
		// starts counting from this value.
		this.cameraId = cameraId;
	}

	@Override
	public void setMuted(boolean muted) {
		if (streamingManager != null) {
			streamingManager.mute(muted);
		}
	}

	@Override
	public void setBeauty(int... params) {
		// Values are percentages. Example: setBeauty(70, 40) gives beautyLevel 0.7 and whiten 0.4.
		// With one value, whiten keeps its current setting. The object changed is the one from
		// cameraSetting, created in initView.
		if(streamingManager != null && params != null && params.length>0){
			CameraStreamingSetting.FaceBeautySetting faceBeautySetting = cameraSetting.getFaceBeautySetting();
			faceBeautySetting.beautyLevel = params[0]/100f;
			faceBeautySetting.whiten = params.length > 1 ? params[1]/100f : faceBeautySetting.whiten;
			streamingManager.updateFaceBeautySetting(faceBeautySetting);
		}
	}

	@Override
	public void pause() {
		if (streamingManager != null) {
			streamingManager.pause();
		}
	}

	@Override
	protected void initView(Context context,View rootView,String url,int cameraId) {
		AspectFrameLayout afl = (AspectFrameLayout) rootView.findViewById(R.id.aspectFrameLayout);
		GLSurfaceView glSurfaceView = (GLSurfaceView) rootView.findViewById(R.id.cameraPreview);
		afl.setShowMode(AspectFrameLayout.SHOW_MODE.FULL);
		StreamingProfile mProfile = new StreamingProfile();
		// Audio at 44100 Hz with 96 * 1024 = 98304 as its bitrate. The video bitrate 2048 * 1000 =
		// 2048000 is also the upper end of the adaptive range set below, whose lower end is
		// 1536000.
		StreamingProfile.AudioProfile audioProfile = new StreamingProfile.AudioProfile(44100, 96 * 1024);
		StreamingProfile.VideoProfile videoProfile = new StreamingProfile.VideoProfile(24, 2048 * 1000, 48);
		StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(videoProfile, audioProfile);
		// Any exception in setup is printed and swallowed. If it comes before the manager is
		// built, streamingManager stays null and every guarded control becomes a no-op.
		try {
			mProfile.setPublishUrl(url);
			mProfile.setEncodingSizeLevel(3)
					.setVideoAdaptiveBitrateRange(1536*1000, 2048*1000)
					.setEncoderRCMode(StreamingProfile.EncoderRCModes.BITRATE_PRIORITY)
					.setAVProfile(avProfile)
					.setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Auto)
					.setDnsManager(buildDnsManager())
					.setStreamStatusConfig(new StreamingProfile.StreamStatusConfig(3))
					.setSendingBufferProfile(new StreamingProfile.SendingBufferProfile(0.2f, 0.8f, 3.0f, 20 * 1000));

			cameraSetting = new CameraStreamingSetting();
			cameraSetting.setCameraId(cameraId)
						.setContinuousFocusModeEnabled(true)
						.setBuiltInFaceBeautyEnabled(true)
						.setResetTouchFocusDelayInMs(3000)
						.setFocusMode("continuous-video")
						.setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
						.setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
						.setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.7f, 0.7f, 0.5f))
						.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);
			MicrophoneStreamingSetting mMicSetting = new MicrophoneStreamingSetting();
			mMicSetting.setBluetoothSCOEnabled(true);

			switcher = new CameraSwitcher();
			streamingManager = new MediaStreamingManager(context, afl, glSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
			// Prepared before the listeners are registered; state changes then arrive through
			// onStateChanged.
			streamingManager.prepare(cameraSetting,mMicSetting, mProfile);
			//StreamingStateChangedListener  连接状态回调
			streamingManager.setStreamingStateListener(this);
			streamingManager.setStreamingSessionListener(this);
			//StreamStatusCallback  流状态回调
			streamingManager.setStreamStatusCallback(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void setTorch(boolean on) {
		if (streamingManager == null) {
			return;
		}
		if (on) {
			streamingManager.turnLightOn();
		}else{
			streamingManager.turnLightOff();
		}
	}

	@Override
	public void resume() {
		if (streamingManager != null) {
			streamingManager.resume();
		}
	}

	@Override
	public void stop() {
		if (streamingManager != null) {
			streamingManager.stopStreaming();
		}
	}

	@Override
	public void switchCamera() {
		// Removing the pending switch before posting again means taps less than 100 ms apart cause
		// one switch.
		handler.removeCallbacks(switcher);
		handler.postDelayed(switcher, 100);
	}
	
	private class CameraSwitcher implements Runnable{

		@Override
		public void run() {
			// Cycles through the cameras. Example: with 2 cameras, index 1 becomes 0. The index is
			// matched against the BACK and FRONT ordinals, and any other index maps to
			// CAMERA_FACING_3RD.
			cameraId = (cameraId + 1) % CameraStreamingSetting.getNumberOfCameras();
			CameraStreamingSetting.CAMERA_FACING_ID facingId = 
					cameraId == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal() ? 
							CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK : 
								cameraId == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal() ? 
										CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT : 
											CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
			streamingManager.switchCamera(facingId);
		}
	}

	/**
	 * startStreaming runs on a new thread, off the thread that delivered the state callback.
	 */
	public void startIfReady() {
		if (ready) {
			new Thread(new Runnable() {
	            @Override
	            public void run() {
	            	streamingManager.startStreaming();
	            }
	        }).start();
			
		}
	}

	@Override
	public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {

	}

	@Override
	public boolean onPreviewFrame(byte[] bytes, int i, int i1, int i2, int i3, long l) {
		// Frames are not changed; returning true passes each one on.
		return true;
	}

	@Override
	public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
		// Returns the first size in list order whose height is at least 720, or null if the list
		// is null or has none.
		if(list != null) {
			for (Camera.Size size : list) {
				if (size.height >= 720) {
					return size;
				}
			}
		}
		return null;
	}

	@Override
	public boolean onRecordAudioFailedHandled(int i) {
		// After an audio recording failure, switches to video-only software encoding, restarts
		// streaming and reports the failure as handled.
		streamingManager.updateEncodingType(AVCodecType.SW_VIDEO_CODEC);
		streamingManager.startStreaming();
		return true;
	}

	@Override
	public boolean onRestartStreamingHandled(int i) {
		// Returns startStreaming's result as whether the restart was handled.
		return streamingManager.startStreaming();
	}

	@Override
	public void onStateChanged(StreamingState streamingState, Object o) {
		switch (streamingState) {
			case READY:
				ready = true;
				startIfReady();
				break;
			case CONNECTING:
				// Posted so the listener runs on the handler's thread, not the manager's callback
				// thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onConnecting();
						}
					}
				});
				break;
			// Unlike switchCamera, no earlier retry is removed first, so each IOERROR schedules
			// its own restart 5000 ms later.
			case IOERROR:
				// Retry the stream after a delay
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (streamingManager != null) {
							streamingManager.startStreaming();
						}
					}
				}, 5000);
				break;
			case DISCONNECTED:
				// A disconnect is reported to the listener as an error.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onError();
						}
					}
				});
				break;
			case TORCH_INFO:
				if (o != null) {
					boolean isSupportedTorch = (Boolean) o;
				}
				break;
			default:
				break;
		}
	}

}
