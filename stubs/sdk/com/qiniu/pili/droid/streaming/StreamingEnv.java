// Stand-in for PLDroidMediaStreaming (com.qiniu.pili.droid.streaming, not served by any registry):
// the library's one-time set-up; holds the application context.
package com.qiniu.pili.droid.streaming;

import android.content.Context;

public class StreamingEnv {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
