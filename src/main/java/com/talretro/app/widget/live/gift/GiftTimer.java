/*
 * One-shot countdown built on java.util.Timer. start creates a daemon timer thread on first use
 * and schedules a task. resetTimer replaces the pending task, so the countdown starts over.
 * stopTimer cancels both the task and the timer. The three methods lock on the instance, and each
 * task checks under the same lock that it is still the current one, so a task that was replaced
 * while already running does not fire.
 */
package com.talretro.app.widget.live.gift;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 礼物条的停留计时: start() 后 DURATION 毫秒内没有 resetTimer() 就回调一次 onTimer(TIMEOUT)。
 */
public class GiftTimer {

    /** 礼物条停留时间, ms */
    public static final long DURATION = 3000;
    /** 到时回调的参数 (GiftFrameLayout 据此隐藏礼物条) */
    public static final int TIMEOUT = 0;

    private final TimerListener listener;
    private Timer timer;
    private TimerTask task;

    public GiftTimer(TimerListener listener) {
        this.listener = listener;
    }

    public synchronized void start() {
        if (timer == null) {
            timer = new Timer("GiftTimer", true);
        }
        schedule();
    }

    /** 重新开始计时 (连送礼物时延长显示) */
    public synchronized void resetTimer() {
        // Does nothing before start or after stopTimer, because no timer exists then.
        if (timer != null) {
            schedule();
        }
    }

    /** 停止计时, 不再回调 */
    public synchronized void stopTimer() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void schedule() {
        if (task != null) {
            task.cancel();
        }
        task = new TimerTask() {
            @Override
            public void run() {
                synchronized (GiftTimer.this) {
                    if (task != this) {
                        return;
                    }
                    task = null;
                }
                // The listener runs outside the lock on the timer thread, so it may call back into
                // this object without blocking on the lock.
                if (listener != null) {
                    listener.onTimer(TIMEOUT);
                }
            }
        };
        timer.schedule(task, DURATION);
    }
}
