package me.tallaro.android.bydeal.module.palm.event;

/**
 * Posted when a palm's evaluation has been published; lists of palms to evaluate reload on it.
 */
public class PalmEvaluateEvent {
}
