package me.tallaro.android.bydeal.module.merchant.event;

/**
 * Posted on the default EventBus when a merchant's favourite state has changed, so that the lists
 * of favourite merchants load again.
 */
public class MerchantRefreshEvent {
}
