package me.tallaro.android.bydeal.module.ec.event;

/**
 * desc 商品已加入我的小店的待上架（分销选货各页发送）
 */

public class GoodsAddedEvent extends RefreshGoodsEvent {
}
