/*
 * Holds one coupon's details as six Strings and a long endDate, each with a plain getter and
 * setter that store and return values unchanged.
 */
package me.tallaro.android.bydeal.base.entity.mine;

public class CouponDetailEntity {
    private String code;
    private String logo;
    private String businessName;
    private String businessAddress;
    /**
     * A primitive long, so it reads 0 when never set, and a caller cannot tell an unset date from
     * a stored 0.
     */
    private long endDate;
    private String introduction;
    private String description;

    /**
     * code is kept as a String, so a value such as 007 keeps its leading zeros.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
