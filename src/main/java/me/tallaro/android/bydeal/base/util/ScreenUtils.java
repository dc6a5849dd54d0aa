/*
 * Classifies the screen by densityDpi against DENSITY_XXHIGH (480): below is low, 480 and above is
 * high, so exactly one of isLowDensity and isHighDensity returns true.
 *
 * Reports screen and status-bar dimensions in pixels. getScreenSize starts from the display
 * metrics. It either subtracts the status bar, found by resource name, or replaces the metrics
 * with the physical size read through reflection. The other methods give plain metrics, or a
 * status-bar height read from the internal resource class.
 */
package me.tallaro.android.bydeal.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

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

    public static boolean isDensityX3(Context context) {
        return isHighDensity(context);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            // Looks up the platform dimen by name, so no internal class is needed; 0 is returned
            // when the name does not exist.
            int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                result = context.getResources().getDimensionPixelSize(resId);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 取得屏幕尺寸（宽度，高度）
     *
     * @param context
     * @param isReal 是否包含虚拟键尺寸，若为true则包含，false则是去除虚拟键及状态栏后的尺寸
     * @return 尺寸（宽度，高度）
     */
    public static int[] getScreenSize(Context context, boolean isReal) {
        int[] result = new int[] {0, 0};
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager the caller gets {0, 0} rather than an exception.
        if(wm == null) return result;

        Display display = wm.getDefaultDisplay();

        int w = 0;
        int h = 0;

        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        w = dm.widthPixels;
        h = dm.heightPixels;

        if (!isReal) {
            result[0] = w;
            // Metrics of 1080x1920 and a 63-pixel status bar give {1080, 1857}.
            result[1] = h - getStatusBarHeight(context);
            return result;
        }

        // 获取屏幕真实的分辨率
        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 ){
            try {
                Method mRawWidth = Display.class.getMethod("getRawWidth");
                w = (Integer)mRawWidth.invoke(display);
                Method mRawHeight = Display.class.getMethod("getRawHeight");
                h = (Integer)mRawHeight.invoke(display);
            }
            catch(Exception e){

            }
        }

        // From API 17, getRealSize fills a Point with the full display size, including system
        // decorations. Failures silently keep the metrics values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            try {
                Point pt=new Point();
                Method mGetRealSize = Display.class.getMethod("getRealSize", Point.class);
                mGetRealSize.invoke(display, pt);
                w = pt.x;
                h = pt.y;
            } catch(Exception e) {

            }
        }

        result[0] = w;
        result[1] = h;
        return result;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // The values follow the current orientation, so width and height swap on rotation.
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 通过反射机制获取状态栏高度
     */
    public static int getStatusBarHeightReflect(Context context) {
        // -1 marks failure, unlike the 0 from getStatusBarHeight. Reading the internal R$dimen
        // field is reflective and can be refused on newer platforms, which ends in the catch.
        int statusBarHeight = -1;
        //android.internal.R from Java Code
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            String height = clazz.getField("status_bar_height").get(object).toString();
            int resourceId = Integer.parseInt(height);
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
}
