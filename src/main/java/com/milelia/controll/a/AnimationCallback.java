package com.milelia.controll.a;

import android.view.View;

/**
 * Told when the animation passed to animateViewWithCallback starts and ends.
 */
public interface AnimationCallback {

    void onAnimationStart(View view);

    void onAnimationEnd(View view);
}
