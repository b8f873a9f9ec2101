// Stand-in for Umeng Share (share-core, not served by any registry): the application context that
// UMShareAPI.get records for code that has no context of its own.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
