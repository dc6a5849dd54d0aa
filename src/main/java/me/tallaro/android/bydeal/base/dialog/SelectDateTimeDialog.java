/*
 * A dialog fragment that lets the user pick a date and time on five wheels (year, month, day,
 * hour, minute) and passes the chosen Calendar to a confirm listener. The range is fixed by the
 * two bound strings parsed in setCustomDatePicker. When the view is built, onCreateView calls
 * setCustomDatePicker, which checks the bounds and sets canAccess, then show(String). show(String)
 * derives the bound fields, fills the label lists, binds them to adapters, registers this class as
 * wheel listener and positions the wheels from a TIME_FORMAT string. After that, onChanged keeps
 * selectedCalender in step with the wheel indexes and rebuilds the day list when the year or month
 * changes. The mode setters and setQuartersMode may run before the view exists, in which case they
 * only store flags that the build path applies later.
 */
package me.tallaro.android.bydeal.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.base.wheel.OnWheelChangedListener;
import me.tallaro.base.wheel.WheelView;
import me.tallaro.base.wheel.adapters.ListWheelAdapter;

//选时
// 使用时间轴对话框

public class SelectDateTimeDialog extends DialogFragment implements View.OnClickListener, OnWheelChangedListener {
  /**
   * Pattern for every time string this class accepts or builds; setSelectedTime splits on the
   * space, dashes and colon by hand, so strings must follow exactly this layout.
   */
  public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";

  /**
   * Year wheel index 0 stands for this year; onChanged and setSelectedTime convert between index
   * and year by adding or subtracting it.
   */
  private static final int MIN_YEAR = 1900;
  private static final int MAX_MONTH = 12;
  private static final int MIN_MONTH = 1;
  private static final int MIN_DAY = 1;

  /**
   * Bound in onCreateView and null until then; the public setters test this to choose between
   * storing a flag and applying it at once.
   */
  WheelView pvYear;
  WheelView pvMonth;
  WheelView pvDay;
  WheelView pvHour;
  WheelView pvMinute;

  /**
   * Localized suffixes appended to every label; they are read in onCreateView, so the lists can
   * only be built after that.
   */
  private String yearUnit, monthUnit, dayUnit, hourUnit, minuteUnit;

  private DialogOKButtonClickListener handler;
  private DialogCancleButtonClickListener cancelHandler;

  /**
   * Created on the first initData call and reused by later rebuilds.
   */
  ListWheelAdapter<String> adapterYear;
  ListWheelAdapter<String> adapterMonth;
  ListWheelAdapter<String> adapterDay;
  ListWheelAdapter<String> adapterHour;
  ListWheelAdapter<String> adapterMinute;

  /**
   * Set by the switch methods and never cleared, so several modes can combine, each hiding its own
   * wheels.
   */
  private boolean isMinuteSecondMode = false;
  private boolean isYearMonthMode = false;
  private boolean isYearMonthDayMode = false;
  private boolean isHourMinuteMode = false;
  /**
   * When true, the minute wheel offers four entries (00, 15, 30, 45) and a minute index maps to
   * minutes by multiplying by 15.
   */
  private boolean quartersMode = false;

  /**
   * Live selection updated by onChanged; onConfirm receives this same instance.
   */
  private Calendar selectedCalender;
  private int selectMonth;

  /**
   * initArrayList clears these lists rather than replacing them, so the adapters are always built
   * around the same list objects.
   */
  private ArrayList<String> year;//  年
  private ArrayList<String> month;//  月
  private ArrayList<String> day;//  日
  private ArrayList<String> hour;//  时
  private ArrayList<String> minute;//  分
  /**
   * Set by setCustomDatePicker once the bounds parse; show and setSelectedTime return early while
   * it is false, and an unparsable time passed to show turns it off.
   */
  private boolean canAccess = false;
  /**
   * Empty means the current time is used when the view is built; otherwise it holds a TIME_FORMAT
   * string from show(FragmentManager, long) or setSelect.
   */
  private String defaultTime = "";

  /**
   * Bound parts split from startCalendar and endCalendar by initParameter; months are 1-based
   * here.
   */
  private int startYear;
  private int startMonth;
  private int startDay;
  private int endYear;
  private int endMonth;
  private int endDay;
  /**
   * initTimer tests these in the order year, month, day, so only the first true flag takes effect.
   */
  private boolean spanYear;
  private boolean spanMon;
  private boolean spanDay;
  private Calendar startCalendar;
  private Calendar endCalendar;

  /**
   * Zero or negative means loadComponent uses WHEEL_VIEW_VISIBLE_ITEMS (7) rows.
   */
  private int visibleItems;
  private final int WHEEL_VIEW_VISIBLE_ITEMS = 7;

  public SelectDateTimeDialog() {
  }

  /**
   * Before the view exists, only the flag is stored and initTimer picks it up later. Afterwards
   * the lists are rebuilt at once and the wheels are repositioned, because minute indexes change
   * meaning between modes.
   */
  public void setQuartersMode(boolean quartersMode) {
    this.quartersMode = quartersMode;
    if (pvYear == null) return;
    initTimer();
    loadComponent();
    SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
    String currentTime = format.format(new Date());
    if (defaultTime.equals("")) {
      setSelectedTime(currentTime);
    } else {
      setSelectedTime(defaultTime);
    }
  }

  public void setVisibleItems(int visibleItems) {
    this.visibleItems = visibleItems;
  }

  /**
   * preDate is epoch milliseconds; zero or negative leaves defaultTime empty so onCreateView falls
   * back to the current time. The isAdded check stops the same fragment from being added twice.
   */
  public void show(FragmentManager manager, long preDate) {
    if (isAdded()) return;
    if (preDate <= 0) {
      defaultTime = "";
    } else {
      Date date = new Date(preDate);
      SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
      defaultTime = format.format(date);
    }

    FragmentTransaction beginTransaction = manager.beginTransaction();
    beginTransaction.add(this, SelectDateTimeDialog.class.getSimpleName());
    // Allowing state loss lets the dialog be added even after the host activity has saved its
    // state.
    beginTransaction.commitAllowingStateLoss();
    beginTransaction.show(this);
  }

  @Override public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        // The window spans the screen height minus the status bar; a computed 0 falls back to
        // MATCH_PARENT.
        int height = ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getStatusBarHeight(getContext());
        attributes.height = height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(attributes);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
    // The no-title feature has to be requested before the dialog's content is set, so it comes
    // first.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

    yearUnit = getString(R.string.year);
    monthUnit = getString(R.string.month);
    dayUnit = getString(R.string.day);
    hourUnit = getString(R.string.hour);
    minuteUnit = getString(R.string.minute);

    View view = inflater.inflate(R.layout.frag_select_datetime_dialog, container, false);
    pvYear = (WheelView) view.findViewById(R.id.pv_year);
    pvMonth = (WheelView) view.findViewById(R.id.pv_month);
    pvDay = (WheelView) view.findViewById(R.id.pv_day);
    pvHour = (WheelView) view.findViewById(R.id.pv_hour);
    pvMinute = (WheelView) view.findViewById(R.id.pv_minute);
    // Every wheel wraps around, so scrolling past the last item reaches the first.
    pvYear.setCyclic(true);
    pvMonth.setCyclic(true);
    pvDay.setCyclic(true);
    pvHour.setCyclic(true);
    pvMinute.setCyclic(true);
    // The background and both buttons share onClick, and any of them dismisses the dialog.
    view.findViewById(R.id.rl_all).setOnClickListener(this);
    view.findViewById(R.id.cancel).setOnClickListener(this);
    view.findViewById(R.id.complete).setOnClickListener(this);
    // Must run after the wheels are found: it sets canAccess and the bound calendars that
    // show(String) below relies on.
    setCustomDatePicker();
    SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
    String currentTime = format.format(new Date());
    if (defaultTime.equals("")) {
      show(currentTime);
    } else {
      show(defaultTime);
    }
    return view;
  }

  /**
   * Binds each non-empty list to its wheel, creating the adapter only on the first call; an empty
   * list leaves that wheel with whatever adapter it already had.
   */
  private void initData() {
    if (!CollectionUtils.isEmpty(year)) {
      if (adapterYear == null) {
        adapterYear = new ListWheelAdapter<>(getContext(), year);
      }
      adapterYear.setItemResource(R.layout.view_text_item);
      adapterYear.setItemTextResource(R.id.text);
      pvYear.setViewAdapter(adapterYear);
    }

    if (!CollectionUtils.isEmpty(month)) {
      if (adapterMonth == null) {
        adapterMonth = new ListWheelAdapter<>(getContext(), month);
      }
      adapterMonth.setItemResource(R.layout.view_text_item);
      adapterMonth.setItemTextResource(R.id.text);
      pvMonth.setViewAdapter(adapterMonth);
    }

    if (!CollectionUtils.isEmpty(day)) {
      if (adapterDay == null) {
        adapterDay = new ListWheelAdapter<>(getContext(), day);
      }
      adapterDay.setItemResource(R.layout.view_text_item);
      adapterDay.setItemTextResource(R.id.text);
      pvDay.setViewAdapter(adapterDay);
    }

    if (!CollectionUtils.isEmpty(hour)) {
      if (adapterHour == null) {
        adapterHour = new ListWheelAdapter<String>(getContext(), hour);
      }
      adapterHour.setItemResource(R.layout.view_text_item);
      adapterHour.setItemTextResource(R.id.text);
      pvHour.setViewAdapter(adapterHour);
    }

    if (!CollectionUtils.isEmpty(minute)) {
      if (adapterMinute == null) {
        adapterMinute = new ListWheelAdapter<>(getContext(), minute);
      }
      adapterMinute.setItemResource(R.layout.view_text_item);
      adapterMinute.setItemTextResource(R.id.text);
      pvMinute.setViewAdapter(adapterMinute);
    }
  }

  public interface DialogOKButtonClickListener {
    void onConfirm(Calendar calendar);
  }

  public interface DialogCancleButtonClickListener {
    void onCancel();
  }

  /**
   * Only complete reports a result and only cancel calls the cancel handler; a click on the
   * background dismisses the dialog without either callback.
   */
  @Override public void onClick(View v) {
    int vid = v.getId();
    if (vid == R.id.complete) {
      if (handler != null) {
        handler.onConfirm(selectedCalender);
      }
    } else if (vid == R.id.cancel) {
      if (cancelHandler != null) {
        cancelHandler.onCancel();
      }
    }
    dismiss();
  }

  /**
   * Maps wheel indexes to calendar fields: year = index + MIN_YEAR, month = index (Calendar months
   * are 0-based), day = index + 1, hour = index, and minute = index, or index * 15 in quarters
   * mode. For example, day index 4 sets day 5, and minute index 3 in quarters mode sets 45.
   */
  @Override public void onChanged(WheelView wheel, int oldValue, int newValue) {
    if (wheel == pvYear) {
      yearChage(wheel, oldValue, newValue);
    } else if (wheel == pvMonth) {
      monthChange(wheel, oldValue, newValue);
    } else if (wheel == pvDay) {
      selectedCalender.set(Calendar.DAY_OF_MONTH, newValue + 1);
    } else if (wheel == pvHour) {
      selectedCalender.set(Calendar.HOUR_OF_DAY, newValue);
    } else if (wheel == pvMinute) {
      if (quartersMode) {
        selectedCalender.set(Calendar.MINUTE, newValue * 15);
      } else {
        selectedCalender.set(Calendar.MINUTE, newValue);
      }
    }
  }

  public void setResultHandler(DialogOKButtonClickListener handler) {
    this.handler = handler;
  }

  public void setCancelHandler(DialogCancleButtonClickListener cancelHandler) {
    this.cancelHandler = cancelHandler;
  }

  /**
   * Builds the three calendars and applies any stored visibility modes only if both bound strings
   * parse strictly. If either check fails, canAccess stays false and every later show or selection
   * call does nothing.
   */
  private void setCustomDatePicker() {
    if (isValidDate("1900-01-01 00:00", "yyyy-MM-dd HH:mm") && isValidDate("2099-12-1 00:00", "yyyy-MM-dd HH:mm")) {
      canAccess = true;
    } else {
      return;
    }

    selectedCalender = Calendar.getInstance();
    startCalendar = Calendar.getInstance();
    endCalendar = Calendar.getInstance();
    SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
    try {
      startCalendar.setTime(format.parse("1900-01-01 00:00"));
      endCalendar.setTime(format.parse("2099-12-1 00:00"));
    } catch (ParseException e) {
      e.printStackTrace();
    }

    initView();
  }

  /**
   * Hides the date wheels now if the view exists; otherwise initView applies the flag when the
   * view is built.
   */
  public void switch2MinuteSecond() {
    this.isMinuteSecondMode = true;
    if (pvDay != null) {
      pvDay.setVisibility(View.GONE);
      pvMonth.setVisibility(View.GONE);
      pvYear.setVisibility(View.GONE);
    }
  }

  /**
   * Leaves only the year and month wheels visible, now or once the view is built.
   */
  public void switch2YearMonth() {
    this.isYearMonthMode = true;
    if (pvDay != null) {
      pvDay.setVisibility(View.GONE);
      pvHour.setVisibility(View.GONE);
      pvMinute.setVisibility(View.GONE);
    }
  }

  /**
   * Hides the hour and minute wheels, now or once the view is built.
   */
  public void switchYearMonthDay() {
    this.isYearMonthDayMode = true;
    if (pvDay != null) {
      pvHour.setVisibility(View.GONE);
      pvMinute.setVisibility(View.GONE);
    }
  }

  /**
   * Leaves only the hour and minute wheels visible, now or once the view is built.
   */
  public void switchHourMinute() {
    this.isHourMinuteMode = true;
    if (pvDay != null) {
      pvDay.setVisibility(View.GONE);
      pvMonth.setVisibility(View.GONE);
      pvYear.setVisibility(View.GONE);
    }
  }

  /**
   * Re-applies the stored mode flags after inflation. Each block runs only when its flag is true,
   * so the ternaries here always yield GONE.
   */
  private void initView() {
    if (pvDay != null && this.isMinuteSecondMode) {
      pvDay.setVisibility(!isMinuteSecondMode ? View.VISIBLE : View.GONE);
      pvMonth.setVisibility(!isMinuteSecondMode ? View.VISIBLE : View.GONE);
      pvYear.setVisibility(!isMinuteSecondMode ? View.VISIBLE : View.GONE);
    }

    if (pvDay != null && this.isYearMonthMode) {
      pvDay.setVisibility(!isYearMonthMode ? View.VISIBLE : View.GONE);
      pvHour.setVisibility(!isYearMonthMode ? View.VISIBLE : View.GONE);
      pvMinute.setVisibility(!isYearMonthMode ? View.VISIBLE : View.GONE);
    }

    if (pvDay != null && this.isYearMonthDayMode) {
      pvHour.setVisibility(!isYearMonthDayMode ? View.VISIBLE : View.GONE);
      pvMinute.setVisibility(!isYearMonthDayMode ? View.VISIBLE : View.GONE);
    }

    if (pvDay != null && this.isHourMinuteMode) {
      pvDay.setVisibility(!isHourMinuteMode ? View.VISIBLE : View.GONE);
      pvMonth.setVisibility(!isHourMinuteMode ? View.VISIBLE : View.GONE);
      pvYear.setVisibility(!isHourMinuteMode ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * show(String) calls this on every successful build pass.
   */
  private void addListener() {
    pvYear.addChangingListener(this);
    pvMonth.addChangingListener(this);
    pvDay.addChangingListener(this);
    pvHour.addChangingListener(this);
    pvMinute.addChangingListener(this);
  }

  /**
   * With February selected and a day past 28, the day is reset to 1 before the year changes, so a
   * 29th cannot roll the calendar into March in a non-leap year. The day list is then rebuilt for
   * the new month length.
   */
  private void yearChage(WheelView wheel, int oldValue, int newValue) {
    if (selectedCalender.get(Calendar.MONTH) == 1) {
      if (selectedCalender.get(Calendar.DAY_OF_MONTH) > 28) {
        selectedCalender.set(Calendar.DAY_OF_MONTH, 1);
        pvDay.setCurrentItem(0);
      }
    }
    selectedCalender.set(Calendar.YEAR, newValue + MIN_YEAR);
    dayChange();
  }

  /**
   * A throwaway calendar set to day 1 of the target month gives that month's length without
   * disturbing the selection. For example, day 31 with newValue 3 (April) gives 30, so the day
   * resets to 1 before MONTH is set; setting the month first would roll the lenient calendar into
   * the next month.
   */
  private void monthChange(WheelView wheel, int oldValue, int newValue) {
    Calendar temp = Calendar.getInstance();
    temp.set(Calendar.DAY_OF_MONTH, 1);
    int year = selectedCalender.get(Calendar.YEAR);
    temp.set(Calendar.YEAR, year);
    temp.set(Calendar.MONTH, (newValue));
    int monthOfMaxDay = temp.getActualMaximum(Calendar.DAY_OF_MONTH);
    int selecDay = selectedCalender.get(Calendar.DAY_OF_MONTH);
    if (selecDay > monthOfMaxDay) {
      selectedCalender.set(Calendar.DAY_OF_MONTH, 1);
      pvDay.setCurrentItem(0);
    }
    selectedCalender.set(Calendar.MONTH, newValue);
    pvMonth.setCurrentItem(newValue);
    dayChange();
  }

  /**
   * Refills the day labels from 01 up to the selected month's length, for example 29 entries for a
   * leap-year February, and hands them to the adapter.
   */
  private void dayChange() {
    day.clear();

    int actualMaximum = selectedCalender.getActualMaximum(Calendar.DATE);
    for (int i = MIN_DAY; i <= actualMaximum; i++) {
      day.add(formatTimeUnit(i) + dayUnit);
    }
    adapterDay.setItems(day);
  }

  /**
   * The full build runs only when the time parses strictly and the start bound comes before the
   * end; an unparsable time disables the picker for later calls.
   */
  public void show(String time) {
    if (!canAccess) return;
    if (!isValidDate(time, TIME_FORMAT)) {
      canAccess = false;
    } else if (startCalendar.getTime().getTime() < endCalendar.getTime().getTime()) {
      canAccess = true;
      initParameter();
      initTimer();
      loadComponent();
      addListener();
      setSelectedTime(time);
    }
  }

  /**
   * Before the view exists, the time is kept for onCreateView; after that, it goes straight
   * through show(String).
   */
  public void setSelect(String time) {
    if (pvYear == null) {
      defaultTime = time;
    } else {
      show(time);
    }
  }

  //  选择时间
  public void setSelectedTime(String date) {
    // A string missing the space, dash or colon parts throws here, because the parts are indexed
    // directly.
    if (!canAccess) return;
    String[] dateAnDTime = date.split(" ");
    String[] d = dateAnDTime[0].split("-");

    selectedCalender.set(Calendar.YEAR, Integer.parseInt(d[0]));
    month.clear();
    int currentYear = selectedCalender.get(Calendar.YEAR);

    // For example, year 1950 gives index 50; an index outside the wheel's items falls back to 0.
    int yearIndex = currentYear - MIN_YEAR;
    if (yearIndex < 0 || yearIndex >= pvYear.getViewAdapter().getItemsCount()) {
      yearIndex = 0;
    }
    pvYear.setCurrentItem(yearIndex < 0 ? 0 : yearIndex);

    // In the first or last bound year the month labels narrow to the bound months; in any other
    // year all 12 are listed.
    if (currentYear == startYear) {
      for (int i = startMonth; i <= MAX_MONTH; i++) {
        month.add(formatTimeUnit(i) + monthUnit);
      }
    } else if (currentYear == endYear) {
      for (int i = MIN_MONTH; i <= endMonth; i++) {
        month.add(formatTimeUnit(i) + monthUnit);
      }
    } else {
      for (int i = MIN_MONTH; i <= MAX_MONTH; i++) {
        month.add(formatTimeUnit(i) + monthUnit);
      }
    }

    // The day is set to 1 before the month, so a previous day such as 31 cannot push the month
    // forward when the new month is shorter.
    selectedCalender.set(Calendar.DAY_OF_MONTH, 1);
    selectedCalender.set(Calendar.MONTH, Integer.parseInt(d[1]) - 1);
    day.clear();
    int currentMonth = selectedCalender.get(Calendar.MONTH) + 1;

    int monthIndex = currentMonth - 1;
    if (monthIndex < 0 || monthIndex >= pvMonth.getViewAdapter().getItemsCount()) {
      monthIndex = 0;
    }
    pvMonth.setCurrentItem(monthIndex);

    // Day labels narrow to the bound days only in the bound year-and-month pairs; otherwise they
    // run to the month's actual length.
    if (currentYear == startYear && currentMonth == startMonth) {
      for (int i = startDay; i <= selectedCalender.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
        day.add(formatTimeUnit(i) + dayUnit);
      }
    } else if (currentYear == endYear && currentMonth == endMonth) {
      for (int i = MIN_DAY; i <= endDay; i++) {
        day.add(formatTimeUnit(i) + dayUnit);
      }
    } else {
      for (int i = MIN_DAY; i <= selectedCalender.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
        day.add(formatTimeUnit(i) + dayUnit);
      }
    }

    // The day is applied only once the day list matches the target month; the wheel falls back to
    // index 0 if the day's index exceeds the list.
    selectedCalender.set(Calendar.DAY_OF_MONTH, Integer.parseInt(d[2]));

    int dayIndex = selectedCalender.get(Calendar.DAY_OF_MONTH) - 1;
    if (dayIndex < 0 || dayIndex >= pvDay.getViewAdapter().getItemsCount()) {
      dayIndex = 0;
    }
    pvDay.setCurrentItem(dayIndex);

    String[] h = dateAnDTime[1].split(":");

    selectedCalender.set(Calendar.HOUR_OF_DAY, Integer.parseInt(h[0]));
    selectedCalender.set(Calendar.MINUTE, Integer.parseInt(h[1]));

    int hourIndex = selectedCalender.get(Calendar.HOUR_OF_DAY);
    if (hourIndex < 0 || hourIndex >= pvHour.getViewAdapter().getItemsCount()) {
      hourIndex = 0;
    }
    pvHour.setCurrentItem(hourIndex);

    // In quarters mode the index rounds down to a quarter: minute 40 gives 40 / 15 = 2, the 30
    // entry.
    int currentMinute = selectedCalender.get(Calendar.MINUTE);
    int seletedMinuteIndex;
    if (quartersMode) {
      seletedMinuteIndex = currentMinute / 15;
    } else {
      seletedMinuteIndex = currentMinute;
    }
    if (seletedMinuteIndex < 0 || seletedMinuteIndex >= pvMinute.getViewAdapter().getItemsCount()) {
      seletedMinuteIndex = 0;
    }
    pvMinute.setCurrentItem(seletedMinuteIndex);
  }

  /**
   * With the bounds set in setCustomDatePicker, startYear 1900 and endYear 2099 differ, so
   * spanYear is true and initTimer takes its year branch.
   */
  private void initParameter() {
    startYear = startCalendar.get(Calendar.YEAR);
    startMonth = startCalendar.get(Calendar.MONTH) + 1;
    startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
    endYear = endCalendar.get(Calendar.YEAR);
    endMonth = endCalendar.get(Calendar.MONTH) + 1;
    endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
    spanYear = (startYear != endYear);
    spanMon = !spanYear && (startMonth != endMonth);
    spanDay = !spanMon && (startDay != endDay);
  }

  /**
   * In the year-span branch there are 200 year labels (1900 through 2099), and the month and day
   * lists start from the first bound month; setSelectedTime later rebuilds month and day for the
   * chosen year.
   */
  private void initTimer() {
    initArrayList();
    if (spanYear) {
      for (int i = startYear; i <= endYear; i++) {
        year.add(String.valueOf(i) + yearUnit);
      }

      for (int i = startMonth; i <= MAX_MONTH; i++) {
        month.add(formatTimeUnit(i) + monthUnit);
      }

      for (int i = startDay; i <= startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
        day.add(formatTimeUnit(i) + dayUnit);
      }
    } else if (spanMon) {
      year.add(String.valueOf(startYear) + yearUnit);
      for (int i = startMonth; i <= endMonth; i++) {
        month.add(formatTimeUnit(i) + monthUnit);
      }
      for (int i = startDay; i <= startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
        day.add(formatTimeUnit(i) + dayUnit);
      }
    } else if (spanDay) {
      year.add(String.valueOf(startYear) + yearUnit);
      month.add(formatTimeUnit(startMonth) + monthUnit);
      for (int i = startDay; i <= endDay; i++) {
        day.add(formatTimeUnit(i) + dayUnit);
      }
    }

    for (int i = 0; i < 24; i++) {
      hour.add(formatTimeUnit(i) + hourUnit);
    }

    if (quartersMode) {
      for (int i = 0; i < 4; i++) {
        minute.add(formatTimeUnit(i * 15) + minuteUnit);
      }
    } else {
      for (int i = 0; i < 60; i++) {
        minute.add(formatTimeUnit(i) + minuteUnit);
      }
    }
  }

  /**
   * Empties all five lists before each rebuild, so repeated builds do not append duplicate
   * entries.
   */
  private void initArrayList() {
    if (year == null) {
      year = new ArrayList<>();
    }
    if (month == null) {
      month = new ArrayList<>();
    }
    if (day == null) {
      day = new ArrayList<>();
    }
    if (hour == null) {
      hour = new ArrayList<>();
    }
    if (minute == null) {
      minute = new ArrayList<>();
    }
    year.clear();
    month.clear();
    day.clear();
    hour.clear();
    minute.clear();
  }

  /**
   * The row count is applied after the adapters are bound, falling back to 7 when visibleItems is
   * not positive.
   */
  private void loadComponent() {
    initData();

    pvYear.setVisibleItems(visibleItems > 0 ? visibleItems : WHEEL_VIEW_VISIBLE_ITEMS);
    pvMonth.setVisibleItems(visibleItems > 0 ? visibleItems : WHEEL_VIEW_VISIBLE_ITEMS);
    pvDay.setVisibleItems(visibleItems > 0 ? visibleItems : WHEEL_VIEW_VISIBLE_ITEMS);
    pvHour.setVisibleItems(visibleItems > 0 ? visibleItems : WHEEL_VIEW_VISIBLE_ITEMS);
    pvMinute.setVisibleItems(visibleItems > 0 ? visibleItems : WHEEL_VIEW_VISIBLE_ITEMS);
  }

  public void setIsLoop(boolean isLoop) {
    if (!canAccess) return;
  }

  /**
   * Pads to two digits: 5 gives "05" and 15 stays "15". Year labels do not pass through here.
   */
  private String formatTimeUnit(int unit) {
    return unit < 10 ? "0" + String.valueOf(unit) : String.valueOf(unit);
  }

  /**
   * Strict parsing rejects out-of-range fields such as month 13 instead of rolling them over; any
   * exception yields false.
   */
  private boolean isValidDate(String str, String parttern) {
    Locale locale = Locale.getDefault();
    SimpleDateFormat sdf = new SimpleDateFormat(parttern, locale);
    try {
      sdf.setLenient(false);
      sdf.parse(str);
      return true;
    } catch (Exception e) {
      return false;
    }
  }
}
