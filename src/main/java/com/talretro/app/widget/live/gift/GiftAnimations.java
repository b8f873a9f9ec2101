/*
 * Static factories for the property animators the gift slots use; each returns an unstarted
 * ObjectAnimator for the caller to start or add to a set.
 */
package com.talretro.app.widget.live.gift;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;

public class GiftAnimations {

    /**
     * 纵向平移并淡出动画
     */
    public static ObjectAnimator createTranslationYFadeAnimator(View view, float start, float end, int duration, int delay) {
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", start, end);
        // Alpha always runs from fully opaque to transparent, whatever the positions.
        PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat("alpha", 1, 0);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view, pvhY, pvhA);
        anim.setStartDelay(delay);
        anim.setDuration(duration);
        return anim;
    }

    /**
     * 横向平移动画
     */
    public static ObjectAnimator createTranslationXAnimator(View view, float start, float end, int duration, TimeInterpolator interpolator) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", start, end);
        objectAnimator.setInterpolator(interpolator);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    public static ObjectAnimator createScaleAnimator(View view, final int count) {
        // Number pop: scale goes from 1.7 down to 0.8 and settles at 1.0 while alpha dips to 0 and
        // comes back to 1, over 480 ms; count does not affect it.
        return ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 1.7f, 0.8f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 1.7f, 0.8f, 1.0f), PropertyValuesHolder.ofFloat("alpha", 1, 0, 1)).setDuration(480);
    }
}
