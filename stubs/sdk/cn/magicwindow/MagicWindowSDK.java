// Stand-in for MagicWindow (cn.magicwindow, not served by any registry): holds the configuration it
// is started with.
package cn.magicwindow;

public class MagicWindowSDK {
    private static MWConfiguration configuration;

    public static void initSDK(MWConfiguration config) {
        configuration = config;
    }

    static MWConfiguration getConfiguration() {
        return configuration;
    }
}
