/*
 * Holds one coupon list entity, set once in the constructor and read back through getCoupon.
 */
package me.tallaro.android.bydeal.module.merchant.model;

import me.tallaro.android.bydeal.base.entity.merchant.CouponListItemEntity;

public class CouponListItemHolder {
    private CouponListItemEntity coupon;

    public CouponListItemHolder(CouponListItemEntity coupon) {
        this.coupon = coupon;
    }

    public CouponListItemEntity getCoupon() {
        return coupon;
    }
}
