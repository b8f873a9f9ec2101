/*
 * Data holder for one calendar grid cell: the Gregorian date, plus week, month flag and lunar text
 * that callers fill in after construction. It formats itself as year-month or year/month/day with
 * zero-padded fields.
 */
package com.talretro.app.widget.calendar;

/**
 * 日历中的一格。
 */
public class CalendarDay {

    public int year;
    /** 1-12 */
    public int month;
    public int day;
    /** 星期, 1 (周日) - 7 (周六), 同 Calendar.DAY_OF_WEEK */
    public int week;
    /** -1 上个月, 0 本月, 1 下个月 */
    public int monthFlag;
    /** 农历文字, 如 "初八"、"三月" */
    public String chinaText;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public String getDisplayMonth() {
        return year + "-" + getDisplayNumber(month);
    }

    /**
     * Pads numbers below 10 with one leading zero, e.g. 7 gives "07" and 12 gives "12".
     */
    private static String getDisplayNumber(int number) {
        return number < 10 ? "0" + number : "" + number;
    }

    @Override
    public String toString() {
        return year + "/" + getDisplayNumber(month) + "/" + getDisplayNumber(day);
    }
}
