/*
 * Declares an empty public class that has no fields and no methods.
 */
package me.tallaro.android.bydeal.module.deal.placeholder;

public class PlaceholderA {
}
