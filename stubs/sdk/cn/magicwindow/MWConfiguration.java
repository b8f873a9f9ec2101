// Stand-in for MagicWindow (cn.magicwindow, not served by any registry): the SDK's settings, held.
package cn.magicwindow;

import android.content.Context;

/**
 * Setters store the settings and return this for chaining; MLink reads only the log flag, when a
 * link has no route.
 */
public class MWConfiguration {
    private final Context context;
    private boolean logEnable;
    private boolean pageTrackWithFragment;
    private int sharePlatform;

    public MWConfiguration(Context context) {
        this.context = context.getApplicationContext();
    }

    public MWConfiguration setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
        return this;
    }

    public MWConfiguration setPageTrackWithFragment(boolean pageTrackWithFragment) {
        this.pageTrackWithFragment = pageTrackWithFragment;
        return this;
    }

    public MWConfiguration setSharePlatform(int sharePlatform) {
        this.sharePlatform = sharePlatform;
        return this;
    }

    boolean isLogEnable() {
        return logEnable;
    }
}
