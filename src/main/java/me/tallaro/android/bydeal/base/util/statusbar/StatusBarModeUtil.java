/*
 * First tries the vendor switch chosen by the type code, both through reflection on hidden fields
 * and methods, and each reports false on any exception. Then, from Android 6, it ORs the
 * light-status-bar flag into the decor view's flags, keeping the flags already set. The result is
 * true when either step took effect. So from API 23 it is always true, while below it a type other
 * than 1 or 2, or a failed vendor call, gives false.
 */
package me.tallaro.android.bydeal.base.util.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Switches the status bar to dark icons and text, for a light status bar colour. The type says
 * whose switch to use: 1 for MIUI, 2 for Flyme; since Android 6 the system's own flag is set too.
 */
public final class StatusBarModeUtil {

    private StatusBarModeUtil() {
    }

    /** @return whether the dark mode was set */
    public static boolean setStatusBarMode(Activity activity, int type) {
        if (activity == null) {
            return false;
        }
        Window window = activity.getWindow();
        boolean done = false;
        if (type == 1) {
            done = setMiuiDarkMode(window);
        } else if (type == 2) {
            done = setFlymeDarkMode(window);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            done = true;
        }
        return done;
    }

    private static boolean setMiuiDarkMode(Window window) {
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The flag is a static field, so Field.getInt ignores the object passed to it.
            int darkFlag = field.getInt(layoutParams);
            // setExtraFlags is looked up on the window's runtime class, because it exists only on
            // MIUI's window implementation.
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(window, darkFlag, darkFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean setFlymeDarkMode(Window window) {
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            // Both fields may be non-public, so access is forced before reading or writing them.
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            // The dark-icon bit is ORed into the existing meizuFlags so that other Meizu flags
            // stay set. The change only reaches the window once setAttributes hands the attributes
            // back.
            meizuFlags.setInt(lp, meizuFlags.getInt(lp) | bit);
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
