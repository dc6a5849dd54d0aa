/*
 * Has no fields or methods, so every instance carries no data.
 */
package me.tallaro.android.bydeal.module.merchant.model;

public class EmptyModelOne {
}
