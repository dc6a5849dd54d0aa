/*
 * Stand-in for the Tencent X5 web SDK (com.tencent.smtt): writes the web view's cookies to
 * storage, handed on to android.webkit (CookieManager.flush, or CookieSyncManager before
 * Android 5). Written from the app's calls.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Build;

public class CookieSyncManager {
    private static CookieSyncManager instance;

    private CookieSyncManager() {
    }

    @SuppressWarnings("deprecation")
    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            if (Build.VERSION.SDK_INT < 21) {
                android.webkit.CookieSyncManager.createInstance(context.getApplicationContext());
            }
            instance = new CookieSyncManager();
        }
        return instance;
    }

    /** The instance made by createInstance. */
    public static synchronized CookieSyncManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CookieSyncManager.createInstance() needs to be called first");
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    public void sync() {
        if (Build.VERSION.SDK_INT >= 21) {
            android.webkit.CookieManager.getInstance().flush();
        } else {
            android.webkit.CookieSyncManager.getInstance().sync();
        }
    }
}
