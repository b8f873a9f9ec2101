/*
 * Draws one line of text on its own transparent surface and moves it sideways a few pixels per
 * frame on a background thread. setText measures the text and sets the start offset.
 * startScrolling launches a ScrollThread that redraws until its running flag is cleared, and the
 * surface callbacks restart or stop that thread. The drawing thread and the caller share offsetX,
 * text and the measured sizes. When the text leaves the drawing area and stopAtEnd is false, a
 * message to the handler stops scrolling and notifies the listener if one is set.
 */
package com.talretro.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.talretro.app.StyleAttrs;

/**
 * 跑马灯文本
 */
public class MarqueeView extends SurfaceView implements SurfaceHolder.Callback {

    public Context context;

    private int textWidth;//文本宽度
    private int textHeight;//文本高度

    private SurfaceHolder holder;
    private int textColor;//文本颜色
    private int frameDelay;//下一帧延迟时间
    private TextPaint textPaint;//文本画笔
    private String text;
    private float textSize;
    private boolean stopAtEnd;//为false时滚动到结尾后停止
    private int alignMode;//起始位置模式：0从左侧开始，其他从右侧开始
    private int direction;//滚动方向：0正向，1反向
    private ScrollThread scrollThread;
    public int offsetX;//起始位置
    /**
     * Pixels moved per frame. It also divides the average glyph width when the sleep time is
     * worked out, so it must not be zero.
     */
    public int scrollStep = 5;

    /***
     * 动画绘制线程
     */
    private class ScrollThread extends Thread {
        private final SurfaceHolder holder;
        public boolean running;

        public ScrollThread(SurfaceHolder holder) {
            this.holder = holder;
            running = true;
        }
        /**
         * With no text this only sleeps for 1s. Otherwise it advances offsetX, clears the surface,
         * draws the text and sleeps. Exceptions, including the InterruptedException raised by
         * stopScrolling's interrupt, are printed and swallowed, and run then checks running again.
         */
        public void drawFrame() {
            try {
                synchronized (holder) {
                    if (TextUtils.isEmpty(text)) {
                        Thread.sleep(1000);
                    } else {
                        Canvas canvas = holder.lockCanvas();
                        int paddingLeft = getPaddingLeft();
                        int paddingTop = getPaddingTop();
                        int paddingRight = getPaddingRight();
                        int paddingBottom = getPaddingBottom();
                        int drawingWidth = getWidth() - paddingLeft - paddingRight;
                        int drawingHeight = getHeight() - paddingTop - paddingBottom;
                        int viewCenterY = paddingTop + drawingHeight / 2;
                        // Forward: once the text's right edge passes the left side (offsetX <=
                        // -textWidth), it restarts at the right side. With drawing width 300 and
                        // textWidth 480 it wraps after reaching -480 and restarts at 300.
                        if (direction == 0) {//offsetX向左滚动
                            if (offsetX <= -textWidth) {
                                if (!stopAtEnd) {
                                    // Message 100 is handled on the handler's thread. This thread
                                    // still finishes the frame and draws at the wrapped offset.
                                    handler.sendEmptyMessage(100);
                                }
                                offsetX = drawingWidth;
                            } else {
                                offsetX -= scrollStep;
                            }
                        } else {
                            // Reverse: it wraps once the left edge reaches the right side,
                            // restarting fully hidden at -textWidth.
                            if (offsetX >= drawingWidth) {
                                if (!stopAtEnd) {
                                    handler.sendEmptyMessage(100);
                                }
                                offsetX = (-textWidth);
                            } else {
                                offsetX += scrollStep;
                            }
                        }
                        if (canvas != null) {
                            // The canvas may still hold the previous frame's pixels, so it is
                            // cleared before drawing to keep old text from showing through.
                            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            // The baseline sits below the centre by half of textHeight.
                            canvas.drawText(text, offsetX, viewCenterY
                                    + textHeight / 2, textPaint);
                            holder.unlockCanvasAndPost(canvas);
                        }
                        // Average glyph width divided by the step. For example, textWidth 480, 10
                        // characters and step 5 give 9, so 20/9 = 2ms of sleep. A zero quotient
                        // counts as 1, and text that is only spaces counts as one character.
                        int framerate = Math.max(1, textWidth / Math.max(1, text.trim().length()) / scrollStep);
                        // If the quotient exceeds frameDelay, the division gives 0, so the sleep
                        // is clamped to 1 ms; frameDelay 20 with quotient 30 sleeps 1 ms.
                        framerate = frameDelay / framerate == 0 ? 1 : frameDelay / framerate;
                        if (!Thread.currentThread().isInterrupted()) {
                            Thread.sleep(framerate);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            // The loop ends only once stopScrolling, surfaceChanged or surfaceDestroyed clears
            // running.
            while (running) {
                drawFrame();
            }
        }
    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates the view, so
     * stopScrolling and the listener run there and not on the drawing thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    stopScrolling();
                    if (listener != null) {
                        listener.onLoopComplete();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    OnMarqueeListener listener;
    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 6dp at density 2.75 gives 16.5 +
     * 0.5 = 17 px.
     */
    public static int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;
        initAttributes(attrs, defStyle);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Attributes are read by index: 0 colour, 2 size, 3 stopAtEnd, 4 frameDelay, 5 alignMode,
        // 6 direction. The defaults are white, 48 px, false, 20 ms, 0 and 0.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleAttrs.Styleable.MarqueeView, defStyle, 0);
        textColor = a.getColor(0, Color.WHITE);
        textSize = a.getDimension(2, 48);
        stopAtEnd = a.getBoolean(3, false);
        alignMode = a.getInt(5, 0);
        direction = a.getInt(6, 0);
        frameDelay = a.getInt(4, 20);
        a.recycle();
        holder = this.getHolder();
        holder.addCallback(this);
        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // Putting the surface on top with a translucent format lets the cleared pixels show
        // whatever lies beneath the view.
        this.setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    public void startScrolling() {
        // A running thread is left alone, so repeated calls don't start a second drawer; a missing
        // or stopped one is replaced.
        if (scrollThread == null || scrollThread.running == false) {
            scrollThread = new ScrollThread(holder);
            scrollThread.start();
        }

    }

    protected void prepareText(String text) {
        this.text = text;
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setStrokeWidth(0.5f);// 设置空心画笔宽度
        textPaint.setFakeBoldText(true);
        // textHeight is the font's bottom metric, the distance below the baseline, which drawFrame
        // uses to place the baseline.
        textWidth = (int) textPaint.measureText(this.text);
        textHeight = (int) textPaint.getFontMetrics().bottom;
        DisplayMetrics ds = getResources().getDisplayMetrics();
        if (alignMode == 0) {
            offsetX = 0;
        } else {
            // The start uses the screen width, not the view width, minus horizontal padding, so a
            // full-width view starts the text near its right side.
            offsetX = ds.widthPixels - this.getPaddingLeft() - this.getPaddingRight();
        }
    }

    public void stopScrolling() {
        // Clearing running and interrupting ends the loop even mid-sleep. Nulling the field lets
        // startScrolling create a fresh thread, and the surface is then cleared once from the
        // calling thread.
        if (scrollThread != null) {
            scrollThread.running = false;
            scrollThread.interrupt();
        }
        scrollThread = null;
        if (holder != null) {
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
    public void setOnMargueeListener(OnMarqueeListener listener) {
    }
    public void setText(String text){
        // Null or empty text is ignored, so the previous text, sizes and offset stay. Any other
        // text resets offsetX to the start position.
        if(!TextUtils.isEmpty(text)){
            prepareText(text);
        }
    }
    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
        // A scrolling marquee gets a fresh thread; the old one ends after its current frame.
        if (scrollThread != null) {
            scrollThread.running = false;
            scrollThread = new ScrollThread(holder);
            scrollThread.start();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // This holder is the one that later threads and stopScrolling lock.
        this.holder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        // Only the flag is cleared, so the thread exits after its current frame. The reference
        // stays, and startScrolling will replace it.
        if (scrollThread != null) {
            scrollThread.running = false;
        }
    }

    public interface OnMarqueeListener {
        public void onLoopComplete();
    }
}
