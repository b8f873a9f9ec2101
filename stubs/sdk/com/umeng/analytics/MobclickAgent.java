// Stand-in for Umeng analytics (com.umeng.umsdk:common): the served SDK's classes fail bytecode
// verification once Robolectric instruments them, so it cannot load here. Analytics is a host
// service: this plain stand-in holds what it is given and reports nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private static Context resumed;
    private static boolean signedOff;

    public static void onResume(Context context) {
        resumed = context;
    }

    public static void onPause(Context context) {
        if (resumed == context) {
            resumed = null;
        }
    }

    public static void onProfileSignOff() {
        signedOff = true;
    }
}
