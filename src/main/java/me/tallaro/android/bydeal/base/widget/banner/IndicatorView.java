/*
 * Measures its width from the number of dots, their radius and the gap between them, and in onDraw
 * centres that row in whatever width it gets, painting the dot at currentIndex in the selected
 * colour.
 */
package me.tallaro.android.bydeal.base.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

/**
 * A row of dots, one per page, the current one in the selected colour.
 */
public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int radius = AutoLayoutUtils.scaleSize(8);
    /**
     * -1 means no gap has been set; gap() then uses one diameter.
     */
    private int space = -1;
    private int circleColor = 0x80FFFFFF;
    private int selectedColor = Color.WHITE;
    private int size;
    private int currentIndex;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The dots' radius in design pixels. */
    public void setRadius(int radius) {
        this.radius = AutoLayoutUtils.scaleSize(radius);
        requestLayout();
        invalidate();
    }

    /** The gap between two dots in pixels; by default one dot's diameter. */
    public void setSpace(int space) {
        this.space = space;
        requestLayout();
        invalidate();
    }

    public void setCircleColor(int color) {
        circleColor = color;
        invalidate();
    }

    public void setCircleSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setIndicatorSize(int size) {
        // A negative count is treated as zero.
        this.size = Math.max(0, size);
        requestLayout();
        invalidate();
    }

    public void setCurrentIndex(int index) {
        // The index is not checked against the count; an index outside 0 to size-1 leaves every
        // dot in the normal colour.
        currentIndex = index;
        invalidate();
    }

    private int gap() {
        return space >= 0 ? space : radius * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a radius of 10 px, no gap set and 3 dots: 3 * 20 + 2 * 20 = 100 px, plus padding.
        int w = size == 0 ? 0 : size * radius * 2 + (size - 1) * gap();
        w += getPaddingLeft() + getPaddingRight();
        // The height fits one diameter plus padding.
        int h = radius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (size == 0) {
            return;
        }
        int total = size * radius * 2 + (size - 1) * gap();
        // Drawing starts at the first dot's centre, half the unused width in from the left; for
        // 100 px of dots in a 300 px view that is 100 + 10 = 110.
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < size; i++) {
            paint.setColor(i == currentIndex ? selectedColor : circleColor);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap();
        }
    }
}
