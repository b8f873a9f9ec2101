/*
 * Vertical LinearLayout. The first child keeps its own layout params, and later children added
 * through addView(View) get zero height with weight 1, so they share the space left below the
 * first child.
 */
package com.talretro.app.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 日历和其下内容的竖直容器: 日历在上, 之后加入的内容(如列表)填满余下的高度。
 */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void addView(View child) {
        if (getChildCount() > 0) {
            // 内容填满日历下面的空间
            super.addView(child, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        } else {
            super.addView(child);
        }
    }
}
