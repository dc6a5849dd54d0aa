/*
 * Wraps one subscribe list entity passed at construction and returns that same reference from its
 * getter.
 */
package me.tallaro.android.bydeal.module.coupon.holder;

import me.tallaro.android.bydeal.base.entity.coupon.CouponSubscribeListItemEntity;

public class CouponSubscribeItemHolder {
    private CouponSubscribeListItemEntity item;

    public CouponSubscribeItemHolder(CouponSubscribeListItemEntity item) {
        this.item = item;
    }

    public CouponSubscribeListItemEntity getItem() {
        return item;
    }
}
