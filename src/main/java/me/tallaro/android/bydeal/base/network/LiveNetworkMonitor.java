/*
 * Answers isConnected by asking the system connectivity service for the active network on every
 * call, caching nothing between calls.
 */
package me.tallaro.android.bydeal.base.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection now.
 */
public class LiveNetworkMonitor implements NetworkMonitor {
    private final Context context;

    public LiveNetworkMonitor(Context context) {
        // Keeps the application context, so holding this monitor does not keep an Activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected; no active network gives false.
        return info != null && info.isConnectedOrConnecting();
    }
}
