package me.tallaro.base.loadview;

import android.content.Context;

/**
 * Keeps the application context for code that has none at hand. LoadViewHelper.init sets it.
 */
public final class ContextHolder {

    private static Context sContext;

    private ContextHolder() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
