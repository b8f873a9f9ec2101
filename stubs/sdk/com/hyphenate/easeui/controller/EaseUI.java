// Stand-in for EaseUI (com.hyphenate.easeui 3.x; not served: the served ease-im-kit is AndroidX with another API):
// the UI kit's entry point: init() starts the IM client and keeps the application context that
// the notifier needs.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {
    private static EaseUI instance;

    private Context appContext;
    private EaseNotifier notifier;

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    public synchronized boolean init(Context context, EMOptions options) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
            EMClient.getInstance().init(appContext, options != null ? options : new EMOptions());
            notifier = new EaseNotifier(appContext);
        }
        return true;
    }

    /** Without init() there is no context, and the notifier stays silent. */
    public synchronized EaseNotifier getNotifier() {
        if (notifier == null) {
            notifier = new EaseNotifier(appContext);
        }
        return notifier;
    }
}
