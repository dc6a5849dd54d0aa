/*
 * Wraps one discount coupon entity given at construction and returns that same reference from its
 * getter.
 */
package me.tallaro.android.bydeal.module.coupon.holder;

import me.tallaro.android.bydeal.base.entity.profile.DiscountCouponEntity;

public class DiscountCouponHolder {

    private DiscountCouponEntity coupon;

    public DiscountCouponHolder(DiscountCouponEntity coupon) {
        this.coupon = coupon;
    }

    public DiscountCouponEntity getCoupon() {
        return coupon;
    }
}
