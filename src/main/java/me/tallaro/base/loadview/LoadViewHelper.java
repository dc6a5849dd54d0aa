package me.tallaro.base.loadview;

import android.content.Context;

/**
 * Entry point of the loading-view kit: the application calls init once at start.
 */
public final class LoadViewHelper {

    private LoadViewHelper() {
    }

    public static void init(Context context) {
        ContextHolder.init(context);
    }
}
