/*
 * Holds two strings set in the constructor, and has no getters.
 */
package me.tallaro.android.bydeal.module.merchant.model;

public class NamePair {

    String first;

    String second;

    public NamePair(String first, String second) {
        this.second = second;
        this.first = first;
    }
}
