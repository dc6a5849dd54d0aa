/*
 * A calendar header widget that shows clock-in counts and a month grid in which clock-in days are
 * marked. Both setData overloads follow the same path: they fill the three count labels and the
 * start label, narrow the picker's range to the entity's start and end days, then replace the
 * shared marked-date set held by the DatePickerController singleton. initDateTime runs once from
 * the constructor and wires listeners that keep the tvTime title in step with the picked or
 * scrolled month. Dates move between these pieces as "yyyy-M-d" strings, which is the form the
 * decor callback compares against.
 */
package me.tallaro.android.bydeal.module.deal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.deal.TreatyDetailEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmarDetailEntry;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.widget.date.DPMode;
import me.tallaro.android.bydeal.base.widget.date.DatePicker;
import me.tallaro.android.bydeal.base.widget.date.TaskDatePicker;
import me.tallaro.android.bydeal.base.widget.date.TaskMonthView;
import me.tallaro.android.bydeal.base.widget.date.DatePickerController;
import me.tallaro.android.bydeal.base.widget.date.DPDecor;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class DateHeadView extends AutoLinearLayout {

    /**
     * These fields stay null until ButterKnife.bind runs in the constructor, so no method that
     * touches them can run before then.
     */
    @BindView(R.id.month_view) TaskDatePicker monthView;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.tv_week_number) TextView tvWeekNumber;
    @BindView(R.id.tv_month) TextView tvMonth;
    @BindView(R.id.tv_all) TextView tvAll;
    @BindView(R.id.tv_starTime) TextView tvStarTime;

    /**
     * This listener receives date picks from the month grid. It may be null, and initDateTime
     * checks it on every pick.
     */
    private DatePicker.OnDatePickedListener listener;

    public void setListener(DatePicker.OnDatePickedListener listener) {
        this.listener = listener;
    }

    public DateHeadView(Context context) {
        this(context,null);
    }

    public DateHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating must come before bind so that the ids can be found, and bind must come before
        // initDateTime, which dereferences monthView and tvTime.
        inflate(context,R.layout.view_date_head,this);
        ButterKnife.bind(this);
        initDateTime();

    }

    /**
     * Null data leaves the view untouched. A null treaty updates only the counts and keeps the
     * range and marks from any earlier call.
     */
    public void setData(TreatyDetailEntity data){
        if (data == null){
            return;
        }
        // Concatenating with an empty string turns each count into text before it is set.
        tvWeekNumber.setText(data.getWeekClockNum()+"");
        tvMonth.setText(data.getMonthClockNum()+"");
        tvAll.setText(data.getTotalClockNum()+"");
        if (data.getTreaty() == null){
            return;
        }
        tvStarTime.setText("开始于"+ DateUtils.formatDate("yyyy-MM-dd",data.getTreaty().getPlantBSignTime()));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(data.getTreaty().getStartTime());
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; a start time in March is passed
        // as month 3. The fields use the device's default time zone.
        setStartTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(data.getTreaty().getEndTime());
        setEndTime(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH) + 1, endCalendar.get(Calendar.DAY_OF_MONTH));

        // Clearing here matters when the entity has no clocks: updateTime is then skipped, and
        // without this call the previous entity's marks would remain.
        DatePickerController.getInstance().clearDates();
        // mark the days that have a clock-in record
        if (!CollectionUtils.isEmpty(data.getClocks())){
            ArrayList<String> dates = new ArrayList<>();
            for (int i = 0; i< data.getClocks().size();i++){
                // Each clock time is parsed as "yyyy-MM-dd" and written back without zero padding,
                // so month 03 and day 05 become 3 and 5, matching the form the picker and decor
                // use.
                String date = DateUtils.formatTimestamp("yyyy-M-d", DateUtils.parseToMillis(data.getClocks().get(i).getClockTime(), "yyyy-MM-dd"));
                dates.add(date);
            }
            updateTime(dates);
        }
    }

    /**
     * This overload does the same as the TreatyDetailEntity version, reading from getPalmarEntry
     * instead of getTreaty.
     */
    public void setData(PalmarDetailEntry data){
        if (data == null){
            return;
        }
        tvWeekNumber.setText(data.getWeekClockNum()+"");
        tvMonth.setText(data.getMonthClockNum()+"");
        tvAll.setText(data.getTotalClockNum()+"");
        if (data.getPalmarEntry() == null){
            return;
        }
        tvStarTime.setText("开始于"+ DateUtils.formatDate("yyyy-MM-dd",data.getPalmarEntry().getPlantBSignTime()));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(data.getPalmarEntry().getStartTime());
        setStartTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(data.getPalmarEntry().getEndTime());
        setEndTime(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH) + 1, endCalendar.get(Calendar.DAY_OF_MONTH));

        DatePickerController.getInstance().clearDates();
        // mark the days that have a clock-in record
        if (!CollectionUtils.isEmpty(data.getClocks())){
            ArrayList<String> dates = new ArrayList<>();
            for (int i = 0; i< data.getClocks().size();i++){
                String date = DateUtils.formatTimestamp("yyyy-M-d", DateUtils.parseToMillis(data.getClocks().get(i).getClockTime(), "yyyy-MM-dd"));
                dates.add(date);
            }
            updateTime(dates);
        }
    }

    /**
     * Until setData runs, the grid shows the current month with both range ends set to its first
     * day.
     */
    private void initDateTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;

        tvTime.setText(DateUtils.formatDate("yyyy年MM月",System.currentTimeMillis()));
        monthView.setDate(year, month);
        monthView.setFestivalDisplay(false);
        monthView.setMode(DPMode.SINGLE);
        monthView.setStartTime(year, month, 1);
        monthView.setEndTime(year, month, 1);
        monthView.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                // The picked date arrives as "yyyy-M-d" and is parsed again only to render the
                // title. The listener receives the original string unchanged.
                String formatDate = DateUtils.formatDate("yyyy年MM月", DateUtils.parseToMillis(date, "yyyy-M-d"));
                tvTime.setText(formatDate);
                if (listener != null) {
                    listener.onDatePicked(date);
                }
            }
        });

        monthView.setDPDecor(new DPDecor() {
            @Override
            public void drawDecorBackground(Canvas canvas, Rect rect, Paint paint, String date) {
                // The match is an exact string comparison, so today's cell gets a white circle
                // only if the picker passes dates unpadded. Every other decorated day gets
                // fc_ffd500.
                boolean isToday = DateUtils.formatDate("yyyy-M-d",System.currentTimeMillis()).equals(date);
                paint.setColor(getResources().getColor(isToday ? R.color.white : R.color.fc_ffd500));
                // The radius is the cell width divided by 3.2; a 64-pixel cell gives a 20-pixel
                // circle.
                canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width()/3.2f, paint);
            }
        });

        // All four scroll directions rebuild the title the same way, from the year and month that
        // the picker reports.
        monthView.setOnDateScrollChangeListener(new TaskMonthView.OnDateScrollChangeListener() {
            @Override
            public void scrollLeft(int year, int month) {
                tvTime.setText(year+"年"+month+"月");
            }

            @Override
            public void scrollRight(int year, int month) {
                tvTime.setText(year+"年"+month+"月");
            }

            @Override
            public void scrollTop(int year, int month) {
                tvTime.setText(year+"年"+month+"月");
            }

            @Override
            public void scrollBottom(int year, int month) {
                tvTime.setText(year+"年"+month+"月");
            }
        });
    }

    //需要展示的开始时间
    public void setStartTime(int year, int month, int day) {
        // The month is expected to be 1-based, as setData passes it.
        monthView.setStartTime(year, month, day);
    }

    //需要展示的结束时间
    public void setEndTime(int year, int month, int day) {
        monthView.setEndTime(year, month, day);
    }

    /**
     * The given list replaces the whole shared marked-date set. A null or empty list clears every
     * mark, and invalidate forces a redraw so the change shows at once.
     */
    public void updateTime(List<String> clocks) {
        List<String> dates;
        if (CollectionUtils.isEmpty(clocks)) {
            dates = new ArrayList<>();
        }else{
            dates=clocks;
        }
        DatePickerController.getInstance().clearDates();
        DatePickerController.getInstance().addDates(dates);
        monthView.invalidate();
    }

    /**
     * This takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setTvStarTimeVisibility(int visibility){
        tvStarTime.setVisibility(visibility);
    }

}
