/*
 * Wraps a single label string, set once in the constructor.
 */
package me.tallaro.android.bydeal.module.receipt.holder;

public class LabelHolder {

    private String label;

    public LabelHolder(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
