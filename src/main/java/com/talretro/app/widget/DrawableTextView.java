/*
 * Replaces one compound drawable at a time. It reads the current four, swaps the left or top slot
 * and sets all four back, so the other drawables keep their bounds.
 */
package com.talretro.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView 的上/左图片可在代码里按资源 id 替换, 其余三边的图片保持不变。
 */
public class DrawableTextView extends TextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 顶部图片; 0 移除 */
    public void setTopImage(int resId) {
        setDrawable(1, resId);
    }

    /** 左侧图片; 0 移除 */
    public void setLeftImage(int resId) {
        setDrawable(0, resId);
    }

    private void setDrawable(int index, int resId) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable drawable = null;
        if (resId != 0) {
            // setCompoundDrawables needs bounds set on each drawable to draw it, so the drawable
            // is sized to its intrinsic width and height.
            drawable = getResources().getDrawable(resId);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }
        // Index 0 is left and 1 is top, in the left, top, right, bottom order of
        // getCompoundDrawables.
        drawables[index] = drawable;
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
