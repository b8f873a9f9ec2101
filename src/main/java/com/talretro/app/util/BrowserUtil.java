/*
 * Static helpers: a package lookup that tells whether an app is installed, and a date-text
 * formatter.
 */
package com.talretro.app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 外部应用 (地图等) 的检测, 以及活动日期的显示格式。
 */
public class BrowserUtil {

    private BrowserUtil() {
    }

    /** 手机上是否装了包名为 packageName 的应用 */
    public static Boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that is turned into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 等日期时间取日期部分并写成 "yyyy.MM.dd"; 空值为 ""
     */
    public static String formatDate(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }
        String date = dateTime.trim();
        // Only the text before the first space is kept; with no space the whole trimmed value
        // stays, so "yyyy/MM/dd" becomes "yyyy.MM.dd".
        int space = date.indexOf(' ');
        if (space > 0) {
            date = date.substring(0, space);
        }
        return date.replace('-', '.').replace('/', '.');
    }
}
