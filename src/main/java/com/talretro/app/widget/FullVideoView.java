/*
 * A VideoView that always fills the screen and turns a short tap into a click. onMeasure forces
 * the screen size and installs the view's own touch listener. onTouch records where a press starts
 * and, on release, calls the listener given to setOnClickListener if the finger moved only a few
 * dp.
 */
package com.talretro.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.work.util.DensityUtil;
import com.work.util.ScreenUtil;

/**
 * 全屏播放的视频控件
 */
public class FullVideoView extends VideoView implements View.OnTouchListener {


    private int measureWidth;
    private int measureHeight;

    public FullVideoView(Context context) {
        super(context);
    }

    public FullVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides whatever size the parent allowed with the full screen width and height.
        setMeasuredDimension(ScreenUtil.getScreenWidth(getContext()) , ScreenUtil.getScreenHeight(getContext()));
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                final int MOVE_RANGE = DensityUtil.dip2px(getContext(), 3);
                // A tap counts if x moved at most 3 dp and y moved less than 3 dp; anything
                // further is treated as a drag and ignored.
                if (Math.abs(x - downX) <= MOVE_RANGE && Math.abs(y - downY) < MOVE_RANGE) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }

                }
                break;
            default:
                break;
        }
        // Returns true for every event, so the view keeps receiving the whole gesture.
        return true;
    }

    public void setMeasure(int measureWidth,int measureHeight){
        this.measureWidth = measureWidth;
        this.measureHeight = measureHeight;
    }

    private OnClickListener clickListener;
    private float downX;
    private float downY;

    /**
     * Stores the listener instead of passing it to View, so clicks reach it only through onTouch.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
      this.clickListener = l;
    }
}
