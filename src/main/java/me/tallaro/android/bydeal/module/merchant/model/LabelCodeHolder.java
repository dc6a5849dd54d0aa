/*
 * Pairs a display text with an integer code, both set once in the constructor.
 */
package me.tallaro.android.bydeal.module.merchant.model;

public class LabelCodeHolder {
    private String text;
    private int code;

    public LabelCodeHolder(String text, int code) {
        this.text = text;
        this.code = code;
    }

    /**
     * Never returns null, because a null text is given back as "".
     */
    public String getText() {
        return text == null ? "" : text;
    }

    public int getCode() {
        return code;
    }
}
