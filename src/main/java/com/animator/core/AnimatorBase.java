package com.animator.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * An animator loaded from resources, to be aimed at a view (playOn) and started.
 */
public class AnimatorBase {

    protected final Animator animator;

    public AnimatorBase(Animator animator) {
        this.animator = animator;
    }

    /**
     * Aims the animation at target; start() then runs it there.
     */
    public void playOn(View target) {
        animator.setTarget(target);
    }

    public void start() {
        animator.start();
    }

    public void addListener(final AnimatorListenerAdapter2 listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart(AnimatorBase.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(AnimatorBase.this);
            }
        });
    }
}
