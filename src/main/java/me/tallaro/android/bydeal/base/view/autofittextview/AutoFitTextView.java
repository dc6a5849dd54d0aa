/*
 * Keeps the single-line text within the view's width by shrinking the size down from a remembered
 * maximum. Changes to the requested size, changes to the width and changes to the text all call
 * refit. refit tries sizes on a copy of the view's paint and applies only a size that differs from
 * the current one. It writes through the parent class, so the shrunk size never replaces the
 * maximum.
 */
package me.tallaro.android.bydeal.base.view.autofittextview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A one-line TextView that shrinks its text, down to 8sp, until it fits its width.
 */
public class AutoFitTextView extends AppCompatTextView {

    /**
     * The size last asked for through setTextSize (or the starting size), in px; every refit
     * starts from it, so text grows back when it gets shorter or the view wider.
     */
    private float maxTextSize;
    /**
     * 8sp in px, e.g. 21px at density 2.625; the shrink loop stops at or just under it.
     */
    private final float minTextSize;
    private final TextPaint measurePaint = new TextPaint();

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // getTextSize reports px, so the maximum is in px whatever unit was passed.
        maxTextSize = getTextSize();
        refit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The text is on one line, so only a width change can alter the fit.
        if (w != oldw) {
            refit(w);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit(getWidth());
    }

    private void refit(int width) {
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Before layout the width is 0 and nothing happens; the later onSizeChanged refits.
        if (available <= 0 || maxTextSize <= 0) {
            return;
        }
        String text = getText().toString();
        measurePaint.set(getPaint());
        float size = maxTextSize;
        measurePaint.setTextSize(size);
        // Steps 1px at a time: with max 48 and min 21, text too wide at 48 tries 47, 46, … until
        // it fits or reaches the floor.
        while (size > minTextSize && measurePaint.measureText(text) > available) {
            size -= 1;
            measurePaint.setTextSize(size);
        }
        if (size != getTextSize()) {
            // Calls the parent's method so the override does not store the shrunk size as the
            // maximum and refit again.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
