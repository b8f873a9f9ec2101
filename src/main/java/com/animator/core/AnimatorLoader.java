package com.animator.core;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;

/**
 * Loads a property-animator resource (the framework's animator XML: a {@code <set>} of
 * {@code <objectAnimator>}s, or one {@code <objectAnimator>}), from res/anim or res/animator.
 * A {@code <set>} comes back as a {@link RotateAnimatorSet}.
 */
public class AnimatorLoader {

    public static AnimatorBase loadAnimator(Context context, int resId) {
        Animator animator = AnimatorInflater.loadAnimator(context, resId);
        if (animator instanceof AnimatorSet) {
            return new RotateAnimatorSet((AnimatorSet) animator);
        }
        return new AnimatorBase(animator);
    }
}
