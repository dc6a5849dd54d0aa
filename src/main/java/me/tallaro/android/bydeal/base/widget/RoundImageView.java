/*
 * Each time the image is drawn, it builds a rounded rectangle the size of the whole view and clips
 * the canvas to it around the parent's onDraw, so the drawable gets round corners. The background
 * is drawn before onDraw and is not clipped.
 */
package me.tallaro.android.bydeal.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import me.tallaro.android.bydeal.R;

/**
 * An ImageView with rounded corners (attribute radius, 6dp when not given).
 */
public class RoundImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // The radius attribute in px; without it 6dp, e.g. 12px at density 2.
        radius = a.getDimension(R.styleable.RoundImageView_radius, 6 * getResources().getDisplayMetrics().density);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The whole view, padding included, is the rounded area.
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Saving and restoring keeps the clip from reaching what is drawn after onDraw.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
