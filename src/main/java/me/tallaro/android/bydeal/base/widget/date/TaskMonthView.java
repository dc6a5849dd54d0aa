/*
 * Draws a month grid from year, month and the current time, and reads touches through a
 * GestureDetector: a tap is mapped back to a cell and then to a day in pickAt, and a fling goes to
 * turn, which changes the shown month and tells the scroll listener. Measuring, drawing and
 * picking all work out the cell layout again from year and month through firstWeekday and rows, so
 * the requestLayout in setDate lets the height follow the number of week rows. Days are compared
 * as "yyyy-M-d" strings for marks, today and the selection, and as yyyymmdd numbers for the range.
 */
package me.tallaro.android.bydeal.base.widget.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * One month as a grid of days, weeks starting on Sunday. Marked days (DatePickerController) get
 * the DPDecor's drawing under their number; today's number can stand out; days outside the
 * start-end range are grey and cannot be picked. In SINGLE mode a tap picks a day. When scrolling
 * is on, a fling left or up shows the next month and a fling right or down the previous one,
 * within the range, and the scroll listener hears the new year and month.
 */
public class TaskMonthView extends View {

    public interface OnDateScrollChangeListener {
        void scrollLeft(int year, int month);

        void scrollRight(int year, int month);

        void scrollTop(int year, int month);

        void scrollBottom(int year, int month);
    }

    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_DISABLED = 0xFFCCCCCC;
    private static final int COLOR_TODAY = 0xFFF04343;
    private static final int COLOR_SELECTED = 0xFFE99400;
    private static final int COLOR_FESTIVAL = 0xFF999999;

    /**
     * Keyed by "M-d", with no year and no leading zeros, matching the key built in onDraw.
     */
    private static final Map<String, String> FESTIVALS = new HashMap<>();

    static {
        FESTIVALS.put("1-1", "元旦");
        FESTIVALS.put("2-14", "情人节");
        FESTIVALS.put("3-8", "妇女节");
        FESTIVALS.put("3-12", "植树节");
        FESTIVALS.put("5-1", "劳动节");
        FESTIVALS.put("5-4", "青年节");
        FESTIVALS.put("6-1", "儿童节");
        FESTIVALS.put("7-1", "建党节");
        FESTIVALS.put("8-1", "建军节");
        FESTIVALS.put("9-10", "教师节");
        FESTIVALS.put("10-1", "国庆节");
        FESTIVALS.put("12-25", "圣诞节");
    }

    private int year;
    private int month;
    /**
     * Null until setMode is called; until then pickAt ignores taps.
     */
    private DPMode mode;
    private boolean festivalDisplay = true;
    private boolean todayDisplay = true;
    private boolean scrollEnabled = true;
    /** Range ends as yyyymmdd; 0 means open. */
    private int start;
    private int end;
    /**
     * Also holds the year and month, so after turning the ring shows only in its own month.
     */
    private String selectedDate;
    private DPDecor decor;
    private DatePicker.OnDatePickedListener onDatePickedListener;
    private OnDateScrollChangeListener onDateScrollChangeListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint decorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect cell = new Rect();
    private final GestureDetector gestureDetector;

    public TaskMonthView(Context context) {
        this(context, null);
    }

    public TaskMonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        // Calendar counts months from 0; this view counts them from 1.
        month = now.get(Calendar.MONTH) + 1;
        textPaint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here claims the gesture; without it the later events would not
                // arrive, and taps and flings would not be seen.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                pickAt(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!scrollEnabled) {
                    return false;
                }
                // The stronger axis wins. A fling to the left or upward (negative velocity) shows
                // the next month, and one to the right or downward shows the previous month; the
                // second argument picks which listener method turn calls.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    turn(velocityX < 0 ? 1 : -1, velocityX < 0 ? 0 : 1);
                } else {
                    turn(velocityY < 0 ? 1 : -1, velocityY < 0 ? 2 : 3);
                }
                return true;
            }
        });
    }

    private static String format(int year, int month, int day) {
        return year + "-" + month + "-" + day;
    }

    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        requestLayout();
        invalidate();
    }

    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    public void setFestivalDisplay(boolean display) {
        festivalDisplay = display;
        invalidate();
    }

    public void setTodayDisplay(boolean display) {
        todayDisplay = display;
        invalidate();
    }

    public void setIsScroll(boolean scroll) {
        scrollEnabled = scroll;
    }

    public void setStartTime(int year, int month, int day) {
        // Packing as yyyymmdd keeps numeric order: month 3 day 5 adds 305, so any day of month 3
        // ranks below any day of month 4 in the same year.
        start = year * 10000 + month * 100 + day;
        invalidate();
    }

    public void setEndTime(int year, int month, int day) {
        end = year * 10000 + month * 100 + day;
        invalidate();
    }

    public void setDPDecor(DPDecor decor) {
        this.decor = decor;
        invalidate();
    }

    public void setOnDatePickedListener(DatePicker.OnDatePickedListener listener) {
        onDatePickedListener = listener;
    }

    public void setOnDateScrollChangeListener(OnDateScrollChangeListener listener) {
        onDateScrollChangeListener = listener;
    }

    private boolean inRange(int y, int m, int d) {
        int value = y * 10000 + m * 100 + d;
        // A zero end leaves that side open; both ends are inclusive.
        return (start == 0 || value >= start) && (end == 0 || value <= end);
    }

    /** Turns by one month (+1 next, -1 previous) unless that leaves the range. */
    private void turn(int step, int direction) {
        int y = year;
        int m = month + step;
        // Wraps across years: month 12 plus 1 gives month 1 of the next year.
        if (m > 12) {
            m = 1;
            y++;
        } else if (m < 1) {
            m = 12;
            y--;
        }
        // The range is compared at month level. start / 100 drops the day, so turning into the
        // start's month is allowed even if its first days lie before the start and are drawn grey.
        int monthValue = y * 100 + m;
        if ((start != 0 && monthValue < start / 100) || (end != 0 && monthValue > end / 100)) {
            return;
        }
        // setDate also measures again, since the new month may need a different number of rows.
        setDate(y, m);
        if (onDateScrollChangeListener != null) {
            switch (direction) {
                case 0:
                    onDateScrollChangeListener.scrollLeft(y, m);
                    break;
                case 1:
                    onDateScrollChangeListener.scrollRight(y, m);
                    break;
                case 2:
                    onDateScrollChangeListener.scrollTop(y, m);
                    break;
                default:
                    onDateScrollChangeListener.scrollBottom(y, m);
                    break;
            }
        }
    }

    private int firstWeekday() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // DAY_OF_WEEK counts Sunday as 1, so this gives 0 for Sunday up to 6 for Saturday, which
        // is the number of blank cells before day 1.
        return c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private int rows() {
        // Rounds up to whole weeks: 31 days starting on a Saturday give (6 + 31 + 6) / 7 = 6 rows,
        // and 28 days starting on a Sunday give 4.
        return (firstWeekday() + daysInMonth() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width given, each column is 44 dp wide.
            width = (int) (7 * 44 * getResources().getDisplayMetrics().density);
        }
        // Each row is 0.8 of a column's width: 700 px wide with 5 rows gives 100 * 0.8 * 5 = 400
        // px, unless the parent's spec limits it.
        int height = (int) (rows() * (width / 7f) * 0.8f);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private void cellRect(int index, Rect out) {
        float w = getWidth() / 7f;
        float h = getHeight() / (float) rows();
        int col = index % 7;
        int row = index / 7;
        // The cell index counts left to right, then top to bottom; index 9 is column 2 of row 1.
        out.set((int) (col * w), (int) (row * h), (int) ((col + 1) * w), (int) ((row + 1) * h));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Calendar now = Calendar.getInstance();
        String today = format(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        int offset = firstWeekday();
        int days = daysInMonth();
        float textSize = Math.min(getWidth() / 7f, getHeight() / (float) rows()) * 0.38f;
        for (int day = 1; day <= days; day++) {
            cellRect(offset + day - 1, cell);
            String date = format(year, month, day);
            if (decor != null && DatePickerController.getInstance().isMarked(date)) {
                // The paint is reset for each marked day, so settings a decor leaves on it do not
                // carry over to the next day.
                decorPaint.reset();
                decorPaint.setAntiAlias(true);
                decor.drawDecorBackground(canvas, cell, decorPaint, date);
                decor.draw(canvas, cell, decorPaint, date);
            }
            if (date.equals(selectedDate)) {
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(Math.max(1, textSize / 10));
                textPaint.setColor(COLOR_SELECTED);
                canvas.drawCircle(cell.centerX(), cell.centerY(), cell.width() / 3.2f, textPaint);
                // The style goes back to FILL; otherwise the day numbers below would be drawn as
                // outlines.
                textPaint.setStyle(Paint.Style.FILL);
            }
            boolean isToday = todayDisplay && date.equals(today);
            textPaint.setTypeface(isToday ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Out-of-range grey wins over today's colour, but today still gets the bold face.
            textPaint.setColor(!inRange(year, month, day) ? COLOR_DISABLED : isToday ? COLOR_TODAY : COLOR_TEXT);
            textPaint.setTextSize(textSize);
            String festival = festivalDisplay ? FESTIVALS.get(month + "-" + day) : null;
            // Shifts by half of ascent plus descent so that the middle of the text sits on the
            // cell's centre.
            float baseline = cell.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
            if (festival != null) {
                // With a festival label, the number moves up and the label sits 0.9 text sizes
                // below it, at 0.6 of the size.
                baseline -= textSize * 0.35f;
            }
            canvas.drawText(String.valueOf(day), cell.centerX(), baseline, textPaint);
            if (festival != null) {
                textPaint.setTypeface(Typeface.DEFAULT);
                textPaint.setColor(COLOR_FESTIVAL);
                textPaint.setTextSize(textSize * 0.6f);
                canvas.drawText(festival, cell.centerX(), baseline + textSize * 0.9f, textPaint);
            }
        }
    }

    private void pickAt(float x, float y) {
        if (mode != DPMode.SINGLE || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int col = (int) (x / (getWidth() / 7f));
        int row = (int) (y / (getHeight() / (float) rows()));
        // Cell index minus the blank cells, plus one: with 3 blanks, row 0 column 3 is day 1,
        // while column 2 gives 0, which is rejected below.
        int day = row * 7 + col - firstWeekday() + 1;
        // This also rejects taps past the right edge, in blank cells and on days outside the
        // range.
        if (col < 0 || col > 6 || day < 1 || day > daysInMonth() || !inRange(year, month, day)) {
            return;
        }
        selectedDate = format(year, month, day);
        invalidate();
        if (onDatePickedListener != null) {
            onDatePickedListener.onDatePicked(selectedDate);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null && scrollEnabled) {
            // Stops a parent such as a scroll view from taking the gesture, so that vertical
            // flings reach the detector; this happens only while scrolling is on.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
