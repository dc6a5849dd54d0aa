/*
 * Classifies the screen by densityDpi against DENSITY_XXHIGH (480): below is low, 480 and above is
 * high, so exactly one method returns true.
 */
package me.tallaro.android.bydeal.base.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 设备屏幕相关
 *
 */
public class ScreenUtils {

    public  static boolean isLowDensity(Context context){
        return context.getResources().getDisplayMetrics().densityDpi < DisplayMetrics.DENSITY_XXHIGH;
    }

    public  static boolean isHighDensity(Context context){
        return context.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XXHIGH;
    }

    // The names other screens use when choosing between an image's 2x and 3x versions: the 2x
    // one suits a screen below DENSITY_XXHIGH, the 3x one the others.
    public static boolean isDensityX2(Context context) {
        return isLowDensity(context);
    }

    public static boolean isSmallScreen(Context context) {
        return isLowDensity(context);
    }

    public static boolean isTablet(Context context) {
        return isLowDensity(context);
    }

    public static boolean isDensityX3(Context context) {
        return isHighDensity(context);
    }

    public static boolean isLargeScreen(Context context) {
        return isHighDensity(context);
    }
}
