/*
 * Extends CoordinatorLayout only to report nested pre-fling velocities to an optional listener
 * before the normal handling runs.
 */
package com.talretro.app.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class MyCoordinatorLayout extends CoordinatorLayout {

    private OnNestedFlingListener flingListener;

    public MyCoordinatorLayout(Context context) {
        this(context,null);
    }

    public MyCoordinatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // The listener is told first but cannot change the result. The return value still comes
        // from CoordinatorLayout, so its behaviors decide whether the fling is consumed.
        if(flingListener!=null){
            flingListener.onNestedFling(velocityX,velocityY);
        }
        return super.onNestedPreFling(target, velocityX, velocityY);
    }
    public void setOnNestedFlingListener(OnNestedFlingListener listener){
        // Passing null stops the callbacks.
        this.flingListener=listener;
    }
    public interface OnNestedFlingListener{
        void onNestedFling(float velocityX, float velocityY);
    }
}
