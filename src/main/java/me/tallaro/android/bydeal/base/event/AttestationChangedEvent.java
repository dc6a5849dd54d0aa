/*
 * Has no fields or methods; only its type carries meaning to any receiver.
 */
package me.tallaro.android.bydeal.base.event;

public class AttestationChangedEvent {
}
