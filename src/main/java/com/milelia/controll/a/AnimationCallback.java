package com.milelia.controll.a;

import android.view.View;

/**
 * Declares no methods. It only types the callback passed to animateViewWithCallback.
 */
public interface AnimationCallback {

    void onAnimationStart(View view);

    void onAnimationEnd(View view);
}
