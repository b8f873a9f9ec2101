/*
 * Base for one-shot view animations built on one AnimatorSet per instance. play resets the view,
 * lets the subclass add animators in animateView, and applies duration, interpolator and start
 * delay to the whole set. It then swaps in a listener that forwards events to the registered
 * AnimatorEventListener and starts the set. The with methods return this for chaining and take
 * effect at the next play.
 */
package com.widget.anim.library.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

public abstract class BaseViewAnimator extends Animation {
  /**
   * 动画时间
   */
  protected long duration = 500;

  /**
   * 动画属性集
   */
  protected AnimatorSet animatorSet;

  /**
   * 需要实现怎样的动画
   */
  public abstract void animateView(View view);

  /**
   * 监听组，便利类
   */
  private AnimatorEventListener listener;

  /**
   * 开始延迟
   */
  private long delay;

  /**
   * 动画的插补操作
   */
  private Interpolator interpolator;

  /**
   * Forwarding listener added by the last play, if any
   */
  private Animator.AnimatorListener forwardingListener;

  public BaseViewAnimator() {
    animatorSet = new AnimatorSet();
  }

  /**
   * Sets alpha and both scales to 1 and every translation and rotation to 0, so leftovers from an
   * earlier animation do not carry into the next.
   */
  public static void resetView(View view) {
    ViewAnimUtils.setAlpha(view, 1);
    ViewAnimUtils.setScaleX(view, 1);
    ViewAnimUtils.setScaleY(view, 1);
    ViewAnimUtils.setTranslationX(view, 0);
    ViewAnimUtils.setTranslationY(view, 0);
    ViewAnimUtils.setRotation(view, 0);
    ViewAnimUtils.setRotationY(view, 0);
    ViewAnimUtils.setRotationX(view, 0);
  }

  public BaseViewAnimator withDuration(long duration) {
    this.duration = duration;
    return this;
  }

  public BaseViewAnimator withListener(AnimatorEventListener listener) {
    this.listener = listener;
    return this;
  }

  protected void playAnimation(View view) {
    resetView(view);

    animateView(view);
    // The AnimatorSet duration applies to every child animator, so durations set inside
    // animateView are replaced by this value.
    animatorSet.setDuration(duration);
    if (interpolator != null) {
      animatorSet.setInterpolator(interpolator);
    }
    // A delay of zero or less leaves the set's start delay unchanged.
    if (delay > 0) {
      animatorSet.setStartDelay(delay);
    }
    // Removes the previous play's forwarding listener first; without this, replaying the same
    // animator would deliver each event once for every earlier play.
    if (forwardingListener != null) {
      animatorSet.removeListener(forwardingListener);
      forwardingListener = null;
    }
    if (listener != null) {
      forwardingListener = new Animator.AnimatorListener() {
        //根据需要进行自己的动画
        @Override
        public void onAnimationStart(Animator animatorSet) {
          listener.onAnimationStart(animatorSet);
        }

        @Override
        public void onAnimationRepeat(Animator animatorSet) {
          listener.onAnimationRepeat(animatorSet);
        }

        @Override
        public void onAnimationEnd(Animator animatorSet) {
          listener.onAnimationEnd(animatorSet);
        }

        @Override
        public void onAnimationCancel(Animator animatorSet) {
          listener.onAnimationCancel(animatorSet);
        }
      };
      animatorSet.addListener(forwardingListener);
    }
    animatorSet.start();
  }

  public void play(View view) {
    playAnimation(view);
  }

  //开始动画，结束动画，重复动画，取消动画
  public static interface AnimatorEventListener {
    public void onAnimationStart(Animator animatorSet);

    public void onAnimationRepeat(Animator animatorSet);

    public void onAnimationEnd(Animator animatorSet);

    public void onAnimationCancel(Animator animatorSet);
  }
}
