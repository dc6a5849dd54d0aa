/*
 * Selects which gateway and web base URLs ApiService.switchEnv applies.
 */
package me.tallaro.android.bydeal.base.network;

public enum Env {
    DEV,
    TEST,
    ONLINE,
}
