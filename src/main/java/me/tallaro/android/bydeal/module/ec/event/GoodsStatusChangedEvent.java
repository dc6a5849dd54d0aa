package me.tallaro.android.bydeal.module.ec.event;

/**
 * desc 分类下的商品上下架或移动分类（GoodsManageClassifyFrag 发送，自己的列表已就地更新）
 */

public class GoodsStatusChangedEvent extends RefreshGoodsEvent {
}
