package me.tallaro.android.bydeal.base.widget.date;

/**
 * How a month view lets days be picked: SINGLE picks one day at a time.
 */
public enum DPMode {
    SINGLE
}
