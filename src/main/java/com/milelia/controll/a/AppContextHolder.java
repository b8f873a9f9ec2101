package com.milelia.controll.a;

import android.content.Context;

/**
 * The application context that the library's resource reads use. Set by the first popup shown.
 */
public class AppContextHolder {

    private static Context context;

    public static void init(Context context) {
        if (AppContextHolder.context == null && context != null) {
            AppContextHolder.context = context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("AppContextHolder has no context yet");
        }
        return context;
    }
}
