/*
 * Pairs a coupon count, total, with a list of coupon entries, result; nothing here keeps the two
 * in step, so total may differ from the list's size.
 */
package me.tallaro.android.bydeal.base.entity.profile;

import java.util.List;

public class DiscountCouponAllEntity {
    private int total;
    private List<DiscountCouponEntity> result;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DiscountCouponEntity> getResult() {
        return result;
    }

    public void setResult(List<DiscountCouponEntity> result) {
        this.result = result;
    }
}
