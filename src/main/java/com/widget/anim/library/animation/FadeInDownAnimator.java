/*
 * Fades a view in while dropping it from 250 dp above (at density 2, -500 px), through 30 and -10
 * px to 0, over 1000 ms by default.
 */
package com.widget.anim.library.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public class FadeInDownAnimator extends BaseViewAnimator {
    @Override
    public void animateView(View view) {
        float dis = view.getContext().getResources().getDisplayMetrics().density * -250.0f;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0, 1,1,1),
                ObjectAnimator.ofFloat(view, "translationY",  dis,30,-10,0

                ));
    }

    {
        duration = 1000;
    }
}
