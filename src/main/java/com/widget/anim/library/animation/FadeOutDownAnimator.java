/*
 * Slides a view down by 250 dp (750 px at density 3) while fading it from opaque to transparent,
 * over the inherited 500 ms default.
 */
package com.widget.anim.library.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public class FadeOutDownAnimator extends BaseViewAnimator {
  @Override
  public void animateView(View view) {
    float dis = view.getContext().getResources().getDisplayMetrics().density * 250.0f;
    animatorSet.playTogether(
            ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0f, dis}),
            ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0f, 0.0f})
    );
  }
}
