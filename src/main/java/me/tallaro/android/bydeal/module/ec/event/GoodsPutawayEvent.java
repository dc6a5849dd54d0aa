package me.tallaro.android.bydeal.module.ec.event;

/**
 * desc 商品详情里商品上架或下架（GoodsDetailEcFrag 发送）
 */

public class GoodsPutawayEvent extends ClassifyGoodsRefreshEvent {
}
