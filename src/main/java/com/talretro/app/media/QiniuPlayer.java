/*
 * Plays a URL in a PLVideoView found in the inflated layout and passes player events to the
 * BaseView callback. initView registers this object as the error and info listener and applies
 * options before any path is set. Each playback method does nothing until initView has run. A
 * prepared callback reports ready. Info 200 reports ready again once the player has been prepared.
 * Error -3 goes to the listener, and any other error replays the last URL.
 */
package com.talretro.app.media;

import android.content.Context;
import android.view.View;

import com.talretro.app.base.BaseView;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;

public class QiniuPlayer extends BaseView implements PLMediaPlayer.OnErrorListener, PLMediaPlayer.OnInfoListener {
	
	private PLVideoView videoView;
	/**
	 * Last URL given to play, which onError reuses to restart playback.
	 */
	private String videoPath;
	
	/**
	 * Set on the first prepared callback; neither stop nor any other shown method clears it.
	 */
	private boolean prepared;

	@Override
	protected int getLayoutId() {
		return R.layout.layout_player_qiniu;
	}

	@Override
	public void play(String url) {
		// Before attach, play neither stores the URL nor starts anything.
		if (videoView != null) {
			this.videoPath = url;
			videoView.setVideoPath(url);
			videoView.start();
		}
	}

	@Override
	public void pause() {
		if (videoView != null) {
			videoView.pause();
		}
	}

	@Override
	protected void initView(Context context, View rootView) {
		videoView = (PLVideoView) rootView.findViewById(R.id.plVideoView);
		videoView.setDisplayAspectRatio(2);
		videoView.setOnErrorListener(this);
		videoView.setOnInfoListener(this);
		
		AVOptions options = new AVOptions();
		options.setInteger("timeout", 10*1000);
		options.setInteger("mediacodec", 0);
		// The options are applied here, before play first sets a path.
		videoView.setAVOptions(options);
		
		videoView.setOnPreparedListener(new PLMediaPlayer.OnPreparedListener() {
			
			@Override
			public void onPrepared(PLMediaPlayer mp, int width) {
				if (listener != null) {
					listener.onReady();
				}
				// The listener is notified before the flag is set, so onInfo can send ready only
				// after this callback has run.
				prepared = true;
			}
		});
	}

	@Override
	public void stop() {
		if (videoView != null) {
			// The path is cleared before stopping. videoPath still holds the old URL, so a later
			// error can replay it.
			videoView.setVideoPath("");
			videoView.stopPlayback();
		}
	}

	// Error -3 is handed to the listener; every other error replays the current path.
	@Override
	public boolean onError(PLMediaPlayer mp, int errorCode) {
		switch (errorCode) {
		case -4:
			logMessage("failed to seek !");
			break;
		case -3:
			if (listener != null) {
				listener.onError();
			}
			return false;
		case -2:
			logMessage("failed to open player !");
			break;
		default:
			logMessage("unknown error !");
			break;
		}
		// Example: code -2 logs, then replays videoPath and returns true. Code -3 returns false
		// without replaying.
		play(videoPath);
		return true;
	}

	@Override
	public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
		switch (what) {
		case 200:
			// Info 200 that arrives before the first prepare is ignored. Every info code returns
			// true.
			if (listener != null && prepared) {
				listener.onReady();
			}
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Empty, so the messages from onError are dropped.
	 */
	private void logMessage(String message) {
	}

}
