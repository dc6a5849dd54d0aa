/*
 * Stacks a header of seven weekday labels over one TaskMonthView and forwards each setter to it
 * unchanged, so the month view holds all the calendar state: the shown month, range, mode, decor
 * and listeners.
 */
package me.tallaro.android.bydeal.base.widget.date;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A month calendar: a row of weekday names over a TaskMonthView, whose settings it passes on.
 */
public class TaskDatePicker extends LinearLayout {

    /**
     * Seven labels in column order; the first lines up with the month grid's first column, which
     * is Sunday.
     */
    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final TaskMonthView monthView;

    public TaskDatePicker(Context context) {
        this(context, null);
    }

    public TaskDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout week = new LinearLayout(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        week.setPadding(0, pad, 0, pad);
        for (String name : WEEKDAYS) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.GRAY);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // A width of 0 with weight 1 splits the row into seven equal columns, which line up
            // with the month view's cells, each also a seventh of the width.
            week.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthView = new TaskMonthView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Months run from 1 to 12; TaskMonthView subtracts one before handing the month to Calendar.
     */
    public void setDate(int year, int month) {
        monthView.setDate(year, month);
    }

    public void setMode(DPMode mode) {
        monthView.setMode(mode);
    }

    public void setFestivalDisplay(boolean display) {
        monthView.setFestivalDisplay(display);
    }

    public void setTodayDisplay(boolean display) {
        monthView.setTodayDisplay(display);
    }

    public void setIsScroll(boolean scroll) {
        monthView.setIsScroll(scroll);
    }

    /**
     * Range ends also take months from 1 to 12; the month view packs each end as year * 10000 +
     * month * 100 + day.
     */
    public void setStartTime(int year, int month, int day) {
        monthView.setStartTime(year, month, day);
    }

    public void setEndTime(int year, int month, int day) {
        monthView.setEndTime(year, month, day);
    }

    public void setDPDecor(DPDecor decor) {
        monthView.setDPDecor(decor);
    }

    public void setOnDatePickedListener(DatePicker.OnDatePickedListener listener) {
        monthView.setOnDatePickedListener(listener);
    }

    public void setOnDateScrollChangeListener(TaskMonthView.OnDateScrollChangeListener listener) {
        monthView.setOnDateScrollChangeListener(listener);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // monthView is null while the superclass constructor runs, so the check covers an
        // invalidate that arrives before it is assigned. After that, calling invalidate here also
        // redraws the grid, for example after the marked days in DatePickerController change.
        if (monthView != null) {
            monthView.invalidate();
        }
    }
}
