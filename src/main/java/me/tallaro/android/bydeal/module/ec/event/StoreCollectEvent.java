package me.tallaro.android.bydeal.module.ec.event;

/**
 * desc 小店收藏或取消收藏（MyShopMainFrag 发送），收藏的小店列表重新加载
 */

public class StoreCollectEvent extends ShopListRefreshEvent {
}
