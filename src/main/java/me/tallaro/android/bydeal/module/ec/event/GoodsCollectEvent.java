package me.tallaro.android.bydeal.module.ec.event;

/**
 * desc 小店商品收藏或取消收藏（GoodsDetailEcFrag 发送）
 */

public class GoodsCollectEvent extends RefreshEvent {
}
