/*
 * Popup for picking a birth date from three string wheels for year, month and day. Moving the
 * month wheel recomputes the days for the chosen year and month with getDaysInMonth() and rebuilds
 * the day wheel. Moving the year wheel sends the month wheel back to its first entry. confirm()
 * reports the three selected strings to the listener and then dismisses the popup.
 */
package com.talretro.app.widget;

import android.app.Activity;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.widget.wheelview.ArrayWheelAdapter;
import com.talretro.app.widget.wheelview.MyWheelView;
import com.talretro.app.widget.wheelview.OnWheelChangedListener;

import java.util.List;

/**
 * 选择出生年月日轮盘
 */
public class ChooseDateWheel implements OnWheelChangedListener {

    @BindView(R.id.first_wheel)
    MyWheelView yearWheel;
    @BindView(R.id.second_wheel)
    MyWheelView monthWheel;
    @BindView(R.id.third_wheel)
    MyWheelView dayWheel;

    private PopupWindow popup;

    private Activity activity;
    /**
     * Year and month entries must parse as integers for onWheelChanged(). days is cleared and
     * refilled in place, so confirm() reads the same list the day wheel is built from.
     */
    private List<String> years, months, days;
    private OnDateSelectedListener listener;

    /**
     * 根据年月求出一个月的天数
     */
    public int getDaysInMonth(int year, int month){
        // Gregorian rule: a year is a leap year if it divides by 4 but not by 100, or if it
        // divides by 400. So 2024 and 2000 are leap years and 1900 is not.
        boolean isLeapYear = false;
        isLeapYear = ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);//判断是否是闰年
        // The loop repeats the same switch twelve times, so the result depends only on month and
        // the leap flag. A month outside 1 to 12 keeps the default of 30. Example: year 2023,
        // month 2 gives 28.
        int daysInMonth = 30;
        for (int i = 1; i <= 12; i++) {
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    daysInMonth = 31;
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    daysInMonth = 30;
                    break;
                case 2:
                    if (isLeapYear == true)
                        daysInMonth = 29;//判断二月是否是闰年
                    else
                        daysInMonth = 28;
                    break;
            }
        }
        return daysInMonth;
    }

    @Override
    public void onWheelChanged(MyWheelView wheel, int oldValue, int newValue) {
        if (wheel == yearWheel) {
            monthWheel.setCurrentItem(0);
        } else if (wheel == monthWheel) {
            int year = Integer.parseInt(years.get(yearWheel.getCurrentItem()));
            int month = Integer.parseInt(months.get(monthWheel.getCurrentItem()));
            // Example: year 2024 and month 2 give 29 entries, days 1 through 29, each passed
            // through AppHelper.formatTwoDigits.
            days.clear();
            int dateRange = getDaysInMonth(year, month);
            for (int i = 1; i < (dateRange + 1); i++) {
                days.add(AppHelper.formatTwoDigits(i));
            }
            ArrayWheelAdapter dayAdapter = new ArrayWheelAdapter(activity, days.toArray(new String[days.size()]));
            dayWheel.setViewAdapter(dayAdapter);
            // The day goes back to the first entry so its index cannot point past the end of a
            // shorter month.
            dayWheel.setCurrentItem(0);
        } else if (wheel == dayWheel) {

        }
    }

    @OnClick(R.id.cancel_button)
    public void cancel() {
        popup.dismiss();
    }

    @OnClick(R.id.confirm_button)
    public void confirm() {
        // Each value is read at its wheel's current index into the matching list. The popup is
        // dismissed with or without a listener.
        if (listener != null) {
            int yearIndex = yearWheel.getCurrentItem();
            int monthIndex = monthWheel.getCurrentItem();
            int dayIndex = dayWheel.getCurrentItem();
            listener.onDateSelected(years.get(yearIndex), months.get(monthIndex), days.get(dayIndex));
        }
        cancel();
    }

    public interface OnDateSelectedListener {

        void onDateSelected(String year, String month, String day);

    }

}
