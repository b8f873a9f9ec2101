/*
 * Turns off swipe paging by default. Both touch methods return false unless setScrollEnabled(true)
 * was called, in which case normal ViewPager handling runs. setCurrentItem(int) always switches
 * pages without animation.
 */
package com.talretro.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能左右滑动的 ViewPager: 只能通过 setCurrentItem (如 Tab 点击) 切换页面。
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Starts false, so a new pager ignores swipes until it is enabled.
     */
    private boolean scrollEnabled;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Short-circuit evaluation means the ViewPager's own handling never sees the event while
        // scrolling is disabled.
        return scrollEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // 切换时不做滑动动画
        super.setCurrentItem(item, false);
    }
}
