/*
 * Plays one video full-screen, taking its location from the "url" intent extra, and keeps the
 * playback position across pauses and recreation. initViews binds the views and posts
 * initVideoView, which picks the source, seeks and starts playback. The video view's scale-change
 * callback stores the fullscreen flag, which updateSystemUi, the back button's visibility and
 * onBackPressed all read. seekPosition is the shared position: onPause records it,
 * onSaveInstanceState and onRestoreInstanceState carry it through a Bundle, and initVideoView
 * seeks to it.
 */
package com.talretro.app.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talretro.app.TALRETROApplication;
import com.talretro.app.R;
import com.danikula.videocache.HttpProxyCacheServer;
import com.http.network.log.NetLog;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public class VideoPlayerActivity extends BaseActivity implements UniversalVideoView.VideoViewCallback {

    UniversalVideoView videoView ;
    UniversalMediaController mediaController ;
    View videoLayout;
    ImageView backButton;
    /**
     * Raw location from the intent: a value containing "http" anywhere is played as remote, and
     * anything else as a filesystem path.
     */
    private String url;

    /**
     * Last value reported by onScaleChange; it is false until the first report.
     */
    private boolean fullscreen;

    private void initVideoView()
    {
        // View.post runs this setup later on the main thread, once the view is attached and
        // initViews has returned.
        videoLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayout.setLayoutParams(layoutParams);

                // Remote videos go through the caching proxy, local ones are played from the file
                if(url.contains("http"))
                {
                    String uri = getVideoProxy().getProxyUrl(VideoPlayerActivity.this.url);
                    videoView.setVideoPath(uri);
                }
                else
                {
                    videoView.setVideoURI(Uri.parse("file://"+VideoPlayerActivity.this.url));
                }


                videoView.requestFocus();
                // Only a positive position seeks; 0, the default on a first start, plays from the
                // beginning.
                if (seekPosition > 0) {
                    videoView.seekTo(seekPosition);
                }
                videoView.start();

            }
        });
    }

    /** 全屏时隐藏状态栏和导航栏, 否则恢复 */
    private void updateSystemUi() {
        View decorView = getWindow().getDecorView();
        if (fullscreen) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            // SYSTEM_UI_FLAG_VISIBLE clears all three flags set in the fullscreen branch, bringing
            // the status and navigation bars back.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Remote URLs are rewritten through the application-wide caching proxy returned here.
     */
    private HttpProxyCacheServer getVideoProxy()
    {
        return TALRETROApplication.getProxy(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Runs while fullscreen is still false, so the system bars start visible.
        updateSystemUi();
        if(getIntent()!=null)
        {
            url = getIntent().getStringExtra("url");
            videoLayout = findView(R.id.video_layout);
            backButton = (ImageView) findView(R.id.iv_back);
            videoView = (UniversalVideoView) findView(R.id.videoView);
            mediaController = (UniversalMediaController) findView(R.id.media_controller);
            videoView.setMediaController(mediaController);

            // initVideoView reads url, videoLayout and videoView, so it must stay after the
            // lookups above.
            initVideoView();

            // Registers this activity for onScaleChange and the other playback callbacks below.
            videoView.setVideoViewCallback(this);
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    NetLog.log("onCompletion ");
                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });


        }
    }

    /**
     * The playback callbacks with empty bodies take no action; only onScaleChange is handled.
     */
    @Override
    public void onPause(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {
    }

    /**
     * Both branches give the layout MATCH_PARENT in both dimensions, so the only difference is the
     * back button: hidden in fullscreen, shown otherwise.
     */
    @Override
    public void onScaleChange(boolean b) {
        this.fullscreen = b ;
        updateSystemUi();
        if (fullscreen) {
            backButton.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoLayout.setLayoutParams(layoutParams);
        } else {
            backButton.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen, so a second press is needed to close the activity.
        if (this.fullscreen) {
            videoView.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        NetLog.log("onPause ");
        // seekPosition is updated only while the video is playing (isPlaying()). Otherwise the
        // earlier value is kept.
        if (videoView != null && videoView.isPlaying()) {
            seekPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    private int seekPosition;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The framework calls this only when a saved state exists, so the bundle is non-null; a
        // missing key yields 0.
        seekPosition = savedInstanceState.getInt("SEEK_POSITION_KEY");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the position last recorded in onPause, not a fresh read from the player.
        outState.putInt("SEEK_POSITION_KEY", seekPosition);
    }
}
