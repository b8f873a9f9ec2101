/*
 * Detects soft-keyboard changes on each global layout of the activity's decor view, by measuring
 * how far the visible window frame falls short of the root view's height. The constructor
 * registers the listener, so listening starts at once; release unregisters it and drops the
 * callback. Callbacks fire only when the measured height differs from the previous one.
 */
package com.talretro.app.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹出/收起及其高度: 比较窗口可见区域和根布局高度。
 */
public class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /** Callers override one of the two methods; both are told each change. */
    public interface KeyboardHeightCallback {
        default void onKeyboardChange(boolean isShown, int keyboardHeight) {
        }

        default void onKeyboardHeightChanged(boolean isShown, int keyboardHeight) {
        }
    }

    private final View rootView;
    private final Rect visibleFrame = new Rect();
    private KeyboardHeightCallback callback;
    /**
     * -1 can never equal a measured height, which is clamped at 0, so the first layout always
     * reports.
     */
    private int lastKeyboardHeight = -1;

    public KeyboardHeightListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setCallback(KeyboardHeightCallback callback) {
        this.callback = callback;
    }

    /** 停止监听 */
    public void release() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        callback = null;
    }

    @Override
    public void onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        int screenHeight = rootView.getRootView().getHeight();
        // The height below the visible frame's bottom edge: with a 2000 px root and a visible
        // bottom of 1200, the keyboard height is 800.
        int keyboardHeight = Math.max(0, screenHeight - visibleFrame.bottom);
        if (keyboardHeight == lastKeyboardHeight) {
            return;
        }
        // This value is stored even when no callback is set, so a callback set later hears only
        // the next change.
        lastKeyboardHeight = keyboardHeight;
        if (callback != null) {
            // 小于屏幕 1/4 的差值视为导航栏等, 不算键盘
            boolean shown = keyboardHeight > screenHeight / 4;
            callback.onKeyboardChange(shown, keyboardHeight);
            callback.onKeyboardHeightChanged(shown, keyboardHeight);
        }
    }
}
