/*
 * Declares an empty class with no fields, methods or behavior.
 */
package me.tallaro.android.bydeal.module.goods.placeholder;

public class Placeholder {
}
