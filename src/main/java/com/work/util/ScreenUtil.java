package com.work.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures in pixels.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getWidthPixels(Context context) {
        return getScreenWidth(context);
    }

    /**
     * The height of the system status bar, from the platform's status_bar_height dimension; 0
     * when the platform has none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
