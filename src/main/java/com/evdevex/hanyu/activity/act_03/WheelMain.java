/*
 * Drives a date picker, with optional time, built from five WheelView wheels found in the given
 * view. initDateTimePicker fills each wheel with a numeric range and selects the starting values;
 * each wheel index maps to a value by a fixed offset (year minus 1950, month as is, day minus
 * one). A listener on the year and month wheels rebuilds the day wheel so its length always
 * matches the chosen month. getTime() turns the selected indices back into a string, so
 * initDateTimePicker must run first.
 */
package com.evdevex.hanyu.activity.act_03;

import android.view.View;

import com.evdevex.hanyu.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期（和时间）滚轮：年、月、日，hasSelectTime时再加时、分
 */
public class WheelMain {
    /**
     * Only years 1950 to 2100 can be shown; a start year outside that range has no matching index.
     */
    private static final int START_YEAR = 1950, END_YEAR = 2100;
    private View view;
    private boolean hasSelectTime;
    private WheelView wv_year, wv_month, wv_day, wv_hours, wv_mins;
    public int screenheight;

    public WheelMain(View view, boolean hasSelectTime) {
        this.view = view;
        this.hasSelectTime = hasSelectTime;
    }

    /**
     * month从0开始，和Calendar一样
     */
    public void initDateTimePicker(int year, int month, int day, int hour, int minute) {
        wv_year = (WheelView) view.findViewById(R.id.wheel_year);
        wv_month = (WheelView) view.findViewById(R.id.wheel_month);
        wv_day = (WheelView) view.findViewById(R.id.wheel_day);
        wv_hours = (WheelView) view.findViewById(R.id.wheel_hour);
        wv_mins = (WheelView) view.findViewById(R.id.wheel_minute);

        wv_year.setAdapter(new NumericAdapter(START_YEAR, END_YEAR));
        wv_year.setCurrentItem(year - START_YEAR);
        wv_month.setAdapter(new NumericAdapter(1, 12));
        wv_month.setCurrentItem(month);
        // Runs before the day is selected, so the day wheel already has the right length for the
        // starting month.
        updateDays();
        wv_day.setCurrentItem(day - 1);
        //年或月变了，日的个数跟着变
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        // addChangingListener sets each wheel's only value listener, so another call on these
        // wheels would replace this one.
        wv_year.addChangingListener(listener);
        wv_month.addChangingListener(listener);

        wv_hours.setAdapter(new NumericAdapter(0, 23));
        wv_hours.setCurrentItem(hour);
        wv_mins.setAdapter(new NumericAdapter(0, 59));
        wv_mins.setCurrentItem(minute);
        // The hour and minute wheels are filled even when hidden; getTime ignores them in that
        // case.
        if (!hasSelectTime) {
            wv_hours.setVisibility(View.GONE);
            wv_mins.setVisibility(View.GONE);
        }
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear() removes the current time fields, so only the chosen year, month and day 1 decide
        // the month length. Year index 74 with month index 1 is February 2024, so the day wheel
        // gets 1 to 29.
        calendar.set(START_YEAR + wv_year.getCurrentItem(), wv_month.getCurrentItem(), 1);
        // The new adapter lowers the wheel's maximum, and NumberPicker pulls a larger current
        // value down to it, so day 31 becomes 29 when switching to that February.
        wv_day.setAdapter(new NumericAdapter(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /**
     * 选中的日期，如 2026-03-09，hasSelectTime时如 2026-03-09 08:05
     */
    public String getTime() {
        // Indices are shifted back to values: years add START_YEAR, and months and days add one.
        String date = String.format(Locale.CHINA, "%d-%02d-%02d", START_YEAR + wv_year.getCurrentItem(),
                wv_month.getCurrentItem() + 1, wv_day.getCurrentItem() + 1);
        if (!hasSelectTime) return date;
        return date + String.format(Locale.CHINA, " %02d:%02d", wv_hours.getCurrentItem(), wv_mins.getCurrentItem());
    }

    private static class NumericAdapter implements WheelAdapter {
        private int min, max;

        NumericAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            // The count is inclusive, so 1950 to 2100 gives 151 items.
            return max - min + 1;
        }

        @Override
        public String getItem(int index) {
            return String.valueOf(min + index);
        }

        @Override
        public int getMaximumLength() {
            // Width is taken from max, which is the longest string for these non-negative ranges.
            return String.valueOf(max).length();
        }
    }
}
