package com.animation.open;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * The view animations AnimationBuilder plays. Slides move the view in from, or out past, the
 * edge of its parent named by the technique (Up/Down: the view moves upwards/downwards) while
 * fading.
 */
public enum Techniques {
    FadeIn {
        @Override
        Animator create(View target) {
            return ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f);
        }
    },
    FadeOut {
        @Override
        Animator create(View target) {
            return ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f);
        }
    },
    /** Comes up from below the parent's bottom edge. */
    SlideInUp {
        @Override
        Animator create(View target) {
            return slide(target, View.TRANSLATION_Y, parentHeight(target) - target.getTop(), 0, 0f, 1f);
        }
    },
    /** Comes down from above the parent's top edge. */
    SlideInDown {
        @Override
        Animator create(View target) {
            return slide(target, View.TRANSLATION_Y, -target.getBottom(), 0, 0f, 1f);
        }
    },
    /** Comes in from the parent's left edge. */
    SlideInLeft {
        @Override
        Animator create(View target) {
            return slide(target, View.TRANSLATION_X, -target.getRight(), 0, 0f, 1f);
        }
    },
    /** Comes in from the parent's right edge. */
    SlideInRight {
        @Override
        Animator create(View target) {
            return slide(target, View.TRANSLATION_X, parentWidth(target) - target.getLeft(), 0, 0f, 1f);
        }
    },
    /** Leaves upwards past the parent's top edge. */
    SlideOutUp {
        @Override
        Animator create(View target) {
            return slide(target, View.TRANSLATION_Y, 0, -target.getBottom(), 1f, 0f);
        }
    },
    /** Leaves downwards past the parent's bottom edge. */
    SlideOutDown {
        @Override
        Animator create(View target) {
            return slide(target, View.TRANSLATION_Y, 0, parentHeight(target) - target.getTop(), 1f, 0f);
        }
    },
    /** Leaves past the parent's left edge. */
    SlideOutLeft {
        @Override
        Animator create(View target) {
            return slide(target, View.TRANSLATION_X, 0, -target.getRight(), 1f, 0f);
        }
    },
    /** Leaves past the parent's right edge. */
    SlideOutRight {
        @Override
        Animator create(View target) {
            return slide(target, View.TRANSLATION_X, 0, parentWidth(target) - target.getLeft(), 1f, 0f);
        }
    };

    /**
     * A new animator of this technique on target, measured from its current layout.
     */
    abstract Animator create(View target);

    private static Animator slide(View target, android.util.Property<View, Float> axis,
                                  float from, float to, float alphaFrom, float alphaTo) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, axis, from, to),
                ObjectAnimator.ofFloat(target, View.ALPHA, alphaFrom, alphaTo));
        return set;
    }

    private static int parentWidth(View target) {
        return target.getParent() instanceof ViewGroup ? ((ViewGroup) target.getParent()).getWidth() : target.getRight();
    }

    private static int parentHeight(View target) {
        return target.getParent() instanceof ViewGroup ? ((ViewGroup) target.getParent()).getHeight() : target.getBottom();
    }
}
