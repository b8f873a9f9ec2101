/*
 * Draws a three-dot busy indicator that animates by redrawing itself. Each onDraw computes every
 * dot's radius from the current animation clock and, while the view is shown, schedules the next
 * frame, so no animator or timer is needed. Its preferred size is 48 by 16 dp plus padding.
 */
package com.prinevo.refresh.view.load;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * A busy indicator: three dots that pulse one after another while the view is shown.
 */
public class AVLoadingIndicatorView extends View {
    private static final int DOTS = 3;
    /** Length of one pulse of a dot, in ms. */
    private static final long PERIOD = 750;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#999999"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Preferred size; resolveSize keeps it under an AT_MOST limit and yields to an EXACTLY
        // spec.
        int width = (int) (48 * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (16 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // When padding leaves no room, nothing is drawn and no next frame is scheduled.
        if (width <= 0 || height <= 0) {
            return;
        }
        float cell = width / (float) DOTS;
        // Each dot gets a third of the width; at full pulse its radius is 80% of half the smaller
        // of cell width and height, e.g. 48 by 16 px gives min(16, 16) / 2 * 0.8 = 6.4 px.
        float maxRadius = Math.min(cell, height) / 2f * 0.8f;
        float cy = getPaddingTop() + height / 2f;
        long now = AnimationUtils.currentAnimationTimeMillis();
        for (int i = 0; i < DOTS; i++) {
            // Each dot runs a third of a period behind the one before it.
            float phase = ((now + i * PERIOD / DOTS) % PERIOD) / (float) PERIOD;
            // The radius scale runs from 0.4 at phase 0 up to 1 at phase 0.5, then back down to
            // 0.4.
            float scale = 0.4f + 0.6f * (float) Math.abs(Math.sin(Math.PI * phase));
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            canvas.drawCircle(cx, cy, maxRadius * scale, paint);
        }
        // Frames keep coming only while the view and its ancestors are visible; the next draw call
        // restarts the loop.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
