/*
 * Holds one text value, and getText returns an empty string when the stored text is null.
 */
package me.tallaro.android.bydeal.module.ec.event;

public class DefaultTextValueHolder {
    private String text;

    public DefaultTextValueHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return null == text ? "" : text;
    }
}
