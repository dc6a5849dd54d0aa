/*
 * Declares an empty class with no fields or methods.
 */
package me.tallaro.android.bydeal.module.palm.stub;

public class PalmMarker {
}
