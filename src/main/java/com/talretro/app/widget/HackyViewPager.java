/*
 * Wraps both ViewPager touch entry points and answers false when the pager's own handling throws
 * IllegalArgumentException, so the event is neither intercepted nor consumed.
 */
package com.talretro.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片浏览用的 ViewPager: 缩放手势中的多点触控可能让 ViewPager 抛出
 * IllegalArgumentException (pointerIndex out of range), 这里吞掉它。
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting leaves the event with the child views instead of letting the pager
            // take the gesture.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The event is reported as not handled, and the exception is dropped without logging.
            return false;
        }
    }
}
