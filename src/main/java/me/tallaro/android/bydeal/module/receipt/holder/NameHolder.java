/*
 * Wraps a single name string, set once in the constructor.
 */
package me.tallaro.android.bydeal.module.receipt.holder;

public class NameHolder {

    private String name;

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
