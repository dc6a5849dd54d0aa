package me.tallaro.android.bydeal.module.ec.event;

/**
 * desc 商品被批量下架或移动分类（GoodsBatchManageFrag、SearchEcGoodsFragment 发送）
 */

public class GoodsChangedEvent extends ClassifyGoodsRefreshEvent {
}
