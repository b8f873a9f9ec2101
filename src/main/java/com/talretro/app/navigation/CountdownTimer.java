/*
 * Shows a per-second countdown in a TextView. A java.util.Timer thread decrements the count and
 * posts a message, and a Handler updates the text. When the count reaches zero, the view is
 * re-enabled and cleared, the count resets to its initial value and the timer is cancelled, so
 * start can be called again.
 */
package com.talretro.app.navigation;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimer {

    private int remaining;
    private TextView textView;
    private Timer timer;
    private int initialCount;

    public CountdownTimer(TextView textView, int remaining) {
        this.textView = textView;
        this.remaining = remaining;
        initialCount = remaining;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so the
     * TextView calls run on that thread. Example with 3: the view shows 2, then 1, then clears at
     * 0.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (remaining <= 0) {
                textView.setEnabled(true);
                textView.setText("");
                remaining = initialCount;
                timer.cancel();
            } else {
                if (textView != null) {
                    textView.setText(String.valueOf(remaining));
                }
            }
        }
    };

    /**
     * The first tick comes after 1 ms and the rest every 1000 ms; each call creates a new Timer.
     */
    public void start() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                remaining--;
                handler.sendEmptyMessage(0);
            }
        }, 1, 1000);
    }

    /**
     * Ignores any exception, such as the one thrown on a null timer when start was never called;
     * the count is not reset here.
     */
    public void stop() {
        try {
            timer.cancel();
        } catch (Exception e) {

        }
    }
}
