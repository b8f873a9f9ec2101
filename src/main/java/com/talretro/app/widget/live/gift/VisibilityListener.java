/*
 * Callback that receives a visibility value and the GiftFrameLayout concerned.
 */
package com.talretro.app.widget.live.gift;

/**
 * 礼物条显示/隐藏前回调。
 */
public interface VisibilityListener {
    void onVisibilityChanged(int visibility, GiftFrameLayout view);
}
