/*
 * Prepares process-wide services in onCreate. The cache, network and database layers come up
 * before the app info is written to CacheUtil, and before the push, streaming and share setup. The
 * static appContext and instance are usable only after onCreate has run. The video cache proxy
 * server is built on first request.
 */
package com.talretro.app;

import com.talretro.app.fragment.PageTracker;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.talretro.app.media.QiniuStreamer;
import com.danikula.videocache.HttpProxyCacheServer;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.work.util.AppStateUtil;
import com.work.util.CacheUtil;
import com.work.util.NetworkUtils;
import com.pelrono.ui.ImageLoader2;
import com.pelrono.db.GreenDao;

public class TALRETROApplication extends MultiDexApplication {
    public static Context appContext;
    private static TALRETROApplication instance;
    private HttpProxyCacheServer proxy;

  public static TALRETROApplication getInstance() {
    return instance;
  }

  /**
   * Casts the application context, so the caller's context must belong to this app; the proxy is
   * built on the first call and reused after.
   */
  public static HttpProxyCacheServer getProxy(Context context) {
    TALRETROApplication app = (TALRETROApplication) context.getApplicationContext();
    return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
  }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

  /**
   * Stores the channel, read from manifest meta-data under a key equal to the package name, plus
   * the version code and name and a debug flag. If the package lookup throws, nothing in this
   * method is stored.
   */
  private void initAppInfo() {
    try {
      //渠道号
      CacheUtil.put("CHANNEL", getPackageManager()
          .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString(getPackageName()));
      //版本code和名称
      AppStateUtil.VersionInfo appInfo = AppStateUtil.getVersionInfo(this);
      if (appInfo != null) {
        CacheUtil.put("vc", appInfo.getVersionCode());
        CacheUtil.put("vn", appInfo.getVersionName());
      }
      // For example, a package named com.talretro.app.debug stores debug as true; only the exact
      // release package stores false.
      CacheUtil.put("debug", !getPackageName().equals("com.talretro.app"));
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }

  private void initShare() {
    UMShareConfig config = new UMShareConfig();
    config.isNeedAuthOnGetUserInfo(true);
    UMShareAPI.get(this).setShareConfig(config);

    //设置微信
    //微信 appid appsecret
    PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    //新浪微博 appkey appsecret
    PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
    //QQ和Qzone appid appkey
    if ("com.talretro.app".equals(getPackageName())) {
      // The release package gets its own QQZone keys; every other package name gets the second
      // pair.
      PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    } else {
      PlatformConfig.setQQZone("YOUR_DEBUG_QQ_APP_ID", "YOUR_DEBUG_QQ_APP_KEY");
    }
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Installed here so classes in secondary dex files can load before onCreate runs.
    MultiDex.install(base);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    appContext = this;
    instance = this;
    PageTracker.attach(this);
    MultiDex.install(this);
    ImageLoader2.getInstance().init(this);
    CacheUtil.init(this);
    NetworkUtils.init(this);
    GreenDao.initialize(this, "talretro.db");
    initAppInfo();

    JPushInterface.setDebugMode(true);
    JPushInterface.init(this);

    QiniuStreamer helper = new QiniuStreamer();
    helper.initEnv(getApplicationContext());

    //分享
    initShare();
  }
}
