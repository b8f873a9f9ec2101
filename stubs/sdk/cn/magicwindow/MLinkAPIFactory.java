// Stand-in for MagicWindow (cn.magicwindow, not served by any registry): hands out the mLink router.
package cn.magicwindow;

import android.content.Context;

public class MLinkAPIFactory {
    public static MLink createAPI(Context context) {
        return MLink.getInstance(context);
    }
}
