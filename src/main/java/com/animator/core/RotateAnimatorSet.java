package com.animator.core;

import android.animation.AnimatorSet;

/**
 * A set of animators played together on one view, as the card-flip rotations (rotate_in and
 * rotate_out) are.
 */
public class RotateAnimatorSet extends AnimatorBase {

    public RotateAnimatorSet(AnimatorSet set) {
        super(set);
    }
}
