/*
 * Stand-in for the sharing SDK's main-thread helper: runs a callback with a message on the main
 * thread.
 */
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;

public final class UIHandler {

    private UIHandler() {
    }

    /** Hands an empty message with that what to the callback on the main thread. */
    public static boolean sendEmptyMessage(int what, Handler.Callback callback) {
        return new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(what);
    }
}
