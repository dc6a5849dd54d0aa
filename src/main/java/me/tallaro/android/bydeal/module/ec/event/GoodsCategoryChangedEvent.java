package me.tallaro.android.bydeal.module.ec.event;

/**
 * desc 分类下的商品上下架或移动分类，各分类的商品数有变（GoodsManageClassifyFrag 发送）
 */

public class GoodsCategoryChangedEvent extends ClassifyRefreshEvent {
}
