package com.work.util;

import android.content.Context;

/**
 * dp to pixel conversion. The four names are the same conversion, each used by some callers.
 */
public class DensityUtil {

    /**
     * dp converted to whole pixels for the context's screen density, rounded to nearest.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
