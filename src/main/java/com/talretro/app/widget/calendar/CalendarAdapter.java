package com.talretro.app.widget.calendar;

import android.view.View;
import android.view.ViewGroup;

/**
 * 为日历的每一格提供 View; contentView 为可复用的旧 View, 可能为 null。
 */
public interface CalendarAdapter {
    View getView(View contentView, ViewGroup parent, CalendarDay data);
}
