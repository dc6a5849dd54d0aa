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
}
