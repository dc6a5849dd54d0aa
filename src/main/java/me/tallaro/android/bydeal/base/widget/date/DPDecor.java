package me.tallaro.android.bydeal.base.widget.date;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Decoration of the marked days of a month view (DatePickerController). For each marked day the
 * view calls drawDecorBackground and then draw, with the day's cell and its date as "yyyy-M-d",
 * before it writes the day's number on top. Override either.
 */
public abstract class DPDecor {

    public void drawDecorBackground(Canvas canvas, Rect rect, Paint paint, String date) {
    }

    public void draw(Canvas canvas, Rect rect, Paint paint, String date) {
    }
}
