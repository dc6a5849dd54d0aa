/*
 * Contract for any item that exposes a display name as a string.
 */
package me.tallaro.android.bydeal.base.inter;

public interface NameItem {
    String getName();
}
