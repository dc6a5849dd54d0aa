/*
 * Converts density-independent pixels to device pixels, using the application's display metrics
 * once LoadViewHelper.init has run.
 */
package me.tallaro.base.loadview;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Density-independent pixels to device pixels.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static float dpToPx(float dp) {
        Context context = ContextHolder.getContext();
        // Before init the held context is null, so the system's display metrics are used instead.
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    public static float dp2px(float dp) {
        return dpToPx(dp);
    }
}
