package me.tallaro.android.bydeal.module.message.event;

/**
 * 新朋友通过
 * 
 */
 public class FriendAddedEvent {

}
