/*
 * Contract for an item that supplies one display string through getItem.
 */
package me.tallaro.android.bydeal.base.dialog;

public interface SingleItem {
    String getItem();
}
