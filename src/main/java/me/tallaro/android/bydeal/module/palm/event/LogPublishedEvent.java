package me.tallaro.android.bydeal.module.palm.event;

/**
 * Posted when a clock-in log of a palm has been published; the palm's log list reloads on it.
 */
public class LogPublishedEvent {
}
