// Stand-in for Umeng Share (share-core, not served by any registry): the app keys of each platform,
// held by platform name.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String[]> CONFIGS = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        CONFIGS.put("weixin", new String[]{appId, appSecret});
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        CONFIGS.put("sina", new String[]{appKey, appSecret, redirectUrl});
    }

    public static void setQQZone(String appId, String appKey) {
        CONFIGS.put("qq", new String[]{appId, appKey});
    }
}
