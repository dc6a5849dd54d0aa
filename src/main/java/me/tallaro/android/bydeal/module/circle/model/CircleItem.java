/*
 * Declares an empty class with no fields or methods.
 */
package me.tallaro.android.bydeal.module.circle.model;

public class CircleItem {
}
