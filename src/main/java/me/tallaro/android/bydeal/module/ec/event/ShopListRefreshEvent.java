package me.tallaro.android.bydeal.module.ec.event;

/**
 * desc 小店列表重新加载（SearchShopFrag 接收）
 */

public class ShopListRefreshEvent {
}
