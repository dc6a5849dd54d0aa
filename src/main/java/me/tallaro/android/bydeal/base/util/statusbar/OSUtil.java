/*
 * Detects MIUI, then Flyme, and otherwise reports any other system. MIUI is recognised by a
 * non-empty ro.miui.ui.version.name system property. Flyme is recognised by "flyme" anywhere in
 * the build display string, ignoring case.
 */
package me.tallaro.android.bydeal.base.util.statusbar;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/** Tells which vendor system the phone runs, for the vendors' own status bar switches. */
public final class OSUtil {

    public enum ROM_TYPE {
        MIUI_ROM,
        FLYME_ROM,
        OTHER_ROM
    }

    private OSUtil() {
    }

    public static ROM_TYPE getRomType() {
        if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
            return ROM_TYPE.MIUI_ROM;
        }
        String display = Build.DISPLAY;
        if (display != null && display.toLowerCase().contains("flyme")) {
            return ROM_TYPE.FLYME_ROM;
        }
        return ROM_TYPE.OTHER_ROM;
    }

    private static String getSystemProperty(String key) {
        try {
            // SystemProperties is hidden API, so it is reached by reflection, and the static get
            // is invoked with a null receiver. Any exception yields null, which isEmpty treats the
            // same as an absent property.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
