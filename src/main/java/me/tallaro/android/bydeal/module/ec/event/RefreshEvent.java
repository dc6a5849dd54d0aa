package me.tallaro.android.bydeal.module.ec.event;

/**
 * desc 店铺商品有变，店铺商品列表重新加载（SearchGoodsFrag 收藏的小店商品、GoodsClassifyListFrag 接收）
 */

public class RefreshEvent {
}
