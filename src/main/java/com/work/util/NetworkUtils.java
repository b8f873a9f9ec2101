/*
 * Reports whether the device has an active connection, and of what kind, from
 * ConnectivityManager's active NetworkInfo. init must run before getInstance, which otherwise
 * throws. init stores one instance bound to the application context, and a second init replaces
 * it. getNetworkState answers for that stored context, while the static isNetworkAvailable takes
 * the caller's context; both go through activeNetwork.
 */
package com.work.util;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's connectivity. init runs once from the Application; getInstance() then answers
 * for the application context.
 */
public class NetworkUtils {

    public enum State {
        WIFI, MOBILE, OTHER, DISCONNECTED
    }

    private static NetworkUtils instance;

    private final Context context;

    private NetworkUtils(Context context) {
        this.context = context;
    }

    public static void init(Application application) {
        instance = new NetworkUtils(application.getApplicationContext());
    }

    public static NetworkUtils getInstance() {
        if (instance == null) {
            throw new IllegalStateException("NetworkUtils.init(Application) has not run");
        }
        return instance;
    }

    /**
     * The kind of the active connection, or DISCONNECTED when there is none.
     */
    public State getNetworkState() {
        NetworkInfo info = activeNetwork(context);
        // A null info (no active network, no connectivity service, or a null context) and an info
        // that exists but is not connected both count as DISCONNECTED.
        if (info == null || !info.isConnected()) {
            return State.DISCONNECTED;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return State.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return State.MOBILE;
            // Any other connection type, such as ethernet, maps to OTHER.
            default:
                return State.OTHER;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
