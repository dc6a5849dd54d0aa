/*
 * Declares a goods detail type with no fields or methods of its own.
 */
package me.tallaro.android.bydeal.base.entity.goods;

public class GoodsDetailEntity {
}
