/*
 * Carries two coupon counts, a limit and a remaining number, and its setters return this so calls
 * chain, e.g. new CouponResultEntity().setLimitNum(5).setRemainingNum(2).
 */
package me.tallaro.android.bydeal.base.entity.goods;

public class CouponResultEntity {
    private int limitNum;
    private int remainingNum;

    public int getLimitNum() {
        return limitNum;
    }

    public CouponResultEntity setLimitNum(int limitNum) {
        this.limitNum = limitNum;
        return this;
    }

    public int getRemainingNum() {
        return remainingNum;
    }

    public CouponResultEntity setRemainingNum(int remainingNum) {
        this.remainingNum = remainingNum;
        return this;
    }
}
