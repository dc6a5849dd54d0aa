package me.tallaro.android.bydeal.module.ec.event;

/**
 * desc 小店信息已完善（ShopIndexFrag 发送）
 */

public class StoreInfoCompletedEvent {
}
