package me.tallaro.android.bydeal.module.deal.event;

/**
 * Posted when a clock-in log of a deal has been published; the deal's log list reloads on it.
 */
public class LogPublishedEvent {
}
