/*
 * Draws four vertical bars whose tops step through three heights on a timer, like a small level
 * meter, and reports taps to a listener. init sets up the paint and dp sizes, and buildWaves fixes
 * each bar's x, bottom and three top heights. start posts frameRunnable, which advances frame and
 * reposts itself every 120 ms until stop; onDraw reads frame to pick each bar's top. Wrap-content
 * size is derived from the same spacing values.
 */
package com.talretro.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrequencyView to show 音频
 */
public class FrequencyView extends View implements View.OnClickListener {

    /**
     * The distance of adjacent column
     */
    private int columnSpacing;

    /**
     * Top of the highest base bar, used by measureDimension for the wrap-content height.
     */
    private float lastY;
    /**
     * The amplitude (peak value)
     */
    private int amplitude;
    /**
     * The vertical spacing of lines
     */
    private int spacing;

    /**
     * Index 0 to 2 into each bar's controlYs, changed only by frameRunnable.
     */
    private int frame = 0;
    private List<WavePoint> waves;
    private Paint paint;
    private Handler handler;
    /**
     * Common bottom y of every bar, twice the vertical spacing.
     */
    private int bottomEdge;
    public FrequencyListener listener;

    public FrequencyView(Context context) {
        this(context, null);
    }

    public FrequencyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        waves = new ArrayList<FrequencyView.WavePoint>();
        handler = new Handler();
        init();
    }

    /**
     * For wrap-content, width is three column spacings and height is bottomEdge minus lastY, each
     * plus padding; AT_MOST caps the result at the given size. Example at density 1: columnSpacing
     * 5, bottomEdge 30 and lastY 0 give 15 by 30 px before padding.
     */
    private int measureDimension(boolean isWidth, int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                if (isWidth) {
                    result = 3 * columnSpacing + getPaddingLeft() + getPaddingRight();
                } else {
                    result = bottomEdge - (int) lastY + getPaddingTop() + getPaddingBottom();
                }
                if (mode == MeasureSpec.AT_MOST) {
                    result = Math.min(result, size);// 单位 px
                }
                break;
            case MeasureSpec.EXACTLY:
                result = size;
                break;
        }
        return result;
    }

    /**
     * Returns a new reversed copy; the caller replaces the bar's array with it.
     */
    private float[] reverse(float[] src) {
        float[] dest = new float[src.length];
        for (int i = 0; i < src.length; i++) {
            dest[i] = src[src.length - i - 1];
        }
        return dest;
    }

    private void init() {
        paint.setColor(Color.parseColor("#FFF44336")); // 线条的颜色
        paint.setAntiAlias(true);// 抗锯齿
        paint.setStyle(Paint.Style.STROKE);// 只描边 空心
        paint.setDither(true);// 防抖动
        paint.setStrokeWidth(dpToPx(2f));// 线条宽度
        columnSpacing = dpToPx(5);
        amplitude = dpToPx(6);
        spacing = dpToPx(15);

        setOnClickListener(this);

        buildWaves();
    }

    // 线条坐标 的 修正
    private void buildWaves() {
        // Runs from the constructor, so only padding present at construction time affects x. Top
        // padding is applied by onDraw's translate.
        final int left = getPaddingLeft();
        // 4个基准点
        List<WavePoint> controls = new ArrayList<FrequencyView.WavePoint>();
        bottomEdge = 2 * spacing;
        for (int i = 0; i < 4; i++) { // 4个线条，起点依次上移 spacing/2
            // spacing * (i + 1) / 2 uses integer division: at density 1, spacing is 15, the four
            // base tops are 23, 15, 8 and 0, and bottomEdge is 30.
            float y = bottomEdge - spacing * (i + 1) / 2;// 根据间隔
            float x = left + columnSpacing * i;
            WavePoint controlPoint = new WavePoint(x, y, bottomEdge);
            controls.add(controlPoint);
        }
        lastY = controls.get(3).y;
        // The bars take the base tops in the order third, second, fourth, first, and each bar gets
        // three tops. At density 1 with amplitude 6, bar one gets 20, 14, 8 and bar two gets 3, 9,
        // 15.
        WavePoint c1 = new WavePoint();
        c1.x = controls.get(0).x;
        c1.y = controls.get(2).y;
        c1.controlYs = new float[] { c1.y + 2 * amplitude, c1.y + amplitude,
                c1.y };
        c1.bottom = controls.get(0).bottom;
        waves.add(c1);// 1
        WavePoint c2 = new WavePoint();
        c2.x = controls.get(1).x;
        c2.y = controls.get(1).y;
        c2.controlYs = new float[] { c2.y - 2 * amplitude, c2.y - amplitude,
                c2.y };
        c2.bottom = controls.get(1).bottom;
        waves.add(c2);// 2
        WavePoint c3 = new WavePoint();
        c3.x = controls.get(2).x;
        c3.y = controls.get(3).y;
        // amplitude * 1 / 2 and amplitude * 1 / 4 are integer divisions; with amplitude 6 they are
        // 3 and 1, giving tops of 9, 7 and 0 for this bar.
        c3.controlYs = new float[] { c3.y + amplitude + amplitude * 1 / 2,
                c3.y + amplitude + amplitude * 1 / 4, c3.y };
        c3.bottom = controls.get(2).bottom;
        waves.add(c3);// 3
        WavePoint c4 = new WavePoint();
        c4.x = controls.get(3).x;
        c4.y = controls.get(0).y;
        c4.controlYs = new float[] { c4.y - 2 * amplitude, c4.y - amplitude,
                c4.y };
        c4.bottom = controls.get(3).bottom;
        waves.add(c4);// 4
    }

    @Override
    protected void onDraw(Canvas canvasFather) {
        super.onDraw(canvasFather);
        canvasFather.translate(0, getPaddingTop()); // padding上部分的留空
        // 3 帧 0 1 2
        for (int i = 0; i < waves.size(); i++) {
            WavePoint wave = waves.get(i);
            // Each bar is a line from its top for the current frame down to the shared bottom; x
            // never changes.
            canvasFather.drawLine(wave.x, wave.controlYs[frame], wave.x,
                    wave.bottom, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = measureDimension(true, widthMeasureSpec);
        int measureHeight = measureDimension(false, heightMeasureSpec);

        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    /**
     * 结束
     */
    public void stop() {
        handler.removeCallbacks(frameRunnable);
    }

    /**
     * 开始
     */
    public void start(int intervalMillis) {
        // Clearing first keeps repeated start calls from running two loops. intervalMillis only
        // delays the first step; later steps are always 120 ms apart.
        stop();
        handler.postDelayed(frameRunnable, intervalMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 每个点 x: 起点的x坐标 (x 在绘制过程中 不变)
     * y 起点的y坐标(在绘制过程中可能会被非 手动设置过程中变化的值 是一种预判) controlYs 3种不同的y控制点y值
     * 先向上反弹，然后其一歪斜，最后趋向平衡。 0 1 2 (类似于贝塞尔曲线的设计) bottom 每条线 结尾的y坐标
     */
    private final class WavePoint {
        public float x;
        public float y;
        public float[] controlYs;
        public float bottom;

        public WavePoint() {
        }

        public WavePoint(float x, float y, float bottom) {
            this.x = x;
            this.y = y;
            this.bottom = bottom;
        }

    }

    /**
     * 将dp转换为与之相等的px
     */
    public int dpToPx(float dipValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density; // 返回设备的逻辑密度,像素单位为屏幕的英寸英寸
        // Adding 0.5 before truncating rounds the result: 15 dp at density 2.625 is 39.375, which
        // becomes 39.
        return (int) (dipValue * scale + 0.5f);
    }

    private Runnable frameRunnable = new Runnable() {

        @Override
        public void run() {
            switch (frame) {
                case 0:
                    frame = 1;
                    break;
                case 1:
                    frame = 2;
                    break;
                // Wrapping from frame 2 reverses every bar's three tops, so the bar runs back the
                // other way: 20, 14, 8, then 8, 14, 20, then 20, 14, 8 again, holding each end
                // height for two ticks.
                case 2:
                    frame = 0;
                    // revers control points
                    for (int i = 0; i < 4; i++) {
                        WavePoint w = waves.get(i);
                        w.controlYs = reverse(w.controlYs);
                    }
                    break;
            }
            // Requests a redraw with the new frame, then schedules the next step.
            postInvalidate();
            handler.postDelayed(frameRunnable, 120);
        }

    };

    /**
     * A tap is forwarded only if a listener has been assigned to the public field.
     */
    @Override
    public void onClick(View arg0) {
        if (listener != null) {
            listener.onTriggered();
        }
    }

    public interface FrequencyListener {
        public void onTriggered();
    }

}
