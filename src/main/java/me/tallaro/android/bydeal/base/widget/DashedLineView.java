/*
 * Draws one dashed line through the middle of the view, either across its width or down its
 * height. Dash size, gap, thickness, color and direction are read once from XML attributes into a
 * single Paint, so later changes to the fields do not change the drawing.
 */
package me.tallaro.android.bydeal.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import me.tallaro.android.bydeal.base.R;

/**
 * DashedLineView
 * Purpose: 虚线
 */
public class DashedLineView extends View {
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    private Paint mPaint;

    int dashGap;
    int dashLength;
    int dashThickness;
    int color;
    private int orientation;

    public DashedLineView(Context context) {
        this(context, null);
    }

    public DashedLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashedLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Renders this view in software so that the dash path effect is drawn by the software
        // canvas.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DashedLineView, 0, 0);
        try {
            // The fallbacks are raw pixels: 5px dashes, 5px gaps, 3px thickness, and opaque black.
            dashGap = a.getDimensionPixelSize(R.styleable.DashedLineView_dashGap, 5);
            dashLength = a.getDimensionPixelSize(R.styleable.DashedLineView_dashLength, 5);
            dashThickness = a.getDimensionPixelSize(R.styleable.DashedLineView_dashThickness, 3);
            color = a.getColor(R.styleable.DashedLineView_color, 0xFF000000);
            orientation = a.getInt(R.styleable.DashedLineView_orientation, ORIENTATION_HORIZONTAL);
        } finally {
            a.recycle();
        }

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dashThickness);
        // The dash pattern alternates dashLength drawn pixels with dashGap blank ones, starting at
        // phase 0.
        mPaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any orientation other than 0 draws vertically. A 20px-high horizontal view puts the line
        // at y=10, with the stroke spreading half its thickness to each side.
        if (orientation == ORIENTATION_HORIZONTAL) {
            float center = 0.5f * getHeight();
            canvas.drawLine(0, center, getWidth(), center, mPaint);
        } else {
            float center = 0.5f * getWidth();
            canvas.drawLine(center, 0, center, getHeight(), mPaint);
        }
    }
}
