package me.tallaro.android.bydeal.module.ec.event;

/**
 * desc 小店商品的上下架或分类有变，分类下的商品列表重新加载（GoodsManageClassifyFrag 接收）
 */

public class ClassifyGoodsRefreshEvent extends RefreshGoodsEvent {
}
