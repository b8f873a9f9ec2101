package com.animation.open;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Plays a {@link Techniques} animation on a view:
 * {@code AnimationBuilder.with(Techniques.FadeIn).duration(300).playOn(view)}.
 * create/setDuration/start are the same calls under other names.
 */
public class AnimationBuilder {

    /**
     * Told of the animation's start or end. Implement onAnimationEnd for a listener given to
     * withListener, or onAnimation for one given to setStartCallback/setEndCallback.
     */
    public interface AnimationEndCallback {

        /**
         * The moment this callback was set for; by default it calls onAnimationEnd.
         */
        default void onAnimation(Animator animator) {
            onAnimationEnd(animator);
        }

        default void onAnimationEnd(Animator animator) {
        }
    }

    private static final long DEFAULT_DURATION = 1000;

    private final Techniques technique;
    private long duration = DEFAULT_DURATION;
    private AnimationEndCallback startCallback;
    private AnimationEndCallback endCallback;

    private AnimationBuilder(Techniques technique) {
        this.technique = technique;
    }

    public static AnimationBuilder with(Techniques technique) {
        return new AnimationBuilder(technique);
    }

    public static AnimationBuilder create(Techniques technique) {
        return with(technique);
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder setDuration(long duration) {
        return duration(duration);
    }

    public AnimationBuilder withListener(AnimationEndCallback callback) {
        return setEndCallback(callback);
    }

    public AnimationBuilder setEndCallback(AnimationEndCallback callback) {
        this.endCallback = callback;
        return this;
    }

    public AnimationBuilder setStartCallback(AnimationEndCallback callback) {
        this.startCallback = callback;
        return this;
    }

    /**
     * Resets the view (alpha 1, no translation) and plays the animation on it.
     */
    public void playOn(View target) {
        if (target == null) {
            return;
        }
        target.animate().cancel();
        target.setAlpha(1f);
        target.setTranslationX(0f);
        target.setTranslationY(0f);
        Animator animator = technique.create(target);
        animator.setDuration(duration);
        final AnimationEndCallback onStart = startCallback;
        final AnimationEndCallback onEnd = endCallback;
        if (onStart != null || onEnd != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (onStart != null) {
                        onStart.onAnimation(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (onEnd != null) {
                        onEnd.onAnimation(animation);
                    }
                }
            });
        }
        animator.start();
    }

    public void start(View target) {
        playOn(target);
    }
}
