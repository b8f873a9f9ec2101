/*
 * Builds a Sunday-first, 42-cell month grid of CalendarDay objects and gives each cell a lunar
 * label from the ICU Chinese calendar. getMonthOfDays walks a java.util.Calendar one day at a
 * time. It tags each cell with its weekday, its place relative to the requested month, and the
 * text from getChinaText. getChinaText in turn uses lunarDayText for every day except the first of
 * a lunar month.
 */
package com.talretro.app.widget.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日历计算: 一个月的 6x7 格子, 农历文字。
 */
public class CalendarUtil {

    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] LUNAR_DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] LUNAR_DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private CalendarUtil() {
    }

    /** @return {年, 月 (1-12), 日} */
    public static int[] getYearMonthDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, so one is added to give 1-12.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * 某月的 42 格: 前面补上个月的末几天, 后面补下个月的前几天, 每周从周日开始。
     *
     * @param month 1-12
     */
    public static List<CalendarDay> getMonthOfDays(int year, int month) {
        List<CalendarDay> days = new ArrayList<>(42);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Number of cells taken from the previous month is DAY_OF_WEEK of the 1st minus SUNDAY
        // (1), e.g. a month starting on Wednesday (4) gets 3 leading cells, and one starting on
        // Sunday gets none.
        int leading = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        calendar.add(Calendar.DAY_OF_MONTH, -leading);
        for (int i = 0; i < 42; i++) {
            int y = calendar.get(Calendar.YEAR);
            int m = calendar.get(Calendar.MONTH) + 1;
            CalendarDay day = new CalendarDay(y, m, calendar.get(Calendar.DAY_OF_MONTH));
            day.week = calendar.get(Calendar.DAY_OF_WEEK);
            // year*12+month puts months in order across year boundaries, e.g. a December 2023 cell
            // in a January 2024 grid gives 24288 - 24289 = -1, so monthFlag is -1.
            int diff = (y * 12 + m) - (year * 12 + month);
            day.monthFlag = diff < 0 ? -1 : (diff > 0 ? 1 : 0);
            day.chinaText = getChinaText(calendar.getTime());
            days.add(day);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** 农历: 初一显示月份名, 其余显示 "初二"... "三十" */
    public static String getChinaText(Date date) {
        try {
            android.icu.util.ChineseCalendar chinese = new android.icu.util.ChineseCalendar(date);
            int lunarDay = chinese.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
            int lunarMonth = chinese.get(android.icu.util.ChineseCalendar.MONTH);
            boolean leap = chinese.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1;
            if (lunarDay == 1) {
                // ICU's Chinese MONTH field is zero-based, so the first lunar month picks the
                // first entry of LUNAR_MONTHS.
                return (leap ? "闰" : "") + LUNAR_MONTHS[lunarMonth];
            }
            return lunarDayText(lunarDay);
        } catch (Throwable e) {
            // android.icu 在 API 24 以下不存在
            return "";
        }
    }

    static String lunarDayText(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        // The tens digit picks the prefix and the units digit the numeral, e.g. 8 uses indexes 0
        // and 7, and 23 uses 2 and 2. Multiples of ten are returned above because day % 10 - 1
        // would be -1 for them.
        return LUNAR_DAY_TENS[day / 10] + LUNAR_DAY_UNITS[day % 10 - 1];
    }
}
