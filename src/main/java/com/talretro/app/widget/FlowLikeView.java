/*
 * Spawns a heart image at the bottom centre of this layout on each addHeart call and flies it to
 * the top along a randomised curve. init loads the candidate drawables and one shared
 * LayoutParams. onMeasure records the height of the children already in the layout, and
 * onSizeChanged records the view size; createMoveAnimator reads both to place the path. Each heart
 * first grows in place, then follows a cubic Bezier path while fading out, and is removed from the
 * layout when its animator set ends.
 */
package com.talretro.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talretro.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 点赞心形飘出动画效果实现
 */

public class FlowLikeView extends RelativeLayout {

    private int height, width;//控件的宽高
    private int heartWidth;//飞出心形图片的宽度
    private int heartHeight;//飞出心形图片的高度
    /**
     * Summed in onMeasure; the flight path starts this far plus one heart height above the bottom
     * edge, so hearts rise from above the existing content.
     */
    private int childrenHeight;// 当前控件中，除了添加子View部分，原有图片的高度

    private Random random;
    private List<Drawable> drawables;//可选的心形图片
    /**
     * Shared by every heart: it is sized to the first drawable, pinned to the bottom and centred
     * horizontally. Each heart sits there until the flight animator starts moving it with setX and
     * setY.
     */
    private LayoutParams heartLayoutParams;

    public FlowLikeView(Context context) {
        this(context, null);
    }

    public FlowLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private Drawable loadDrawable(int drawableId) {
        return ContextCompat.getDrawable(getContext(), drawableId);
    }

    /**
     * 心形飞出动画效果
     */
    private void animateHeart(View heart) {
        //心形先由小变大，然后往上飞，最后消失的效果
        AnimatorSet growSet = createGrowSet(heart);
        ValueAnimator flightAnimator = createMoveAnimator(heart);

        //依次完成 growSet,flightAnimator两个动画
        AnimatorSet scaleAnimator = new AnimatorSet();
        // Growth runs for 350 ms and only then does the 3000 ms flight begin, so the heart does
        // not move along the curve until it has reached full size.
        scaleAnimator.setTarget(heart);
        scaleAnimator.playSequentially(growSet, flightAnimator);

        /**
         * 动画结束后，将View删除，否则ViewGroup会越来越多View
         */
        scaleAnimator.addListener(new RemoveOnEndListener(heart));
        // onAnimationEnd also fires if the set is cancelled, so the heart view is removed from the
        // layout either way.
        scaleAnimator.start();
    }

    /**
     * 心形由小逐渐变大并向上移动的动画效果
     */
    private AnimatorSet createGrowSet(View heart) {
        // Scale goes from half to full size while the heart slides up by its own height, all three
        // over the same 350 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(heart, "scaleX", SCALE_RANGE);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(heart, "scaleY", SCALE_RANGE);
        ObjectAnimator transY = ObjectAnimator.ofFloat(heart, "translationY", new float[]{0f, -heartHeight});

        AnimatorSet scaleAnimator = new AnimatorSet();
        scaleAnimator.playTogether(scaleX, scaleY, transY);

        scaleAnimator.setDuration(350);
        scaleAnimator.setTarget(heart);
        return scaleAnimator;
    }

    /**
     * 加载心形图片并初始化其布局参数
     */
    private void init() {
        drawables = new ArrayList<Drawable>();
        drawables.add(loadDrawable(R.mipmap.heart0));
        drawables.add(loadDrawable(R.mipmap.heart1));
        drawables.add(loadDrawable(R.mipmap.heart2));
        drawables.add(loadDrawable(R.mipmap.heart3));
        drawables.add(loadDrawable(R.mipmap.heart4));
        drawables.add(loadDrawable(R.mipmap.heart5));
        drawables.add(loadDrawable(R.mipmap.heart6));
        drawables.add(loadDrawable(R.mipmap.heart7));
        drawables.add(loadDrawable(R.mipmap.heart8));
        // Every heart uses the first drawable's intrinsic size, so the other images are drawn into
        // that box by the ImageView.
        heartWidth = drawables.get(0).getIntrinsicWidth();
        heartHeight = drawables.get(0).getIntrinsicHeight();

        heartLayoutParams = new LayoutParams(heartWidth, heartHeight);
        heartLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        heartLayoutParams.addRule(CENTER_HORIZONTAL);

        random = new Random();

    }

    /**
     * 使用贝塞尔曲线创建心形路径动画
     */
    private ValueAnimator createMoveAnimator(View target) {
        //随机左右偏移路劲
        PointF point1 = randomStartPoint(1);
        // The two random points are the inner control points of the curve; they bend the path, but
        // the heart does not pass through them.
        PointF point2 = randomStartPoint(2);
        TypeEvaluator evaluator = new BezierEvaluator(point1, point2);
        // Starts at the horizontal centre just above the existing children and ends at the top
        // edge, with x up to 199 px either side of the centre. Example: width 400, height 800,
        // heartWidth 40, heartHeight 40 and childrenHeight 100 give start (180, 660) and an end x
        // from 1 to 399. The integer division happens before the value becomes a float.
        ValueAnimator pathAnimator = ValueAnimator.ofObject(evaluator,
                new PointF((width - heartWidth) / 2, height - childrenHeight - heartHeight),
                new PointF(width / 2 + (random.nextBoolean() ? 1 : -1) * random.nextInt(200), 0));
        pathAnimator.setDuration(3000);
        pathAnimator.addUpdateListener(new PositionUpdateListener(target));
        pathAnimator.setTarget(target);
        // Deceleration makes the heart cover most of the path early and slow down near the top.
        pathAnimator.setInterpolator(new DecelerateInterpolator());
        return pathAnimator;
    }

    /**
     * 从左到右随机位置
     */
    private PointF randomStartPoint(int pos) {
        PointF startPoint = new PointF();
        // x lies up to 199 px either side of the horizontal centre, and y is always half the
        // height, so with height 800 each control point sits at y 400.
        startPoint.x = width / 2 + (random.nextBoolean() ? 1 : -1) * random.nextInt(200);
        startPoint.y = height / 2;
        return startPoint;
    }

    /**
     * The path is computed from width and height at this point, and both stay zero until
     * onSizeChanged has run.
     */
    public void addHeart() {
        ImageView heart = new ImageView(getContext());
        // Each call picks one of the nine images uniformly; the same drawable instance can be
        // shared by several hearts at once.
        Drawable drawable = drawables.get(random.nextInt(drawables.size()));
        heart.setImageDrawable(drawable);
        heart.setLayoutParams(heartLayoutParams);
        addView(heart);
        animateHeart(heart);
    }

    /**
     * Only the children present when a measure first yields a positive sum are counted. After that
     * the value is never recomputed, so hearts added later do not shift the start point.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //设置飞心形控件的位置
        if (childrenHeight <= 0) {
            final int cCount = getChildCount();
            for (int i = 0; i < cCount; i++) {
                View child = getChildAt(i);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                childrenHeight += child.getMeasuredHeight();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();
    }

    /**
     * Shared by the scaleX and scaleY animators so both axes grow in step.
     */
    private final static float[] SCALE_RANGE = new float[]{0.5f, 1};

    private class RemoveOnEndListener extends AnimatorListenerAdapter {
        private View target;

        public RemoveOnEndListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            super.onAnimationEnd(animator);
            removeView(target);
        }
    }

    /**
     * Each frame moves the heart to the evaluated point and sets alpha to one minus the animated
     * fraction, so it is fully transparent when it reaches the end point.
     */
    private class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private View child;

        public PositionUpdateListener(View child) {
            this.child = child;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF point = (PointF) animation.getAnimatedValue();
            child.setX(point.x);
            child.setY(point.y);
            ViewCompat.setAlpha(child, 1 - animation.getAnimatedFraction());
        }
    }

    /**
     * Cubic Bezier running from the animator's start value to its end value, bent by the two
     * random control points fixed at construction.
     */
    private class BezierEvaluator implements TypeEvaluator {

        private PointF point1, point2;

        public BezierEvaluator(PointF point1, PointF point2) {
            this.point1 = point1;
            this.point2 = point2;
        }

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            return interpolate(fraction, (PointF) startValue, (PointF) endValue);
        }

        public PointF interpolate(float t, PointF startPoint, PointF endPoint) {
            float oneMinusT = 1 - t;
            PointF point = new PointF();
            // B(t) = (1-t)^3 P0 + 3(1-t)^2 t P1 + 3(1-t) t^2 P2 + t^3 P3. At t = 0.5 the weights
            // are 0.125, 0.375, 0.375 and 0.125, and at t = 0 and t = 1 the result is exactly the
            // start or end point.
            point.x = (float) Math.pow(oneMinusT, 3) * startPoint.x
                    + (float) Math.pow(oneMinusT, 2) * 3 * t * point1.x
                    + 3 * oneMinusT * (float) Math.pow(t, 2) * point2.x
                    + (float) Math.pow(t, 3) * endPoint.x;

            point.y = (float) Math.pow(oneMinusT, 3) * startPoint.y
                    + (float) Math.pow(oneMinusT, 2) * 3 * t * point1.y
                    + 3 * oneMinusT * t * t * point2.y
                    + (float) Math.pow(t, 3) * endPoint.y;
            return point;
        }
    }


}
