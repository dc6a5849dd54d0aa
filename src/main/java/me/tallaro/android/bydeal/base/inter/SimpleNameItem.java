/*
 * Minimal NameItem that keeps the name given at construction and returns it unchanged.
 */
package me.tallaro.android.bydeal.base.inter;

public class SimpleNameItem implements NameItem {
    private String name;

    public SimpleNameItem(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
