/*
 * An empty event type that carries no data; it is simply a signal that favourites have changed.
 */
package me.tallaro.android.bydeal.module.mine;

public class FavoriteChangedEvent {
}
