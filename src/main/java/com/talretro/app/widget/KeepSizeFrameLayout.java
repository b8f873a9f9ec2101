/*
 * Lays out its first child at the size the frame had on its first layout pass, so the child keeps
 * those bounds when the frame is later resized.
 */
package com.talretro.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class KeepSizeFrameLayout extends FrameLayout {

    private boolean firstLayout=true;
    private int layoutLeft;
    private int layoutTop;
    private int layoutRight;
    private int layoutBottom;

    public KeepSizeFrameLayout(Context context) {
        super(context);
    }

    public KeepSizeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeepSizeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The first bounds are kept for good; with first bounds 0,0,1080,1920 the child stays
        // 1080x1920 after any resize. At least one child is required, and other children are not
        // laid out here.
        if(firstLayout){
            this.layoutLeft=left;
            this.layoutTop=top;
            this.layoutRight=right;
            this.layoutBottom=bottom;
            firstLayout=false;
        }
        this.getChildAt(0).layout(0,0,layoutRight-layoutLeft,layoutBottom-layoutTop);
    }
}
