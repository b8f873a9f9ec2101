// Stand-in for MagicWindow (cn.magicwindow, not served by any registry): page tracking. Holds the
// page (activity class name) that is in front, and the last one that left it; nothing is sent.
package cn.magicwindow;

import android.app.Activity;

public class Session {
    private static String currentPage;
    private static String lastPage;

    public static void onResume(Activity activity) {
        currentPage = activity.getClass().getName();
    }

    public static void onPause(Activity activity) {
        lastPage = activity.getClass().getName();
        if (lastPage.equals(currentPage)) {
            currentPage = null;
        }
    }
}
