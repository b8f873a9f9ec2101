package com.animator.core;

/**
 * Told when an {@link AnimatorBase} starts and ends; override what is needed.
 */
public class AnimatorListenerAdapter2 {

    public void onAnimationStart(AnimatorBase animation) {
    }

    public void onAnimationEnd(AnimatorBase animation) {
    }
}
