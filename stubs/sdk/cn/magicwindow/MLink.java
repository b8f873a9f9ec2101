// Stand-in for MagicWindow (cn.magicwindow, not served by any registry): the mLink router. Routes
// come from the app's own @MLinkRouter / @MLinkDefaultRouter activities (registerWithAnnotation
// reads them from the manifest's activities). router(Uri) finds the link's key - its last path
// segment, or its host when it has no path - and starts the activity registered for that key (else
// the default router), with each query parameter of the link as a String extra. A link that
// arrives before any route is registered is held, and deferredRouter() or checkYYB() hands it on
// later. No mLink service is asked: links that the service would have deferred are never known.
package cn.magicwindow;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.magicwindow.mlink.annotation.MLinkDefaultRouter;
import cn.magicwindow.mlink.annotation.MLinkRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MLink {
    private static final String TAG = "MLink";
    private static MLink instance;

    private Context context;
    private final Map<String, Class<?>> routes = new HashMap<>();
    private Class<?> defaultRoute;
    private Uri pendingLink;

    private MLink(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MLink getInstance(Context context) {
        if (instance == null) {
            instance = new MLink(context);
        }
        // The latest application context starts the routed activities.
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * Registers every activity of the app's manifest that carries @MLinkRouter or
     * @MLinkDefaultRouter.
     */
    public void registerWithAnnotation(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (info.activities == null) {
            return;
        }
        for (ActivityInfo activity : info.activities) {
            Class<?> clazz;
            try {
                clazz = Class.forName(activity.name, false, context.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            MLinkRouter router = clazz.getAnnotation(MLinkRouter.class);
            if (router != null) {
                for (String key : router.keys()) {
                    routes.put(key, clazz);
                }
            }
            if (clazz.getAnnotation(MLinkDefaultRouter.class) != null) {
                defaultRoute = clazz;
            }
        }
    }

    public void router(Uri uri) {
        if (uri == null) {
            return;
        }
        if (routes.isEmpty() && defaultRoute == null) {
            pendingLink = uri;
            return;
        }
        route(uri);
    }

    /** Hands on a link that arrived before the routes were registered. */
    public void deferredRouter() {
        routePending();
    }

    /** A link held for an app-store (YYB) install is handed on the same way as a deferred one. */
    public void checkYYB() {
        routePending();
    }

    private void routePending() {
        if (pendingLink != null && (!routes.isEmpty() || defaultRoute != null)) {
            Uri uri = pendingLink;
            pendingLink = null;
            route(uri);
        }
    }

    private void route(Uri uri) {
        String key = keyOf(uri);
        Class<?> target = key != null ? routes.get(key) : null;
        if (target == null) {
            target = defaultRoute;
        }
        if (target == null) {
            MWConfiguration config = MagicWindowSDK.getConfiguration();
            if (config != null && config.isLogEnable()) {
                Log.w(TAG, "no router for " + uri);
            }
            return;
        }
        Intent intent = new Intent(context, target);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static String keyOf(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments != null && !segments.isEmpty()) {
            return segments.get(segments.size() - 1);
        }
        return TextUtils.isEmpty(uri.getHost()) ? null : uri.getHost();
    }
}
