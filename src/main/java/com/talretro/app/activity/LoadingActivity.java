/*
 * Runs the launch screen: a first-run guide, then a splash image or video from app-init data, then
 * the main or login screen. initViews reads the LOADING39 flag. While the flag is true it shows
 * five guide pages, and tapping the last one clears the flag and calls loadAppInit; on later
 * launches initData calls loadAppInit directly. loadAppInit replays a cached AppInitResp through
 * onResult, then fetches a fresh one into the same onResult. The skip button, splash timer, video
 * end and failed or empty responses all lead to enterApp, whose navigated flag lets only the first
 * call navigate.
 */
package com.talretro.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.magicwindow.MLink;
import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.MWConfiguration;
import cn.magicwindow.MagicWindowSDK;

import com.amap.api.location.AMapLocation;
import com.animation.open.AnimationBuilder;
import com.animation.open.Techniques;
import com.talretro.app.R;
import com.talretro.app.adapter.BannerPagerAdapter2;
import com.talretro.app.factory.LocationHelper;
import com.talretro.app.fragment.WebViewFragment;
import com.talretro.app.widget.FullVideoView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.json.JsonParser;
import com.http.network.log.NetLog;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi;
import com.work.api.open.model.AppInitReq;
import com.work.api.open.model.AppInitResp;
import com.work.api.open.model.client.OpenSplash;
import com.work.util.CacheUtil;
import com.work.util.DeviceUtil;
import com.pelrono.permission.PermissionCallback;
import com.pelrono.ui.ImageLoader2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 启动页面
 */
public class LoadingActivity extends BaseActivity implements View.OnClickListener, LocationHelper.OnLocationListener {

    /**
     * These are requested together, except the overlay permission, which is not a runtime
     * permission. checkPermissions goes on to location and device id whether
     * they are granted or denied.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.SYSTEM_ALERT_WINDOW
    };
    private LocationHelper locationHelper;
    private SimpleDraweeView splashView;
    private ViewPager guidePager;
    private FullVideoView videoView;
    private TextView skipView;
    /**
     * Its tag holds a Boolean that is true while video sound is on; it starts false, matching the
     * muted start in onPrepared.
     */
    private ImageView volumeView;

    // 播放器
    private MediaPlayer mediaPlayer;
    // 是否跳转页面
    private boolean navigated;
    /**
     * Read from LOADING39, and true until the last guide page is tapped.
     */
    private boolean showGuide = true;
    /**
     * Stays null until a location fix arrives; the 10-second timeout in initLocation checks it.
     */
    private AMapLocation location = null;

    @Override
    public boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_loading_splash, null);
    }

    @Override
    public void initViews() {
        super.initViews();

        locationHelper = LocationHelper.getInstance(getApplicationContext());
        showGuide = CacheUtil.getBoolean("LOADING39", true);

        initMagicWindow();

        splashView = (SimpleDraweeView) findView(R.id.splash);
        guidePager = (ViewPager) findView(R.id.view_pager);
        videoView = (FullVideoView) findView(R.id.video);
        skipView = (TextView) findView(R.id.skip);
        volumeView = (ImageView) findView(R.id.volume);
        skipView.setOnClickListener(this);
        volumeView.setOnClickListener(this);
        volumeView.setTag(false);

        if (showGuide) {
            guidePager.setVisibility(View.VISIBLE);
            List<Integer> guides = new ArrayList<>();
            guides.add(R.mipmap.guide1);
            guides.add(R.mipmap.guide2);
            guides.add(R.mipmap.guide3);
            guides.add(R.mipmap.guide4);
            guides.add(R.mipmap.guide5);

            List<View> guideViews = createGuidePages(LoadingActivity.this, guides);

            BannerPagerAdapter2 adapter = new BannerPagerAdapter2(guideViews);
            adapter.setOnItemClickListener(new BannerPagerAdapter2.PagerItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Only a tap on position 4, the fifth page, ends the guide; taps on earlier
                    // pages do nothing.
                    if (guides.size() - 1 == position) {
                        CacheUtil.put("LOADING39", false);
                        loadAppInit();
                    }
                }
            });
            guidePager.setAdapter(adapter);
            // Permissions are checked here while the guide shows, and checkPermissions runs again
            // when loadAppInit is called.
            checkPermissions();
        }
    }

    /**
     * 开始定位,10秒内未定位则放弃
     */
    private void initLocation() {
        // If no fix has arrived after 10000 ms, the listener is removed and onLocation(null) runs,
        // so the skip button still appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (location == null) {
                    locationHelper.removeListener(LoadingActivity.this);
                    LoadingActivity.this.onLocation(null);
                }
            }
        }, 10000);

        // Any location run still in progress is stopped before this listener is added and a new
        // run is started.
        locationHelper.stopLocation();
        locationHelper.addListener(this);
        locationHelper.startLocation();
    }

    /**
     * 初始化MagicWindow
     */
    private void initMagicWindow() {
        // MagicWindow 初始化SDK
        MWConfiguration config = new MWConfiguration(this);
        config.setLogEnable(false)
                .setPageTrackWithFragment(true)
                .setSharePlatform(0);
        MagicWindowSDK.initSDK(config);

        // MagicWindow 注册注解
        MLinkAPIFactory.createAPI(this).registerWithAnnotation(this);
    }

    @Override
    public void onLocation(AMapLocation aMapLocation) {
        this.location = aMapLocation;
        showSkipButton();
    }

    @Override
    public void initData() {
        super.initData();

        // 设置全屏显示
        setFullScreen(true);

        if (!showGuide) {
            loadAppInit();
        }
    }

    /**
     * 进入App
     */
    private void enterApp() {
        // The splash timer, skip, video completion and failed responses can all reach this method,
        // and only the first call starts a screen and finishes.
        if (!navigated) {
            navigated = true;

            // When requireLogin returns true, a deep-link URI from the launching intent is routed
            // through MLink, or checkYYB runs if there is none, and then MainActivity starts.
            // Otherwise LoginActivity receives the URI and from=loading.
            if (requireLogin()) {
                Uri data = getIntent().getData();
                if (data != null) {
                    MLink.getInstance(LoadingActivity.this).router(data);
                } else {
                    MLink.getInstance(LoadingActivity.this).checkYYB();
                }
                startActivity(new Intent(this, MainActivity.class));
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setData(getIntent().getData());
                intent.putExtra("from", "loading");
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * 判断是否开启设备号权限
     */
    private void ensureImei() {
        // With READ_PHONE_STATE granted the device id is stored as imei; without it a generated id
        // is used instead.
        if (hasPermissions(new String[]{Manifest.permission.READ_PHONE_STATE})) {
            CacheUtil.put("imei", DeviceUtil.getImei(this));
        } else {
            generateUuidImei();
        }
    }

    /**
     * 生成uuid
     */
    private void generateUuidImei() {
        // An existing imei is kept. The fallback uuid_imei, a random UUID with its dashes removed
        // (32 hex characters), is created once and reused, so the id stays the same across
        // launches.
        if (TextUtils.isEmpty(CacheUtil.getString("imei"))) {
            if (TextUtils.isEmpty(CacheUtil.getString("uuid_imei"))) {
                CacheUtil.put("uuid_imei", UUID.randomUUID().toString().replace("-", ""));
            }
            CacheUtil.put("imei", CacheUtil.getString("uuid_imei"));
        }
    }

    /**
     * 生成引导页
     *
     * @param context
     * @param guides
     * @return
     */
    private List<View> createGuidePages(Context context, List<Integer> guides) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < guides.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setBackgroundResource(guides.get(i));
            views.add(imageView);
        }

        return views;
    }

    /**
     * 显示跳过按钮
     */
    private void showSkipButton() {
        // Several delayed tasks call this method, and the isShown check keeps the fade-in from
        // replaying once the button is visible.
        if (!skipView.isShown()) {
            AnimationBuilder.with(Techniques.FadeIn).playOn(skipView);
            skipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.skip:
                NetLog.debug("skip>>>");
                enterApp();
                break;
            case R.id.volume:
                // The volume button becomes visible only in onPrepared, after mediaPlayer is
                // assigned, so a tap here always has a player.
                if ((Boolean) volumeView.getTag()) {
                    mediaPlayer.setVolume(0, 0);
                    volumeView.setImageResource(R.mipmap.icon_no_volume);
                    volumeView.setTag(false);
                } else {
                    mediaPlayer.setVolume(1, 1);
                    volumeView.setImageResource(R.mipmap.icon_volume);
                    volumeView.setTag(true);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        JPushInterface.onResume(getApplicationContext());
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) {
        super.onResult(requestWork, responseWork);

        if (responseWork.isSuccess()) {
            if (responseWork instanceof AppInitResp) {
                // 填充数据
                List<OpenSplash> splashes = ((AppInitResp) responseWork).getSplashscreen();

                // The whole response is cached as JSON under this class's simple name; loadAppInit
                // reads it back on the next launch.
                CacheUtil.put(LoadingActivity.class.getSimpleName(), JsonParser.getInstance().toJson(responseWork));

                if (splashes != null && splashes.size() > 0) {
                    // A splash is shown only if nothing is on screen yet. When the cached replay
                    // has already shown one, the fresh reply only updates the cache.
                    if (!navigated && !splashView.isShown() && !videoView.isShown()) {
                        guidePager.setVisibility(View.GONE);
                        final OpenSplash splash = splashes.get(0);
                        int type = splash.getType();
                        final String url = splash.getUrl();

                        // Type 0 is an image and type 1 a video. Any other type shows nothing, and
                        // the user leaves through the skip button revealed by loadAppInit after 3
                        // seconds.
                        if (type == 0) {
                            splashView.setVisibility(View.VISIBLE);
                            ImageLoader2.getInstance().load(splashView, url, -1, -1);
                            final String targetUrl = splash.getTargetUrl();
                            if (!TextUtils.isEmpty(targetUrl)) {
                                splashView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // enterApp starts the next screen and finishes this one
                                        // before the target URL page is opened.
                                        enterApp();

                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", targetUrl);
                                        openPage(WebViewFragment.class, bundle);
                                    }
                                });
                            }
                            showSkipButton();
                            // An image splash moves on by itself after 2000 ms unless navigation
                            // already happened.
                            splashView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    enterApp();
                                }
                            }, 2000);
                        } else if (type == 1) {
                            playVideo(url);
                        }
                    }
                } else {
                    // A reply with no splashes, or a failed reply below, navigates at once, even
                    // when a cached splash is already on screen.
                    enterApp();
                }
            }
        } else {
            enterApp();
        }
    }

    /**
     * 播放视频
     *
     * @param videoUrl
     */
    private void playVideo(final String videoUrl) {
        try {
            guidePager.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoView.post(new Runnable() {

                @Override
                public void run() {
                    videoView.setVideoURI(Uri.parse(videoUrl));
                    videoView.start();

                    // Once prepared, the player is kept for the volume button, muted and
                    // restarted, and the volume button appears.
                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mediaPlayer = mp;
                            mp.setVolume(0, 0);
                            volumeView.setVisibility(View.VISIBLE);
                            videoView.start();
                        }
                    });

                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            enterApp();
                        }
                    });
                }
            });

            // The skip button appears 3000 ms after video playback is queued, whether or not the
            // video has prepared.
            videoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSkipButton();
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取APP初始化数据,先使用缓存的数据
     */
    private void loadAppInit() {
        checkPermissions();

        String json = CacheUtil.getString(LoadingActivity.class.getSimpleName());
        if (!TextUtils.isEmpty(json)) {
            try {
                // The cached reply is passed with a null request; if parsing fails, the error is
                // printed and the network fetch below still runs.
                onResult(null, JsonParser.getInstance().fromJson(json, AppInitResp.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        OpenApi.getInstance().fetchAppInit(new AppInitReq(), this);
        splashView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSkipButton();
            }
        }, 3000);
    }

    /**
     * 检查权限
     */
    private void checkPermissions() {
        // The overlay permission is removed, leaving six runtime permissions to check or request.
        String[] permissions = runtimePermissions();
        if (hasPermissions(permissions)) {
            initLocation();
            ensureImei();
        } else {
            requestAppPermissionsWithCallback(permissions, new PermissionCallback() {
                @Override
                public void onAllGranted() {
                    initLocation();
                    ensureImei();
                }

                @Override
                public void onPermissionDenied(String permission) {
                    // A denial proceeds exactly like a grant; if phone state was refused,
                    // ensureImei falls back to the generated id.
                    initLocation();
                    ensureImei();
                }
            });
        }
    }

    private static String[] runtimePermissions() {
        List<String> list = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            // SYSTEM_ALERT_WINDOW is granted through system settings rather than a runtime dialog,
            // so it is left out of the request.
            if (!Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
                list.add(permission);
            }
        }
        return list.toArray(new String[list.size()]);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting navigated makes any pending splash timer or video completion do nothing after
        // the screen is destroyed.
        navigated = true;

        if (locationHelper != null) {
            locationHelper.removeListener(this);
        }

        if (videoView != null) {
            videoView.stopPlayback();
        }
    }
}
