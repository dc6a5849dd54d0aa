/*
 * Asks for room for five 18dp stars with 6dp gaps, but draws them at whatever size the given space
 * allows, using starSize. onDraw builds each star's path in turn at its slot, draws it grey, then
 * draws it again in amber clipped to the part the mark fills. Touch turns the finger's x position
 * into a slot number and passes it to setStarMark, so every mark stays within 0 to 5.
 */
package me.tallaro.android.bydeal.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars showing a mark from 0 to 5, filled up to the mark (a fraction fills part of a star).
 * With an OnStarChangeListener set, touching or sliding over the stars sets a whole-star mark of
 * at least 1 and reports it; without one the bar only shows.
 */
public class StarBar extends View {

    /**
     * Reports the new mark, always a whole number from 1 to 5.
     */
    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    private static final int STAR_COUNT = 5;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * Both are in px, fixed when the view is made.
     */
    private final float defaultStarSize;
    private final float spacing;
    private float starMark;
    private OnStarChangeListener onStarChangeListener;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        defaultStarSize = 18 * density;
        spacing = 6 * density;
        fillPaint.setColor(Color.rgb(0xFF, 0xB4, 0x00));
        emptyPaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
    }

    public void setStarMark(float mark) {
        // Clamps to 0–5, e.g. 7 becomes 5 and −1 becomes 0.
        starMark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        onStarChangeListener = listener;
    }

    private float starSize() {
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The star size is the smaller of the content height and a fifth of the width after four
        // gaps, e.g. width 200 with gaps of 12 gives (200 − 48) / 5 = 30.4; the floor of 1 keeps a
        // view with no size from getting zero or negative stars.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - spacing * (STAR_COUNT - 1)) / STAR_COUNT;
        return Math.max(1, Math.min(byHeight, byWidth));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2: 36×5 + 12×4 = 228px wide plus padding; resolveSize keeps an exact size and
        // caps this one at an AT_MOST limit.
        int w = (int) (defaultStarSize * STAR_COUNT + spacing * (STAR_COUNT - 1)) + getPaddingLeft() + getPaddingRight();
        int h = (int) defaultStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        // Centres the row of stars vertically in the content area.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            // Stars start at the left padding; spare width is left on the right.
            float left = getPaddingLeft() + i * (size + spacing);
            buildStar(left, top, size);
            canvas.drawPath(star, emptyPaint);
            // How much of star i is filled: a mark of 3.4 fills stars 0–2, gives star 3 0.4 and
            // leaves star 4 empty.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                int save = canvas.save();
                // Only the left fraction of the star is repainted in the fill colour.
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(star, fillPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        star.reset();
        float cx = left + size / 2;
        // Moves the centre down by 5% of the size, because the lower tips reach only about 0.81 of
        // the radius below the centre; the star then spans from 0.05 to about 0.95 of the box.
        float cy = top + size / 2 + size * 0.05f;
        float outer = size / 2;
        float inner = outer * 0.4f;
        // Ten points starting straight up, 36° apart, alternating outer tips and inner corners at
        // 0.4 of the radius; y is subtracted because screen y grows downward.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy - (float) (r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener or when disabled, the bar is display-only and touches go to View's
        // default handling.
        if (onStarChangeListener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
                // Keeps a scrolling parent from taking a slide across the stars.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            float size = starSize();
            // Slot number by rounding up: with size 30 and spacing 12 each slot is 42px, so x = 50
            // gives 1.19, which becomes 2; a point in a gap counts toward the next star, and x at
            // or left of the padding is clamped to 1.
            int mark = (int) Math.ceil((event.getX() - getPaddingLeft()) / (size + spacing));
            mark = Math.max(1, Math.min(STAR_COUNT, mark));
            // Reports only when the mark changes; a fractional mark set in code never equals a
            // whole one, so the first touch always reports.
            if (mark != starMark) {
                setStarMark(mark);
                onStarChangeListener.onStarChange(mark);
            }
            return true;
        }
        // A cancel is taken as handled; any other action is left unhandled.
        return action == MotionEvent.ACTION_CANCEL;
    }
}
