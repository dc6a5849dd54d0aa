package me.tallaro.android.bydeal.module.ec.event;

/**
 * desc 我的小店商品有变，已上架/待上架列表重新加载（ShopListFrag 发送并接收）
 */

public class RefreshGoodsEvent extends RefreshEvent {
}
