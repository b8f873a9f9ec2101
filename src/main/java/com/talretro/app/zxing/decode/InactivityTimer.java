/*
 * Closes the activity after five minutes with no new start(): start() arms a main-thread timer,
 * each later start() pushes the deadline back, and cancel() disarms it.
 */
package com.talretro.app.zxing.decode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫码界面闲置 INACTIVITY_DELAY 毫秒后自动关闭 (省电)。start() 重新计时, cancel() 停止。
 */
public class InactivityTimer {

    private static final long INACTIVITY_DELAY = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finisher;

    public InactivityTimer(final Activity activity) {
        finisher = new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        };
    }

    public void start() {
        // Removing first keeps a single pending finish, so calling start() again restarts the
        // count.
        handler.removeCallbacks(finisher);
        handler.postDelayed(finisher, INACTIVITY_DELAY);
    }

    public void cancel() {
        handler.removeCallbacks(finisher);
    }
}
