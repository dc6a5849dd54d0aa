package me.tallaro.android.bydeal.base.widget.date;

/**
 * Callbacks of the date pickers.
 */
public final class DatePicker {

    private DatePicker() {
    }

    /** Told the day picked, as "yyyy-M-d" (month 1 to 12, no leading zeros). */
    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }
}
