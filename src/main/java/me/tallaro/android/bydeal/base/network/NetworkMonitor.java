/*
 * Abstraction for asking whether the device currently has a network connection.
 */
package me.tallaro.android.bydeal.base.network;

public interface NetworkMonitor {
    boolean isConnected();
}
