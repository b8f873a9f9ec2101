package com.work.util;

import android.content.Context;

/**
 * Screen width and height under the name some callers use; the same as {@link ScreenUtil}.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtil.getScreenHeight(context);
    }
}
