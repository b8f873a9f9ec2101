package com.work.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.pelrono.db.GreenDao;
import com.pelrono.db.model.User;

import java.util.List;

/**
 * The installed app's version, and whether a user is logged in.
 */
public class AppStateUtil {

    /**
     * The installed version: versionCode as a number, versionName as text.
     */
    public static class AppInfo {
        private final int versionCode;
        private final String versionName;

        AppInfo(int versionCode, String versionName) {
            this.versionCode = versionCode;
            this.versionName = versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }
    }

    /**
     * The installed version for storing as settings (the "vc"/"vn" cache entries).
     */
    public static class VersionInfo extends AppInfo {
        VersionInfo(int versionCode, String versionName) {
            super(versionCode, versionName);
        }
    }

    private final AppInfo appInfo;

    private AppStateUtil(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public static AppStateUtil getInstance(Context context) {
        return new AppStateUtil(getAppInfo(context));
    }

    public String getVersionName() {
        return appInfo.getVersionName();
    }

    /**
     * The version from the package manager; code 0 and an empty name when the package is unknown.
     */
    @SuppressWarnings("deprecation")
    public static AppInfo getAppInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new AppInfo(info.versionCode, info.versionName == null ? "" : info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return new AppInfo(0, "");
        }
    }

    public static VersionInfo getVersionInfo(Context context) {
        AppInfo info = getAppInfo(context);
        return new VersionInfo(info.getVersionCode(), info.getVersionName());
    }

    /**
     * True when a user with a token is stored (the first row of the User table is the logged-in
     * user; logging out clears the table).
     */
    public static boolean isLogin(Context context) {
        try {
            List<User> users = GreenDao.getSession().getUserDao().queryBuilder().list();
            return !users.isEmpty() && !TextUtils.isEmpty(users.get(0).getToken());
        } catch (RuntimeException e) {
            return false;
        }
    }
}
