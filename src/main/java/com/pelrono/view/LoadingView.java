/*
 * Draws a looping loading indicator: an arc stroke around a scaled center bitmap, or a number in
 * the bitmap's place once setProgress sets one above zero. A single ValueAnimator drives progress
 * from 0 to 1 without end and redraws on each frame. On each repeat it flips phase between 10001,
 * where the arc grows from the top, and 10002, where it shrinks while the bitmap turns.
 * onSizeChanged builds the radius and arc measure that onDraw reads, and the XML constructors read
 * colors, width and duration before the animator is made.
 */
package com.pelrono.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.work.util.DensityUtil;
import com.pelrono.android.ResourceIds;

public class LoadingView extends View {

	/**
	 * Static, so it is decoded and scaled once and shared by every instance; its size follows the
	 * first view that draws it.
	 */
	private static Bitmap centerBitmap;
	private PathMeasure pathMeasure;
	private ValueAnimator animator;
	private Paint fillPaint;
	private Paint strokePaint;
	private Paint textPaint;
	private long duration = 800;
	/**
	 * Interpolated value in 0..1, set on every animation frame.
	 */
	private float progress = 0f;
	/**
	 * Drawing mode, 10001 or 10002, flipped on each repeat of the animator.
	 */
	private int phase = 0;
	private Path segmentPath;
	private Path trianglePath;
	private Path arcPath;
	private Context context;
	private float segmentStart;
	/**
	 * Content size after padding, set in onSizeChanged.
	 */
	private int viewWidth;
	private int viewHeight;
	private int radius = 0;
	/**
	 * -1 means unset, and initPaints then uses its default color.
	 */
	private int triangleColor = -1;
	private int circleColor = -1;
	/**
	 * Stroke width in pixels, also taken off the shorter side when the radius is computed.
	 */
	private float circleWidth = 1f;
	/**
	 * When above zero it is drawn as text and the center bitmap is skipped.
	 */
	private int number = 0;

	private Point topVertex;
	private Point bottomVertex;
	private Point tipVertex;

	/**
	 * Code-only constructor: default colors and duration, animator started at once.
	 */
	public LoadingView(Context context) {
		super(context);
		this.context = context;
		initPaints();
		initAnimator();
		animator.start();
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		readAttributes(attrs);
		initAnimator();
		animator.start();
	}

	public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		readAttributes(attrs);
		initAnimator();
		animator.start();
	}

	/**
	 * The -1 checks let attributes read earlier override the default color. Resets phase and
	 * number, so a rebuild starts in the growing phase.
	 */
	private void initPaints() {
		fillPaint = new Paint();
		strokePaint = new Paint();
		textPaint = new Paint();
		// center bitmap
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		fillPaint.setStrokeWidth(DensityUtil.dip2px(context, 1.0F));
		fillPaint.setColor(triangleColor == -1 ? Color.parseColor("#00ba9b") : triangleColor);
		fillPaint.setAntiAlias(true);
		// segment of the arc
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(circleWidth);
		strokePaint.setColor(circleColor == -1 ? Color.parseColor("#00ba9b") : circleColor);
		strokePaint.setAntiAlias(true);
		// progress number
		textPaint.setAntiAlias(true);
		textPaint.setColor(circleColor == -1 ? Color.parseColor("#00ba9b") : circleColor);

		phase = 10001;
		number = 0;
	}

	/**
	 * Only attributes actually set are visited, so the others keep their field defaults.
	 * initPaints runs last so the paints pick up the values read here.
	 */
	private void readAttributes(AttributeSet attrs) {
		setLayerType(LAYER_TYPE_SOFTWARE, null);
		TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.styleable.LoadingView);
		int indexCount = array.getIndexCount();
		for (int i = 0; i < indexCount; i++) {
			int index = array.getIndex(i);
			if (index == ResourceIds.styleable.LoadingView_triangleColor) {
				triangleColor = array.getColor(index, 0xff000000);
			} else if (index == ResourceIds.styleable.LoadingView_circleColor) {
				circleColor = array.getColor(index, 0xff000000);
			} else if (index == ResourceIds.styleable.LoadingView_duration) {
				duration = array.getInt(index, 800);
			} else if (index == ResourceIds.styleable.LoadingView_circleWidth) {
				circleWidth = array.getDimension(index, DensityUtil.dip2px(context, 1.0F));
			}
		}
		array.recycle();
		initPaints();
	}

	/**
	 * Scales the shared bitmap to the full view size divided by 1.8 on each axis. Example: a
	 * 100x100 view and a 60x60 bitmap give a scale of 55.6/60, about 0.93, so about 56 pixels.
	 */
	private Bitmap scaleCenterBitmap() {
		float newWidth = getWidth() / 1.8f;
		float newHeight = getHeight() / 1.8f;
		float bitmapWidth = centerBitmap.getWidth();
		float bitmapHeight = centerBitmap.getHeight();
		Matrix matrix = new Matrix();
		float scalex = newWidth / bitmapWidth;
		float scaley = newHeight / bitmapHeight;
		matrix.postScale(scalex, scaley);
		return Bitmap.createBitmap(centerBitmap, 0, 0, centerBitmap.getWidth(), centerBitmap.getHeight(),
				matrix, true);
	}

	private void initGeometry() {
		// init path
		segmentPath = new Path();
		trianglePath = new Path();
		arcPath = new Path();
		// init triangle
		topVertex = new Point();
		bottomVertex = new Point();
		tipVertex = new Point();
		// The cast comes before the halving. Example: 100x80 with width 4 gives (80 - 4) / 2 = 38.
		radius = (int) ((viewWidth < viewHeight ? viewWidth : viewHeight) - circleWidth) / 2;
		// top vertex
		topVertex.x = -(int) ((radius / 2) * Math.tan(Math.PI / 6));
		topVertex.y = -(radius / 2);
		// bottom vertex
		bottomVertex.x = topVertex.x;
		bottomVertex.y = radius / 2;
		// tip vertex
		tipVertex.x = (int) ((radius / 2) / Math.sin(Math.PI / 3));
		tipVertex.y = 0;
		trianglePath.moveTo(topVertex.x, topVertex.y);
		trianglePath.lineTo(bottomVertex.x, bottomVertex.y);
		trianglePath.lineTo(tipVertex.x, tipVertex.y);

		// init arc
		RectF rectF = new RectF(-radius, -radius, radius, radius);
		// Starts just before the top and sweeps 358 degrees, leaving a small gap. With radius 38
		// the measured length is about 2π·38·358/360 ≈ 237.
		arcPath.addArc(rectF, 268, 358);
		pathMeasure = new PathMeasure(arcPath, false);
		trianglePath.close();
	}

	private Rect measureNumberBounds() {
		Rect rect = new Rect();
		String text = String.valueOf(number);
		textPaint.getTextBounds(text, 0, text.length(), rect);
		return rect;
	}

	/**
	 * Uses the duration known at construction; setDuration changes it later.
	 */
	private void initAnimator() {
		AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
		animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
		animator.setInterpolator(interpolator);
		animator.setRepeatMode(ValueAnimator.RESTART);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				progress = (float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {
				// Each finished cycle switches between the growing and the shrinking arc.
				switch (phase) {
				case 10001:
					phase = 10002;
					break;
				case 10002:
					phase = 10001;
					break;
				}

			}
		});
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Decoded on first draw, when getWidth is known, then replaced by its scaled copy.
		if (centerBitmap == null) {
			centerBitmap = BitmapFactory.decodeResource(getResources(), ResourceIds.drawable.icon_loading_center);
			centerBitmap = scaleCenterBitmap();
		}

		// Moves the origin to the center, since the arc and bitmap are placed around (0,0).
		canvas.translate(viewWidth / 2, viewHeight / 2);
		segmentPath.reset();
		switch (phase) {
		case 10001: {
			float unitLen = pathMeasure.getLength() / 5f;
			// Start is max(0, 0.3 - progress) times a fifth of the length. Example: progress 0.1
			// gives start 0.04L and end 0.1L; at 0.05 start equals end, so getSegment adds
			// nothing.
			segmentStart = (float) (((0.3 - progress) > 0 ? 0.3 - progress : 0) * unitLen);

			fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			if (number == 0)
				canvas.drawBitmap(centerBitmap, -centerBitmap.getWidth() / 2, -centerBitmap.getHeight() / 2, fillPaint);

			pathMeasure.getSegment(segmentStart, pathMeasure.getLength() * progress, segmentPath, true);
			canvas.drawPath(segmentPath, strokePaint);
			break;
		}
		case 10002: {
			// The rotation of 360·progress is undone by restore, so only the bitmap spins and the
			// arc stays fixed.
			canvas.save();
			fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			canvas.rotate(360 * progress);
			if (number == 0)
				canvas.drawBitmap(centerBitmap, -centerBitmap.getWidth() / 2, -centerBitmap.getHeight() / 2, fillPaint);
			canvas.restore();

			// Drawn from progress·L to the end, so the arc shrinks toward its end point.
			pathMeasure.getSegment(pathMeasure.getLength() * progress, pathMeasure.getLength(), segmentPath, true);
			canvas.drawPath(segmentPath, strokePaint);
			break;
		}
		}
		// The progress of digital display
		if (number > 0) {
			// Text size is half the view width; the baseline at half the text height keeps the
			// number roughly centered.
			textPaint.setTextSize(getWidth() / 2);
			Rect rect = measureNumberBounds();
			canvas.drawText(String.valueOf(number), -rect.width() / 2, rect.height() / 2, textPaint);
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// Only AT_MOST sides are capped at 50 dp; with neither side AT_MOST the size from super
		// stands.
		if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
			setMeasuredDimension(Math.min(DensityUtil.dip2px(context, 50.0F), widthSize),
					Math.min(DensityUtil.dip2px(context, 50.0F), heightSize));
		} else if (widthMode == MeasureSpec.AT_MOST) {
			setMeasuredDimension(Math.min(DensityUtil.dip2px(context, 50.0F), widthSize), heightSize);
		} else if (heightMode == MeasureSpec.AT_MOST) {
			setMeasuredDimension(widthSize, Math.min(DensityUtil.dip2px(context, 50.0F), heightSize));
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w - getPaddingLeft() - getPaddingRight();
		viewHeight = h - getPaddingTop() - getPaddingBottom();
		// Rebuilds the arc measure that onDraw reads; before the first call that measure is null.
		initGeometry();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts the animation that onDetachedFromWindow cancelled.
		if (!animator.isStarted())
			animator.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancelled before super so no further frames invalidate a detached view.
		animator.cancel();
		super.onDetachedFromWindow();
	}

	public void setCircleColor(int circleColor) {
		this.circleColor = circleColor;
		strokePaint.setColor(circleColor);
	}

	public void setDuration(int duration) {
		this.duration = duration;
		animator.setDuration(duration);

	}

	/**
	 * The radius is not recomputed here, only on the next size change.
	 */
	public void setPaintStrokeWidth(float circleWidth) {
		this.circleWidth = circleWidth;
		strokePaint.setStrokeWidth(this.circleWidth);
	}

	// set number ,when number > 0,just show it.
	public void setProgress(int progress) {
		// No invalidate here; the running animator redraws on its next frame.
		this.number = progress;
	}

	public void setTriangleColor(int triangleColor) {
		this.triangleColor = triangleColor;
		fillPaint.setColor(triangleColor);
	}
}
