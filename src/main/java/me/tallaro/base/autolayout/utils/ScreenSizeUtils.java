package me.tallaro.base.autolayout.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public final class ScreenSizeUtils {

    private ScreenSizeUtils() {
    }

    /**
     * The screen's {width, height} in pixels: with useDeviceSize the whole display (system bars
     * included), otherwise the part the app's windows get.
     */
    public static int[] getScreenSize(Context context, boolean useDeviceSize) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return new int[]{dm.widthPixels, dm.heightPixels};
        }
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        if (useDeviceSize) {
            display.getRealSize(size);
        } else {
            display.getSize(size);
        }
        return new int[]{size.x, size.y};
    }
}
