package me.tallaro.base.autolayout.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Turns sizes given in design pixels (the app's screens are drawn for a 750 x 1334 pixel screen)
 * into this device's pixels, so that a size keeps its share of the screen. The names the code
 * uses (scale, scaleSize, dp, px, toPx, getPercentSize, getScaledSize, dpToPx) all scale by the
 * screen's width; scaleHeight and height scale by its height. A non-zero size never becomes 0.
 */
public final class AutoLayoutUtils {

    public static final int DESIGN_WIDTH = 750;
    public static final int DESIGN_HEIGHT = 1334;

    private AutoLayoutUtils() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    private static int scaleBy(int designPx, int screen, int design) {
        if (designPx == 0) {
            return 0;
        }
        int px = Math.round((float) designPx * screen / design);
        if (px == 0) {
            px = designPx > 0 ? 1 : -1;
        }
        return px;
    }

    public static int scaleWidth(int designPx) {
        DisplayMetrics dm = metrics();
        return scaleBy(designPx, Math.min(dm.widthPixels, dm.heightPixels), DESIGN_WIDTH);
    }

    public static int scaleHeight(int designPx) {
        DisplayMetrics dm = metrics();
        return scaleBy(designPx, Math.max(dm.widthPixels, dm.heightPixels), DESIGN_HEIGHT);
    }

    public static int scale(int designPx) {
        return scaleWidth(designPx);
    }

    public static int scaleSize(int designPx) {
        return scaleWidth(designPx);
    }

    public static int dp(int designPx) {
        return scaleWidth(designPx);
    }

    public static int dpToPx(int designPx) {
        return scaleWidth(designPx);
    }

    public static int px(int designPx) {
        return scaleWidth(designPx);
    }

    public static int toPx(int designPx) {
        return scaleWidth(designPx);
    }

    public static int getPercentSize(int designPx) {
        return scaleWidth(designPx);
    }

    public static int getPercentWidthSize(int designPx) {
        return scaleWidth(designPx);
    }

    public static int getScaledSize(int designPx) {
        return scaleWidth(designPx);
    }

    public static int height(int designPx) {
        return scaleHeight(designPx);
    }

    /** The device size of an item decoration (gap) given in design pixels. */
    public static int createItemDecoration(int designPx) {
        return scaleWidth(designPx);
    }

    /** Sets the text size from design pixels. */
    public static void setTextSize(TextView textView, int designPx) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(designPx));
    }
}
