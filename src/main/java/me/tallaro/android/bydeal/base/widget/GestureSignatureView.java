/*
 * Finished strokes go into an off-screen bitmap the size of the view, while the stroke in progress
 * lives in path and is drawn on top of it in onDraw. On finger up or cancel the stroke is copied
 * into the bitmap and path is reset. onSizeChanged makes or remakes the bitmap, so nothing drawn
 * before the first layout is kept and save fails until then. touched records whether a stroke has
 * moved or ended since the view was made or cleared.
 */
package me.tallaro.android.bydeal.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A pad to sign on with a finger: strokes are drawn in black on white, clear() wipes them, and
 * save(path) writes what is drawn as a PNG of the pad's size.
 */
public class GestureSignatureView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * null until the view has a size; bitmapCanvas draws into it.
     */
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private float lastX;
    private float lastY;
    private boolean touched;

    public GestureSignatureView(Context context) {
        this(context, null);
    }

    public GestureSignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureSignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // 4dp in px, e.g. 12px at density 3.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height cannot make a bitmap, so the old one is left in place.
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap old = bitmap;
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        // White first, so the saved PNG has a white background rather than a transparent one.
        bitmapCanvas.drawColor(Color.WHITE);
        // The old drawing is copied at the top-left corner without scaling: when the view grows it
        // is kept, when it shrinks the part past the new edges is lost.
        if (old != null) {
            bitmapCanvas.drawBitmap(old, 0, 0, null);
            old.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the gesture in the middle of a stroke.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Smooths the stroke with the previous point as control and the midpoint as end,
                // e.g. last (10,10) and now (20,30) give a curve ending at (15,20).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                touched = true;
                break;
            case MotionEvent.ACTION_UP:
                // The midpoint smoothing leaves the last half-segment undrawn; this line closes it
                // to the lift point. A tap with no move still sets touched here.
                path.lineTo(x, y);
                touched = true;
                if (bitmapCanvas != null) {
                    bitmapCanvas.drawPath(path, paint);
                }
                path.reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke is kept as far as it got.
                if (bitmapCanvas != null) {
                    bitmapCanvas.drawPath(path, paint);
                }
                path.reset();
                break;
            default:
                // Other actions, such as extra fingers, are not handled and cause no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    /** Wipes the pad. */
    public void clear() {
        path.reset();
        touched = false;
        if (bitmapCanvas != null) {
            // Paints white over the strokes; the bitmap keeps its size.
            bitmapCanvas.drawColor(Color.WHITE);
        }
        invalidate();
    }

    /** Whether anything has been drawn since the pad was made or cleared. */
    public boolean getTouched() {
        return touched;
    }

    /** Writes the drawing as a PNG at path, making its folder when needed. */
    public void save(String path) throws IOException {
        // Before the first onSizeChanged there is nothing to write.
        if (bitmap == null) {
            throw new IOException("the signature pad has no size yet");
        }
        File file = new File(path);
        File dir = file.getParentFile();
        // getParentFile is null for a bare file name, and then no folder is made.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // An existing file at path is overwritten.
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality argument of 100 has no effect.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("cannot write " + file);
            }
        } finally {
            // Closed in finally so the file is released even when compress fails.
            out.close();
        }
    }
}
