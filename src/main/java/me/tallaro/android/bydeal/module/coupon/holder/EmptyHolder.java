/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package me.tallaro.android.bydeal.module.coupon.holder;

public class EmptyHolder {
}
