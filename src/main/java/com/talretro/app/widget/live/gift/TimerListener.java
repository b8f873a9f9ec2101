package com.talretro.app.widget.live.gift;

/**
 * GiftTimer 到时回调, 在计时线程上调用。
 */
public interface TimerListener {
    void onTimer(int param);
}
