/*
 * String and integer constants for the merchant module, grouped into nested interfaces by topic.
 * Status and AuthStatus hold the same status strings. The merchant list adapters compare a
 * merchant's business status against the Status values to pick the certification label they show.
 * StatusType uses integer codes, while the coupon and expression types use upper-case strings.
 * Field values are matched exactly, so changing any string changes which rows and labels match it.
 */
package me.tallaro.android.bydeal.module.merchant;

public class MerchantConstant {

    public interface Status {
        /**
         * 可用
         */
        String ENABLED = "status_enabled";

        /**
         * 禁用
         */
        String DISABLED = "status_disabled";

        /**
         * 待激活
         */
        String TO_ACTIVATE = "status_toActivate";

        /**
         * 待认领
         */
        String TO_CLAIM = "status_toClaim";

        /**
         * 审核中
         */
        String AUDIT_TO = "status_auditTo";

        /**
         * 认证失败
         */
        String AUDIT_REJECT = "status_auditReject";

        /**
         * 锁定
         */
        String LOCK = "status_lock";
    }

    /**
     * Uses the same seven strings as Status, but the disabled value is named DISABLE, not
     * DISABLED.
     */
    public interface AuthStatus {
        /**
         * 可用
         */
        String ENABLED = "status_enabled";

        /**
         * 禁用
         */
        String DISABLE = "status_disabled";

        /**
         * 待激活
         */
        String TO_ACTIVATE = "status_toActivate";

        /**
         * 待认领
         */
        String TO_CLAIM = "status_toClaim";

        /**
         * 审核中
         */
        String AUDIT_TO = "status_auditTo";

        /**
         * 认证失败
         */
        String AUDIT_REJECT = "status_auditReject";

        /**
         * 锁定
         */
        String LOCK = "status_lock";
    }

    public interface MerchantType {
        String MERCHANT = "MERCHANT";

        String BUSINESS = "BUSINESS";

        String PERSON = "PERSON";
    }

    public interface Sex {
        String MALE = "male";

        String FEMALE = "female";
    }


    /**
     * Integer codes from ALL = 0 up to EXPIRED = 4, with no gaps.
     */
    public interface StatusType {
        // ========================================== 状态 ==========================================
        /**
         * 全部
         */
        public static final int ALL = 0;

        /**
         * 待领取
         */
        public static final int UNCLAIMED = 1;

        /**
         * 未开始
         */
        public static final int NO_START = 2;

        /**
         * 已领取
         */
        public static final int CLAIMED = 3;

        /**
         * 已过期
         */
        public static final int EXPIRED = 4;
    }

    public interface CouponType {
        // ========================================== 优惠券类型 ==========================================

        /**
         * 线上
         */
        public static final String ONLINE = "ONLINE";

        /**
         * 线下
         */
        public static final String OFFLINE = "OFFLINE";
    }

    /**
     * DISCOUNT and REDUCTION decide whether a coupon on the merchant home page shows a discount
     * figure or a fixed amount.
     */
    public interface ExpressionType {
        // ========================================== 表达式类型 ==========================================

        /**
         * 折扣
         */
        public static final String DISCOUNT = "DISCOUNT";

        /**
         * 满减
         */
        public static final String REDUCTION = "REDUCTION";
    }

    /**
     * Plain string values for a business id and a business type.
     */
    public interface Extra {
        String BUSINESS_ID = "business_id";

        String BUSINESS_TYPE = "business_type";
    }
}
