/*
 * Holds one coupon-list row: Strings for code, businessName, expressionType and type, a double
 * couponVal, an int minimumPrice and a long endDate, all with plain accessors.
 */
package me.tallaro.android.bydeal.base.entity.mine;

public class CouponListEntity {
    private String code;
    private String businessName;
    /**
     * A double, so a value such as 0.1 is held in binary floating point and may not be exact; when
     * unset it reads 0.0.
     */
    private double couponVal;
    private String expressionType;
    /**
     * An int, so a fractional minimum cannot be kept: passing 9.5 needs a cast, which drops it to
     * 9.
     */
    private int minimumPrice;
    private String type;
    private long endDate;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public double getCouponVal() {
        return couponVal;
    }

    public void setCouponVal(double couponVal) {
        this.couponVal = couponVal;
    }

    public String getExpressionType() {
        return expressionType;
    }

    public void setExpressionType(String expressionType) {
        this.expressionType = expressionType;
    }

    public int getMinimumPrice() {
        return minimumPrice;
    }

    public void setMinimumPrice(int minimumPrice) {
        this.minimumPrice = minimumPrice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }
}
