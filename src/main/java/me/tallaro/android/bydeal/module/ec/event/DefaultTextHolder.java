/*
 * Wraps one string, and its getter turns a stored null into an empty string.
 */
package me.tallaro.android.bydeal.module.ec.event;

/**
 * desc 从外面传递的默认文案
 */

public class DefaultTextHolder {

    private String text;

    public DefaultTextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return null == text ? "" : text;
    }
}
