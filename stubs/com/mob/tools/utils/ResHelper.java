/*
 * Stand-in for the sharing SDK's resource helpers that the app's share dialog uses.
 */
package com.mob.tools.utils;

import android.content.Context;

import java.io.File;

public final class ResHelper {

    private ResHelper() {
    }

    /** The object as the type the caller wants (an unchecked cast). */
    @SuppressWarnings("unchecked")
    public static <T> T forceCast(Object object) {
        return (T) object;
    }

    /** The app's string resource of that name, or 0 when there is none. */
    public static int getStringRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /** A folder of that name in the app's cache folder, made when missing. */
    public static String getCachePath(Context context, String name) {
        File folder = new File(context.getCacheDir(), name);
        folder.mkdirs();
        return folder.getAbsolutePath();
    }
}
