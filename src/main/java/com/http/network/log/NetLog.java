/*
 * Each static method writes one message to the Android log at a fixed level: log and debug at
 * debug, info at info, print at verbose, error at error.
 */
package com.http.network.log;

import android.util.Log;

/**
 * Logcat output under one tag.
 */
public class NetLog {

    private static final String TAG = "NetLog";

    public static void log(String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void print(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
