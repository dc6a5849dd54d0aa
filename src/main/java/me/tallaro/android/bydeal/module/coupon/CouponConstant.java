/*
 * Groups coupon string and short codes in nested interfaces and maps an occasion code to a display
 * label.
 */
package me.tallaro.android.bydeal.module.coupon;

public class CouponConstant {


    public interface CouponOccasion {
        String ON_LINE = "ONLINE";
        String OFF_LINE = "OFFLINE";
    }


    public interface CouponType {
        short UN_USED = 0;
        short USED = 1;
        short LOST = 2;
    }


    public interface ExpandType {
        String PRECISE = "PRECISE";
        String USER = "USER";
    }

    /**
     * Returns the offline or online label for a matching code and an empty string for anything
     * else, including null, because equals is called on the constant.
     */
    public static String describeOccasion(String occasion) {
        if (CouponOccasion.OFF_LINE.equals(occasion)) {
            return "线下使用";
        } else if (CouponOccasion.ON_LINE.equals(occasion)) {
            return "线上使用";
        }
        return "";

    }


    public interface CouponUseType {
        String REDUCTION = "REDUCTION";
        String DISCOUNT = "DISCOUNT";
    }


    public interface Extra {
        String COUPON_LIST_ITEM = "coupon_list_item";
        String ADDRESS = "address";

    }
}
