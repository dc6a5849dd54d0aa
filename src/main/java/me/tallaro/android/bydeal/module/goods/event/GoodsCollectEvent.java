package me.tallaro.android.bydeal.module.goods.event;

/**
 * desc 商品收藏或取消收藏（GoodsDetailFrag、DistributionDetailFrag 发送）
 */

public class GoodsCollectEvent extends GoodsRefreshEvent {
}
