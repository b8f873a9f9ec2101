/*
 * Draws a scan viewfinder: a square frame set on each size change, a translucent mask around it,
 * corner marks, and a scan line that steps down the frame and wraps to the top. getFrame shares
 * the frame rectangle with callers, and each draw schedules the next redraw of just that
 * rectangle.
 */
package com.talretro.app.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫码取景框: 中间方框透明, 四周半透明遮罩, 四角高亮, 一条扫描线上下移动。
 */
public class QrCodeFinderView extends View {

    private static final long ANIMATION_DELAY = 30L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final int maskColor = Color.parseColor("#60000000");
    private final int cornerColor = Color.parseColor("#E8453C");
    private final int cornerLength;
    private final int cornerWidth;
    private int scanLineTop;

    public QrCodeFinderView(Context context) {
        this(context, null);
    }

    public QrCodeFinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QrCodeFinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        cornerLength = (int) (16 * density);
        cornerWidth = (int) (3 * density);
    }

    /** 取景框在本 View 中的位置 */
    public Rect getFrame() {
        return frame;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The side is two thirds of the shorter edge, centred across and placed a third of the
        // spare height down; a 1080x1920 view gives size 720, left 180, top 400.
        int size = Math.min(w, h) * 2 / 3;
        int left = (w - size) / 2;
        int top = (h - size) / 3;
        frame.set(left, top, left + size, top + size);
        // Restarts the scan line at the frame's top whenever the frame moves.
        scanLineTop = frame.top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first size change the frame is empty, so nothing is drawn and no redraw is
        // scheduled.
        if (frame.isEmpty()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setColor(maskColor);
        // Four bands cover everything outside the frame: full width above and below it, side
        // strips at its height.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(cornerColor);
        // 左上
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        // 右上
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        // 左下
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        // 右下
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

        // 扫描线
        canvas.drawRect(frame.left + cornerWidth, scanLineTop, frame.right - cornerWidth, scanLineTop + cornerWidth / 2 + 1, paint);
        // The step is a hundredth of the frame height, at least one pixel: a 720 px frame moves 7
        // px per 30 ms redraw.
        scanLineTop += Math.max(1, frame.height() / 100);
        if (scanLineTop >= frame.bottom - cornerWidth) {
            scanLineTop = frame.top;
        }
        // Only a visible view posts the next delayed redraw, limited to the frame's area.
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
