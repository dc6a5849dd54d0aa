/*
 * Declares an empty class in the misc package, with no members or behavior.
 */
package me.tallaro.android.bydeal.module.law.misc;

public class Placeholder {
}
