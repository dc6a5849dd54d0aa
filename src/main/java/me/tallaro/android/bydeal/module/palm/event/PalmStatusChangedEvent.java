package me.tallaro.android.bydeal.module.palm.event;

/**
 * Posted when party B has signed or rejected a palm; the lists of my palms reload on it.
 */
public class PalmStatusChangedEvent {
}
