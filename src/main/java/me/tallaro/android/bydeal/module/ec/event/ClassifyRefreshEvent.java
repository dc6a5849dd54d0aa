package me.tallaro.android.bydeal.module.ec.event;

/**
 * desc 小店分类有变，分类列表重新加载（GoodsClassifyManageFrag 接收）
 */

public class ClassifyRefreshEvent {
}
