package me.tallaro.android.bydeal.module.law.event;

/**
 * Posted on the default EventBus when a reply to a consultation has been sent, so that the
 * consultation's detail page loads its replies again.
 */
public class ReplyConsultEvent {
}
