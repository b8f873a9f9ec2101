/*
 * Pages through months in a ViewPager with an effectively endless page count. Page MIDDLE is the
 * current month, and every other page maps to a month by its distance from MIDDLE. The selected
 * day is kept here. A tap on any page stores it, pushes it to the other attached pages and then
 * tells the outside listener, and each newly instantiated page receives it. Month pages are
 * CalendarView objects recycled through a cache, and the pager wraps its height to the tallest
 * child unless it is given an exact height.
 */
package com.talretro.app.widget.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.LinkedList;

/**
 * 可左右翻月的日历: 每页一个 CalendarView, 中间页是本月, 前后各可翻很多个月。
 * getCurrentItem() ± 1 即上/下一个月。
 */
public class CalendarDateView extends ViewPager {

    private static final int PAGE_COUNT = Integer.MAX_VALUE;
    /**
     * 1073741823, which leaves about a billion pages on each side of the start page.
     */
    private static final int MIDDLE = PAGE_COUNT / 2;

    /**
     * Pages removed in destroyItem are kept here, and instantiateItem reuses them before creating
     * new ones.
     */
    private final LinkedList<CalendarView> cache = new LinkedList<>();
    /**
     * {year, month, day} taken at construction; every page's month is computed relative to this.
     */
    private final int[] today;
    private CalendarAdapter adapter;
    private CalendarView.OnItemClickListener onItemClickListener;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    public CalendarDateView(Context context) {
        this(context, null);
    }

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        today = CalendarUtil.getYearMonthDay(new java.util.Date());
        selectedYear = today[0];
        selectedMonth = today[1];
        selectedDay = today[2];
        // This resolves to ViewPager.setAdapter(PagerAdapter); the CalendarAdapter overload below
        // is a separate method for cell views.
        setAdapter(new MonthPagerAdapter());
        setCurrentItem(MIDDLE, false);
    }

    /**
     * Sets the cell adapter on pages already attached and keeps it for pages created later; the
     * layout is requested again because the cell views change.
     */
    public void setAdapter(CalendarAdapter adapter) {
        this.adapter = adapter;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView) {
                ((CalendarView) child).setAdapter(adapter);
            }
        }
        requestLayout();
    }

    public void setOnItemClickListener(CalendarView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** @return {年, 月 (1-12)} of a page */
    private int[] monthOf(int position) {
        // Clearing first zeroes the time fields, so the month arithmetic starts from the 1st of
        // today's month. Calendar months are 0-based, hence the -1 and +1: position MIDDLE + 1 in
        // December gives {next year, 1}.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(today[0], today[1] - 1, 1);
        calendar.add(Calendar.MONTH, position - MIDDLE);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured with an unspecified height to learn its natural height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The tallest child's height is used only when the parent did not fix the height and at
        // least one page is attached.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class MonthPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Takes a cached page when there is one, so paging reuses views instead of creating a
            // new one each time.
            CalendarView view = cache.isEmpty() ? new CalendarView(container.getContext()) : cache.removeFirst();
            int[] month = monthOf(position);
            // A fresh listener is set on every bind, replacing any left from an earlier use of a
            // recycled view; it captures this view so that it can skip it when updating the
            // others.
            view.setOnItemClickListener(new CalendarView.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int index, CalendarDay data) {
                    selectedYear = data.year;
                    selectedMonth = data.month;
                    selectedDay = data.day;
                    // The tapped page has already marked the tapped cell.
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        // Only attached pages are updated here; pages created later pick up the
                        // selection in instantiateItem.
                        if (child instanceof CalendarView && child != view) {
                            ((CalendarView) child).select(selectedYear, selectedMonth, selectedDay);
                        }
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemView, index, data);
                    }
                }
            });
            view.setData(CalendarUtil.getMonthOfDays(month[0], month[1]));
            view.setAdapter(adapter);
            // Applies the stored selection, so a page reached later shows the day picked on
            // another page.
            view.select(selectedYear, selectedMonth, selectedDay);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // The detached view goes to the cache for the next instantiateItem.
            cache.addLast((CalendarView) object);
        }
    }
}
