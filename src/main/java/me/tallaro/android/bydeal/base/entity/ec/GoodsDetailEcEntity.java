/*
 * Holds the details of one product as a plain data object. These cover its identity, name and
 * prices, cover and carousel images, descriptive text, category, creator and modifier ids with
 * their times, the owning business and its city, and status flags. Two nested objects hold store
 * products and business info. Every accessor only reads or writes its own field, with no null
 * defaults, validation or derived values, so a field left unset reads as null, 0, 0.0 or false.
 */
package me.tallaro.android.bydeal.base.entity.ec;

import me.tallaro.android.bydeal.base.entity.goods.StoreProductsEntity;

public class GoodsDetailEcEntity {
    private String productId;
    private String productName;
    /**
     * Prices are doubles, so values such as 0.1 are not held exactly. No rounding is done in this
     * class.
     */
    private double originalPrice;
    private double currentPrice;
    /**
     * cancelType and cancelDistinct are free strings. This class does not check them against any
     * set of allowed values.
     */
    private String cancelType;
    private String cancelDistinct;
    private String productCoverImg;
    /**
     * productCarouselImg is held as one String. This class does not split it into separate images.
     */
    private String productCarouselImg;
    private String productDesc;
    private String mainCategoryId;
    private String productDetails;
    /**
     * createUserId and modifyUserId are ints, unlike the long ids in TreatyEntity, so a value
     * above Integer.MAX_VALUE cannot be stored here.
     */
    private int createUserId;
    /**
     * productCreateTime and modifiedTime are longs with no unit enforced. Nothing here keeps
     * modifiedTime at or after productCreateTime.
     */
    private long productCreateTime;
    private int modifyUserId;
    private long modifiedTime;
    private String businessId;
    private String businessType;
    private String businessName;
    /**
     * productCodeAwardRatio is a String rather than a number, so no arithmetic is done on it here.
     */
    private String productCodeAwardRatio;
    private String cityCode;
    private String city;
    /**
     * Boolean fields with an "is" prefix get accessors that drop it, so isDel is read by isDel()
     * and written by setDel(boolean). The same holds for isRecommend, isPutaway and isDiscuss.
     */
    private boolean isDel;
    private String imId;
    private boolean isRecommend;
    private boolean isPutaway;
    private boolean isDiscuss;



    /**
     * storeProducts and businessInfo are object references, and their getters return the stored
     * instance itself. Changing that instance therefore changes what this object holds.
     */
    private StoreProductsEntity storeProducts;
    private ShopDiscountsCardDetailEntity businessInfo;

    public String getProductCodeAwardRatio() {
        return productCodeAwardRatio;
    }

    public void setProductCodeAwardRatio(String productCodeAwardRatio) {
        this.productCodeAwardRatio = productCodeAwardRatio;
    }

    public ShopDiscountsCardDetailEntity getBusinessInfo() {
        return businessInfo;
    }

    public void setBusinessInfo(ShopDiscountsCardDetailEntity businessInfo) {
        this.businessInfo = businessInfo;
    }

    public String getCancelType() {
        return cancelType;
    }

    public void setCancelType(String cancelType) {
        this.cancelType = cancelType;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    public String getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(String productDetails) {
        this.productDetails = productDetails;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getCancelDistinct() {
        return cancelDistinct;
    }

    public void setCancelDistinct(String cancelDistinct) {
        this.cancelDistinct = cancelDistinct;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public boolean isPutaway() {
        return isPutaway;
    }

    public void setPutaway(boolean putaway) {
        isPutaway = putaway;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public long getProductCreateTime() {
        return productCreateTime;
    }

    public void setProductCreateTime(long productCreateTime) {
        this.productCreateTime = productCreateTime;
    }

    public String getMainCategoryId() {
        return mainCategoryId;
    }

    public void setMainCategoryId(String mainCategoryId) {
        this.mainCategoryId = mainCategoryId;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getModifyUserId() {
        return modifyUserId;
    }

    public void setModifyUserId(int modifyUserId) {
        this.modifyUserId = modifyUserId;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public boolean isDiscuss() {
        return isDiscuss;
    }

    public void setDiscuss(boolean discuss) {
        isDiscuss = discuss;
    }

    public String getProductCarouselImg() {
        return productCarouselImg;
    }

    public void setProductCarouselImg(String productCarouselImg) {
        this.productCarouselImg = productCarouselImg;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCoverImg() {
        return productCoverImg;
    }

    public void setProductCoverImg(String productCoverImg) {
        this.productCoverImg = productCoverImg;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public StoreProductsEntity getStoreProducts() {
        return storeProducts;
    }

    public void setStoreProducts(StoreProductsEntity storeProducts) {
        this.storeProducts = storeProducts;
    }



}
