/*
 * Stores enabled and selected flags fixed at construction, with no accessors to read them.
 */
package me.tallaro.android.bydeal.module.circle.model;

public class CircleState {
    private boolean enabled;
    private boolean selected;

    public CircleState(boolean enabled, boolean selected) {
        this.enabled = enabled;
        this.selected = selected;
    }
}
