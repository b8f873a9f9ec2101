/*
 * Callback that receives the wheel and its previous and new current indexes.
 */
package com.talretro.app.widget.wheelview;

/**
 * 滚轮当前项改变时回调。
 */
public interface OnWheelChangedListener {
    void onWheelChanged(MyWheelView wheel, int oldValue, int newValue);
}
