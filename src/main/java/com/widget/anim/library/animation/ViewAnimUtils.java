/*
 * Sets a view's alpha, scale, translation and rotation by a path chosen by SDK level. Below
 * Honeycomb, where View lacks these properties, the calls go through the ViewTransformAnimation
 * wrapper attached to the view; otherwise they go straight to the View setters.
 * BaseViewAnimator.resetView relies on this to return a view to its neutral state on any SDK.
 */
package com.widget.anim.library.animation;

import android.view.View;

/**
 * 对Android的view做动画的工具类
 */
public final class ViewAnimUtils {

  /**
   * Every setter here has this shape: on legacy SDKs the value is stored in the view's wrapper,
   * which then redraws; otherwise View applies it itself.
   */
  public static void setAlpha(View view, float alpha) {
    if (ViewTransformAnimation.isLegacySdk) {
      ViewTransformAnimation.wrap(view).setAlpha(alpha);
    } else {
      ViewPropertySetter.setAlpha(view, alpha);
    }
  }

  /**
   * Plain rotation is rotation about the Z axis, so the legacy path maps it to setRotationZ.
   */
  public static void setRotation(View view, float rotation) {
    if (ViewTransformAnimation.isLegacySdk) {
      ViewTransformAnimation.wrap(view).setRotationZ(rotation);
    } else {
      ViewPropertySetter.setRotation(view, rotation);
    }
  }

  public static void setRotationX(View view, float rotationX) {
    if (ViewTransformAnimation.isLegacySdk) {
      ViewTransformAnimation.wrap(view).setRotationX(rotationX);
    } else {
      ViewPropertySetter.setRotationX(view, rotationX);
    }
  }

  public static void setRotationY(View view, float rotationY) {
    if (ViewTransformAnimation.isLegacySdk) {
      ViewTransformAnimation.wrap(view).setRotationY(rotationY);
    } else {
      ViewPropertySetter.setRotationY(view, rotationY);
    }
  }

  public static void setScaleX(View view, float scaleX) {
    if (ViewTransformAnimation.isLegacySdk) {
      ViewTransformAnimation.wrap(view).setScaleX(scaleX);
    } else {
      ViewPropertySetter.setScaleX(view, scaleX);
    }
  }

  public static void setScaleY(View view, float scaleY) {
    if (ViewTransformAnimation.isLegacySdk) {
      ViewTransformAnimation.wrap(view).setScaleY(scaleY);
    } else {
      ViewPropertySetter.setScaleY(view, scaleY);
    }
  }

  public static void setTranslationX(View view, float translationX) {
    if (ViewTransformAnimation.isLegacySdk) {
      ViewTransformAnimation.wrap(view).setTranslationX(translationX);
    } else {
      ViewPropertySetter.setTranslationX(view, translationX);
    }
  }

  public static void setTranslationY(View view, float translationY) {
    if (ViewTransformAnimation.isLegacySdk) {
      ViewTransformAnimation.wrap(view).setTranslationY(translationY);
    } else {
      ViewPropertySetter.setTranslationY(view, translationY);
    }
  }

  /**
   * Holds each direct call to the View property setters, which exist from API 11 only; they are
   * reached only when isLegacySdk is false.
   */
  private static final class ViewPropertySetter {

    static void setAlpha(View view, float alpha) {
      view.setAlpha(alpha);
    }

    static void setRotation(View view, float rotation) {
      view.setRotation(rotation);
    }

    static void setRotationX(View view, float rotationX) {
      view.setRotationX(rotationX);
    }

    static void setRotationY(View view, float rotationY) {
      view.setRotationY(rotationY);
    }

    static void setScaleX(View view, float scaleX) {
      view.setScaleX(scaleX);
    }

    static void setScaleY(View view, float scaleY) {
      view.setScaleY(scaleY);
    }

    static void setTranslationX(View view, float translationX) {
      view.setTranslationX(translationX);
    }

    static void setTranslationY(View view, float translationY) {
      view.setTranslationY(translationY);
    }
  }
}
