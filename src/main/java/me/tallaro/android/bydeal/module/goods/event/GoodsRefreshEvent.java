package me.tallaro.android.bydeal.module.goods.event;

/**
 * desc 收藏的商品列表重新加载（mine CollectionGoodsFragment 接收）
 */

public class GoodsRefreshEvent {
}
