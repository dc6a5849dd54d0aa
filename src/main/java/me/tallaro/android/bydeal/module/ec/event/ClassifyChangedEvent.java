package me.tallaro.android.bydeal.module.ec.event;

/**
 * desc 分类被新建、改名、删除、排序，或商品被批量移动分类（ManageClassifyFrag、GoodsBatchManageFrag 发送）
 */

public class ClassifyChangedEvent extends ClassifyRefreshEvent {
}
