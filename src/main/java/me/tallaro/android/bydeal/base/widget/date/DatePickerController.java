package me.tallaro.android.bydeal.base.widget.date;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The marked days ("yyyy-M-d") that the month views decorate, shared by all of them.
 */
public final class DatePickerController {

    private static final DatePickerController INSTANCE = new DatePickerController();

    private final Set<String> markedDates = new HashSet<>();

    private DatePickerController() {
    }

    public static DatePickerController getInstance() {
        return INSTANCE;
    }

    /** Back to no marked days. */
    public synchronized void reset() {
        markedDates.clear();
    }

    public synchronized void clearDates() {
        markedDates.clear();
    }

    public synchronized void addDates(Collection<String> dates) {
        if (dates != null) {
            markedDates.addAll(dates);
        }
    }

    /** The marked days become exactly these. */
    public synchronized void setMarkedDates(Collection<String> dates) {
        markedDates.clear();
        addDates(dates);
    }

    public synchronized boolean isMarked(String date) {
        return markedDates.contains(date);
    }
}
