package me.tallaro.android.bydeal.module.deal.event;

/**
 * Posted when a deal has been signed or rejected; the lists of my deals reload on it.
 */
public class DealUpdateEvent {
}
