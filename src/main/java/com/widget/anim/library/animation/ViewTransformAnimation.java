/*
 * Emulates View transform properties on SDKs older than Honeycomb. A zero-length, fill-after
 * Animation is attached to each wrapped view and kept in a weak map. Its setters only store values
 * and request a redraw, and applyTransformation rebuilds alpha and matrix from that state whenever
 * the view draws. Before each geometric change the old bounds are captured, so the parent repaints
 * the union of the old and new areas.
 */
package com.widget.anim.library.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class ViewTransformAnimation extends Animation {

  // Class Constants
  public static final boolean isLegacySdk =
      Integer.valueOf(Build.VERSION.SDK).intValue() < Build.VERSION_CODES.HONEYCOMB;

  /**
   * 此处考虑到内存泄漏
   */
  private static final WeakHashMap<View, ViewTransformAnimation> animators =
      new WeakHashMap<>();
  /**
   * Weak, like the map keys, so the wrapper never keeps the view alive; each use checks for null.
   */
  private final WeakReference<View> viewRef;

  //是否有支点
  private boolean hasPivot;
  //支点x轴
  private float pivotX;
  //支点y轴
  private float pivotY;
  //x轴旋转角度
  private float rotationX;
  //y轴旋转角度
  private float rotationY;
  //z轴旋转角度
  private float rotationZ;
  //x轴平移
  private float translationX;
  //y轴平移
  private float translationY;

  //摄像机
  private final Camera camera = new Camera();
  //alpha
  private float alpha = 1.0f;
  //x轴缩放
  private float scaleX = 1.0f;
  //y轴缩放
  private float scaleY = 1.0f;

  //矩阵边缘
  private final RectF bounds = new RectF();
  //临时矩阵边缘
  private final RectF tmpBounds = new RectF();
  //矩阵
  private final Matrix matrix = new Matrix();

  /**
   * Zero duration with fill-after makes the view keep the end transformation, which is simply the
   * stored state, while this animation stays attached.
   */
  private ViewTransformAnimation(View view) {
    setDuration(0);
    setFillAfter(true);
    view.setAnimation(this);
    viewRef = new WeakReference<>(view);
  }

  /**
   * A cached wrapper is reused only while it is still the view's current animation. If the view's
   * animation was replaced, a new wrapper with default values is attached, and values set on the
   * old one are lost.
   */
  public static ViewTransformAnimation wrap(View view) {
    ViewTransformAnimation animation = animators.get(view);
    if (animation == null || animation != view.getAnimation()) {
      animation = new ViewTransformAnimation(view);
      animators.put(view, animation);
    }
    return animation;
  }

  private void updateBounds() {
    View view = viewRef.get();
    if (view != null) {
      computeBounds(bounds, view);
    }
  }

  /**
   * The pivot defaults to the view's center. Camera rotation is wrapped in translations so it
   * turns around the pivot, with Z negated to turn the same way as View rotation. Scale and its
   * pivot shift follow, and translation comes last.
   */
  private void computeMatrix(Matrix matrix, View view) {
    float w = view.getWidth();
    float h = view.getHeight();
    float px = hasPivot ? pivotX : w / 2f;
    float py = hasPivot ? pivotY : h / 2f;

    if (rotationX != 0 || rotationY != 0 || rotationZ != 0) {
      final Camera camera = this.camera;
      camera.save();
      camera.rotateX(rotationX);
      camera.rotateY(rotationY);
      camera.rotateZ(-rotationZ);
      camera.getMatrix(matrix);
      camera.restore();
      matrix.preTranslate(-px, -py);
      matrix.postTranslate(px, py);
    }

    final float sx = scaleX;
    final float sy = scaleY;
    if ((sx != 1.0f) || (sy != 1.0f)) {
      matrix.postScale(sx, sy);
      // Keeps the pivot in place after scaling. Example: w = 100, px = 50, sx = 2 maps 0..100 to
      // 0..200, and the shift -(50 / 100) * (200 - 100) = -50 gives -50..150, still centered on
      // 50.
      matrix.postTranslate(-(px / w) * (sx * w - w), -(py / h) * (sy * h - h));
    }

    matrix.postTranslate(translationX, translationY);
  }

  /**
   * Maps the view's rectangle through the current transform into parent coordinates. A negative
   * scale or a rotation can flip the edges, so they are swapped back to keep left ≤ right and top
   * ≤ bottom.
   */
  private void computeBounds(RectF bounds, View view) {
    bounds.set(0f, 0f, view.getWidth(), view.getHeight());
    final Matrix m = this.matrix;
    m.reset();
    computeMatrix(m, view);
    m.mapRect(bounds);
    bounds.offset(view.getLeft(), view.getTop());
    if (bounds.right < bounds.left) {
      float f = bounds.right;
      bounds.right = bounds.left;
      bounds.left = f;
    }
    if (bounds.bottom < bounds.top) {
      float f = bounds.top;
      bounds.top = bounds.bottom;
      bounds.bottom = f;
    }
  }

  /**
   * Repaints the union of the old and new bounds, rounded outward with floor and ceil so partly
   * covered pixels are redrawn; the parent is cast to View.
   */
  private void invalidateParent() {
    View view = viewRef.get();
    if (view != null && view.getParent() != null) {
      View parent = (View) view.getParent();

      final RectF r = tmpBounds;
      computeBounds(r, view);
      r.union(bounds);
      parent.invalidate((int) Math.floor((double) r.left),
          (int) Math.floor((double) r.top),
          (int) Math.ceil((double) r.right),
          (int) Math.ceil((double) r.bottom));
    }
  }

  /**
   * setters
   */
  public void setAlpha(float alpha) {
    // Alpha does not change the bounds, so only the view itself is redrawn.
    if (this.alpha != alpha) {
      this.alpha = alpha;
      View view = viewRef.get();
      if (view != null) {
        view.invalidate();
      }
    }
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation transformation) {
    View view = viewRef.get();
    if (view != null) {
      transformation.setAlpha(alpha);
      computeMatrix(transformation.getMatrix(), view);
    }
  }

  /**
   * Same order in each geometric setter: equal values are skipped, and updateBounds runs before
   * the assignment so bounds still hold the old area. Then the parent repaints both the old and
   * new areas.
   */
  public void setRotationZ(float rotation) {
    if (this.rotationZ != rotation) {
      updateBounds();
      this.rotationZ = rotation;
      invalidateParent();
    }
  }

  public void setRotationX(float rotationX) {
    if (this.rotationX != rotationX) {
      updateBounds();
      this.rotationX = rotationX;
      invalidateParent();
    }
  }

  public void setRotationY(float rotationY) {
    if (this.rotationY != rotationY) {
      updateBounds();
      this.rotationY = rotationY;
      invalidateParent();
    }
  }

  public void setScaleX(float scaleX) {
    if (this.scaleX != scaleX) {
      updateBounds();
      this.scaleX = scaleX;
      invalidateParent();
    }
  }

  public void setScaleY(float scaleY) {
    if (this.scaleY != scaleY) {
      updateBounds();
      this.scaleY = scaleY;
      invalidateParent();
    }
  }

  public void setTranslationX(float translationX) {
    if (this.translationX != translationX) {
      updateBounds();
      this.translationX = translationX;
      invalidateParent();
    }
  }

  public void setTranslationY(float translationY) {
    if (this.translationY != translationY) {
      updateBounds();
      this.translationY = translationY;
      invalidateParent();
    }
  }

}
