/*
 * Stand-in for the push SDK's global holder: the application context given to
 * PushServiceFactory.init, and its package name.
 */
package com.alibaba.sdk.android.ams.common.global;

import android.content.Context;

public final class AmsGlobalHolder {

    private static Context context;

    private AmsGlobalHolder() {
    }

    public static synchronized void setContext(Context applicationContext) {
        context = applicationContext;
    }

    /** Null before PushServiceFactory.init. */
    public static synchronized String getPackageName() {
        return context == null ? null : context.getPackageName();
    }
}
