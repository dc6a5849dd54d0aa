/*
 * Wraps one string value read through getValue; the no-argument constructor leaves it null.
 */
package me.tallaro.android.bydeal.module.circle.model;

public class CircleLabel {
    private String value;

    public CircleLabel() {

    }

    public CircleLabel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
