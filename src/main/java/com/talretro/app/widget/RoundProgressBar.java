/*
 * Draws a grey ring whose coloured arc covers progress/max of a full circle, starting at the top,
 * with centred text. The text is either the whole-number percentage alone or a description line
 * above it. Setters store a value and request a redraw; setProgress uses postInvalidate, which may
 * be called off the UI thread. All geometry is recomputed in onDraw from the current view size,
 * reusing one Paint and one RectF.
 */
package com.talretro.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆环进度条, 中间显示说明文字和百分比(如 "已抢" / "35%")。
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private int cricleColor = Color.LTGRAY;
    private int cricleProgressColor = Color.RED;
    private int textColor = Color.RED;
    /**
     * Text size and stroke width are held in pixels; the constructor starts them at 12 sp and 3
     * dp.
     */
    private float textSize;
    private float roundWidth;
    private int max = 100;
    /**
     * Kept within 0..max by setProgress; it is a double, so fractional progress still moves the
     * arc.
     */
    private double progress;
    private String percentDesc;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        roundWidth = 3 * density;
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    }

    public void setCricleColor(int cricleColor) {
        this.cricleColor = cricleColor;
        invalidate();
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.cricleProgressColor = cricleProgressColor;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    /** 文字大小, sp */
    public void setTextSize(float textSizeSp) {
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                getResources().getDisplayMetrics());
        invalidate();
    }

    /**
     * Takes pixels, unlike setTextSize, which converts from sp.
     */
    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
        invalidate();
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * A max of 0 is allowed; onDraw then draws no arc and shows 0%.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
        invalidate();
    }

    public synchronized double getProgress() {
        return progress;
    }

    /**
     * Clamps against the current max: with max 100, 120 becomes 100 and -5 becomes 0.
     */
    public synchronized void setProgress(double progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        postInvalidate();
    }

    public void setPercentDesc(String percentDesc) {
        this.percentDesc = percentDesc;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The radius is pulled in by half the stroke so that the stroke stays inside the view; a
        // view smaller than the stroke draws nothing.
        float radius = Math.min(centerX, centerY) - roundWidth / 2;
        if (radius <= 0) {
            return;
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(cricleColor);
        canvas.drawCircle(centerX, centerY, radius, paint);

        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        paint.setColor(cricleProgressColor);
        // The sweep is in degrees: progress 35 of max 100 gives 126 degrees, drawn clockwise from
        // -90, which is the top.
        float sweep = max == 0 ? 0 : (float) (360 * progress / max);
        canvas.drawArc(oval, -90, sweep, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // Truncated, so 99.9 of 100 shows 99%.
        int percent = max == 0 ? 0 : (int) (progress * 100 / max);
        String percentText = percent + "%";
        Paint.FontMetrics metrics = paint.getFontMetrics();
        if (percentDesc == null || percentDesc.length() == 0) {
            // Moving the baseline by half of ascent plus descent centres the text's glyph box on
            // centerY.
            canvas.drawText(percentText, centerX, centerY - (metrics.ascent + metrics.descent) / 2, paint);
        } else {
            // The description's descent line and the percentage's ascent line both sit on centerY,
            // stacking the two lines just above and below the centre.
            canvas.drawText(percentDesc, centerX, centerY - metrics.descent, paint);
            canvas.drawText(percentText, centerX, centerY - metrics.ascent, paint);
        }
    }
}
