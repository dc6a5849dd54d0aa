/*
 * Has no fields or methods, so an instance conveys only its own type.
 */
package me.tallaro.android.bydeal.module.message.event;

 public class RefreshEvent {

}
