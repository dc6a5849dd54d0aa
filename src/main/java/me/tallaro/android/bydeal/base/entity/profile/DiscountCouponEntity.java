/*
 * Holds one coupon's data as strings, ints, doubles and a boolean, read and written through plain
 * accessors with no validation. It adds one behaviour, clone, which copies the whole record field
 * by field. A copy can then be changed without touching the original. Every field is a primitive
 * or an immutable String, so the copy shares no mutable state with its source.
 */
package me.tallaro.android.bydeal.base.entity.profile;

/**
 * Implementing Cloneable lets Object.clone copy the fields instead of throwing
 * CloneNotSupportedException.
 */
public class DiscountCouponEntity implements Cloneable {

    /**
     * uuid : 优惠券iD
     * title : 优惠券标题
     * businessName : 商家名称
     * businessId : 商家id
     * image : 优惠券图片
     * businesType : 商家类型
     * businessAddress : 商家地址
     * expressionType : 类型
     * minimumPrice : 满多少
     * couponVal : 优惠价格
     * distances : 距离
     * limitNum : 每日限制数量
     * expandType : 推广类型
     **/
    private String uuid;

    private String title;

    private String businessName;

    private String businessId;
    private String image;
    private String businesType;
    private String businessAddress;

    private String expressionType;

    /**
     * Stored as int, so the threshold holds whole numbers only, while couponVal and distances
     * below are double and keep fractions.
     */
    private int minimumPrice;
    private double couponVal;
    private double distances;

    /**
     * Defaults to 0 when never set.
     */
    private int limitNum;
    private String expandType;
    /**
     * 是否领取过
     */
    private boolean hasReceive;


    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public String getExpandType() {
        return expandType;
    }

    public void setExpandType(String expandType) {
        this.expandType = expandType;
    }

    public boolean isHasReceive() {
        return hasReceive;
    }

    public void setHasReceive(boolean hasReceive) {
        this.hasReceive = hasReceive;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getExpressionType() {
        return expressionType;
    }

    public void setExpressionType(String expressionType) {
        this.expressionType = expressionType;
    }

    public double getCouponVal() {
        return couponVal;
    }

    public void setCouponVal(double couponVal) {
        this.couponVal = couponVal;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getDistances() {
        return distances;
    }

    public void setDistances(double distances) {
        this.distances = distances;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMinimumPrice() {
        return minimumPrice;
    }

    public void setMinimumPrice(int minimumPrice) {
        this.minimumPrice = minimumPrice;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getBusinesType() {
        return businesType;
    }

    public void setBusinesType(String businesType) {
        this.businesType = businesType;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    @Override
    public DiscountCouponEntity clone() {
        DiscountCouponEntity object = null;
        // If super.clone throws, the stack trace is printed and null is returned. Callers would
        // then receive null instead of a copy.
        try {
            object = (DiscountCouponEntity) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

}
