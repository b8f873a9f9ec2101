// Stand-in for Youth Banner (not served by any registry): the indicator styles of
// Banner.setBannerStyle and the default timings.
package com.youth.banner;

public final class BannerConfig {
    /** No indicator. */
    public static final int NOT_INDICATOR = 0;
    /** A row of dots, the current one highlighted. */
    public static final int CIRCLE_INDICATOR = 1;
    /** "current/total" text. */
    public static final int NUM_INDICATOR = 2;

    public static final int TIME = 2000;
    public static final int DURATION = 800;
    public static final boolean IS_AUTO_PLAY = true;

    private BannerConfig() {
    }
}
