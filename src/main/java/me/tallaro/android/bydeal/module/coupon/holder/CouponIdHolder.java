/*
 * Wraps a single coupon id, fixed at construction and read back through its getter.
 */
package me.tallaro.android.bydeal.module.coupon.holder;

public class CouponIdHolder {
    private long value;

    public CouponIdHolder(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
